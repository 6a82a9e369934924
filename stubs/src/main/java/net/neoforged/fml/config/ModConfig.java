// Plain stand-in for NeoForge, not its code.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    /** Names the file: config/<modid>-<type>.toml. */
    public enum Type { COMMON, CLIENT, SERVER }
}
