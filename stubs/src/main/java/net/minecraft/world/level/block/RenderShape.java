// Plain stand-in, not Minecraft's code.
package net.minecraft.world.level.block;

public enum RenderShape {
    MODEL
}
