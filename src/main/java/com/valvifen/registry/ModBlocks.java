/*
 * Declares the mod's block register under the globalevents namespace and defines the tribute altar
 * block. The block's properties are fixed here, and the block entity type and the block item both
 * refer to this holder.
 */
package com.valvifen.registry;

import com.valvifen.block.TributeAltarBlock;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("globalevents");

    /**
     * Strength 3.5 sets both hardness and blast resistance. noOcclusion stops faces of
     * neighbouring blocks from being culled against this block, and the sound type is wood despite
     * the metal map colour.
     */
    public static final DeferredBlock<TributeAltarBlock> TRIBUTE_ALTAR =
            BLOCKS.register("tribute_altar", () -> new TributeAltarBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.METAL)
                    .strength(3.5F)
                    .sound(SoundType.WOOD)
                    .noOcclusion()));

    private ModBlocks() {}
}
