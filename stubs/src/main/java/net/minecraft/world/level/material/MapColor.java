// Plain stand-in for Minecraft, not its code.
package net.minecraft.world.level.material;

public enum MapColor {
    METAL
}
