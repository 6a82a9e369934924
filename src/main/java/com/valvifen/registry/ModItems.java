/*
 * Declares the mod's item register under the globalevents namespace with a block item for the
 * tribute altar.
 */
package com.valvifen.registry;

import net.minecraft.world.item.BlockItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("globalevents");

    /**
     * The item takes the block holder's registry name and default item properties.
     */
    public static final DeferredItem<BlockItem> TRIBUTE_ALTAR =
            ITEMS.registerSimpleBlockItem(ModBlocks.TRIBUTE_ALTAR);

    private ModItems() {}
}
