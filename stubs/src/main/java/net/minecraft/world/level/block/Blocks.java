// Plain stand-in, not Minecraft's code.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = Block.register(ResourceLocation.parse("air"), new Block(BlockBehaviour.Properties.of()));
    public static final Block STONE = Block.register(ResourceLocation.parse("stone"), new Block(BlockBehaviour.Properties.of()));
    public static final Block BED = Block.register(ResourceLocation.parse("bed"), new BedBlock(BlockBehaviour.Properties.of()));

    private Blocks() {}

    /**
     * Unknown ids give null here; Minecraft's block registry gives air.
     */
    public static Block byId(String id) {
        return Block.REGISTRY.get(ResourceLocation.parse(id));
    }
}
