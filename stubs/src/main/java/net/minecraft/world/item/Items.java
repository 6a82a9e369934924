// Plain stand-in, not Minecraft's code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item COAL = register("coal", 64);
    public static final Item BAMBOO = register("bamboo", 64);
    public static final Item ICE = register("ice", 64);
    public static final Item PACKED_ICE = register("packed_ice", 64);
    public static final Item WATER_BUCKET = register("water_bucket", 1);
    public static final Item GOLD_BLOCK = register("gold_block", 64);

    private Items() {}

    /**
     * Unknown ids give null here; Minecraft's item registry gives air.
     */
    public static Item byId(String id) {
        return Item.REGISTRY.get(ResourceLocation.parse(id));
    }

    private static Item register(String name, int maxStackSize) {
        return Item.register(ResourceLocation.parse(name), new Item(new Item.Properties().stacksTo(maxStackSize)));
    }
}
