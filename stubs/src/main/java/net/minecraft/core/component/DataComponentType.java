// Plain stand-in for Minecraft, not its code.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {}
