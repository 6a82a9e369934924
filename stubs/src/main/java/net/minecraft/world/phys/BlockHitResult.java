// Plain stand-in, not Minecraft's code.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Holds only a position, unlike Minecraft's BlockHitResult, which also carries the hit face and
 * hit point.
 */
public record BlockHitResult(BlockPos getBlockPos) {}
