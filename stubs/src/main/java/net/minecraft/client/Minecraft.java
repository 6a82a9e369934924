// Plain stand-in, not Minecraft's code.
package net.minecraft.client;

public class Minecraft {
    /**
     * Minecraft's getInstance is null until a client starts; here an instance always exists.
     */
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
