// Plain stand-in for Minecraft, not its code.
package net.minecraft.resources;

/** Names a registry; T is what the registry holds. */
public record ResourceKey<T>(ResourceLocation location) {}
