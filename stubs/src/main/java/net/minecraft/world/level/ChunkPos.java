// Plain stand-in, not Minecraft's code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public static long asLong(BlockPos pos) {
        return (pos.getX() >> 4 & 0xFFFFFFFFL) | (long) (pos.getZ() >> 4) << 32;
    }
}
