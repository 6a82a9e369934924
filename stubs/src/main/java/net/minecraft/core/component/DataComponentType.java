// Plain stand-in, not Minecraft's code.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {}
