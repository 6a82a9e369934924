// Plain stand-in, not Minecraft's code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    private final int width;
    private final int height;
    private final List<String> drawn = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        // Records a line of text instead of drawing, unlike Minecraft's GuiGraphics, which renders
        // the rectangle.
        drawn.add(String.format("fill %d,%d-%d,%d 0x%08X", minX, minY, maxX, maxY, color));
    }

    public List<String> getDrawn() {
        return drawn;
    }
}
