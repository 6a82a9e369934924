// Plain stand-in for Minecraft, not its code.
package net.minecraft.world.level.block;

public enum SoundType {
    WOOD
}
