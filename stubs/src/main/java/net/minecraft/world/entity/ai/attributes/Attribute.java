// Plain stand-in, not Minecraft's code.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {}
