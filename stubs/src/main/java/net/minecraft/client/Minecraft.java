// Plain stand-in for Minecraft, not its code.
package net.minecraft.client;

/** The console's client: one per JVM. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
