// Plain stand-in for Minecraft, not its code.
package net.minecraft.world.effect;

public record MobEffect(String name) {}
