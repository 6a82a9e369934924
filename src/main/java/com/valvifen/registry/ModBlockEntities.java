/*
 * Declares the mod's block entity register under the globalevents namespace and adds a tribute
 * altar type. The type builds TributeAltarBlockEntity instances for the tribute altar block.
 */
package com.valvifen.registry;

import com.valvifen.block.entity.TributeAltarBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "globalevents");

    /**
     * ModBlocks.TRIBUTE_ALTAR.get() runs inside the supplier, so the block is looked up only when
     * this register fires. The type is valid on that one block, and build(null) passes no
     * data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TributeAltarBlockEntity>> TRIBUTE_ALTAR =
            BLOCK_ENTITIES.register(
                    "tribute_altar",
                    () -> BlockEntityType.Builder.of(TributeAltarBlockEntity::new, ModBlocks.TRIBUTE_ALTAR.get())
                            .build(null));

    private ModBlockEntities() {}
}
