// Plain stand-in for Minecraft, not its code.
package net.minecraft.network.chat;

public interface Component {

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    /** The text as the player reads it, keys resolved from the lang files. */
    String getString();

    MutableComponent copy();
}
