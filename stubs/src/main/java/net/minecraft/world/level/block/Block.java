// Plain stand-in, not Minecraft's code.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class Block extends BlockBehaviour {
    public static final Map<ResourceLocation, Block> REGISTRY = new LinkedHashMap<>();

    private final BlockState defaultState = new BlockState(this);
    private ResourceLocation id;

    public Block(Properties properties) {
        super(properties);
    }

    /**
     * Stores the id in a static map; Minecraft uses its built-in block registry.
     */
    public static <T extends Block> T register(ResourceLocation id, T block) {
        ((Block) block).id = id;
        REGISTRY.put(id, block);
        return block;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
