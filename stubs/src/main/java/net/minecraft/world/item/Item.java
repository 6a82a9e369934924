// Plain stand-in, not Minecraft's code.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    public static final Map<ResourceLocation, Item> REGISTRY = new LinkedHashMap<>();

    private final int maxStackSize;
    private ResourceLocation id;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    /**
     * Records the id in a static map; Minecraft registers items in its built-in registry.
     */
    public static <T extends Item> T register(ResourceLocation id, T item) {
        ((Item) item).id = id;
        REGISTRY.put(id, item);
        return item;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
