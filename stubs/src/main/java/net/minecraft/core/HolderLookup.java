// Plain stand-in for Minecraft, not its code.
package net.minecraft.core;

public interface HolderLookup {
    /** The registries a save may refer to; the stand-in's saves refer to none. */
    interface Provider {}
}
