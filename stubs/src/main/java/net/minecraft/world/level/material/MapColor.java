// Plain stand-in, not Minecraft's code.
package net.minecraft.world.level.material;

/**
 * Only METAL exists here, unlike Minecraft's MapColor, which defines many colours.
 */
public enum MapColor {
    METAL
}
