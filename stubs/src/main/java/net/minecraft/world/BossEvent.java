// Plain stand-in, not Minecraft's code.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private Component name;
    private final BossBarColor color;
    private final BossBarOverlay overlay;
    private float progress = 1.0F;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public void setName(Component name) {
        this.name = name;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "\"" + name.getString() + "\" " + color + " " + overlay + " " + progress;
    }

    /**
     * Minecraft defines more colors and overlays; only these are present here.
     */
    public enum BossBarColor { RED }

    public enum BossBarOverlay { PROGRESS }
}
