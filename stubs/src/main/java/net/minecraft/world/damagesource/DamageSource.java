// Plain stand-in, not Minecraft's code.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {}
