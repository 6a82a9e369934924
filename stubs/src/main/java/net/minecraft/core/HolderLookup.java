// Plain stand-in, not Minecraft's code.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
