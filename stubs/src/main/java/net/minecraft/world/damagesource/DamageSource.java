// Plain stand-in for Minecraft, not its code.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {}
