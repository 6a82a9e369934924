// Plain stand-in, not Minecraft's code.
package net.minecraft.world;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private ContainerHelper() {}

    public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        // Keys items by slot index in a compound, where Minecraft writes a list with a Slot byte.
        CompoundTag slots = new CompoundTag();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty()) slots.put(String.valueOf(i), items.get(i).save());
        }
        tag.put("Items", slots);
        return tag;
    }

    public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
        CompoundTag slots = tag.getCompound("Items");
        for (String slot : slots.getAllKeys()) {
            int index = Integer.parseInt(slot);
            if (index < items.size()) items.set(index, ItemStack.parse(slots.getCompound(slot)));
        }
    }
}
