// Plain stand-in, not Minecraft's code.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
