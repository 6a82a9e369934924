// Plain stand-in, not Minecraft's code.
package net.minecraft.resources;

/**
 * Holds no registry name, unlike Minecraft's.
 */
public record ResourceKey<T>(ResourceLocation location) {}
