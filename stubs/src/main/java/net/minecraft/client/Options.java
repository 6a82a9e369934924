// Plain stand-in for Minecraft, not its code.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
