package com.valvifen.client;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Client-side visuals for the moon events: a fog color tint plus a
 * low-alpha screen overlay.
 */
@EventBusSubscriber(modid = "globalevents", value = Dist.CLIENT)
public final class ClientEventHandler {

    private ClientEventHandler() {}

    /**
     * Written by updateActiveEvents and read by the render callbacks, so volatile keeps the latest
     * values visible across threads.
     */
    private static volatile boolean bloodmoonVisual = false;
    private static volatile boolean radrainVisual = false;

    public static void updateActiveEvents(boolean bloodmoon, boolean radrain) {
        bloodmoonVisual = bloodmoon;
        radrainVisual = radrain;
    }

    @SubscribeEvent
    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        // Bloodmoon is the higher priority of the two - override radrain tint.
        if (bloodmoonVisual) {
            // Moves each channel 60% toward a dark red; a red of 0.3 becomes 0.3 + (0.55 - 0.3) *
            // 0.6 = 0.45.
            event.setRed(mix(event.getRed(), 0.55f, 0.6f));
            event.setGreen(mix(event.getGreen(), 0.05f, 0.6f));
            event.setBlue(mix(event.getBlue(), 0.05f, 0.6f));
        } else if (radrainVisual) {
            // Radrain blends only 50% toward green, a lighter tint than bloodmoon's.
            event.setRed(mix(event.getRed(), 0.10f, 0.5f));
            event.setGreen(mix(event.getGreen(), 0.45f, 0.5f));
            event.setBlue(mix(event.getBlue(), 0.10f, 0.5f));
        }
    }

    /**
     * Tints the whole screen with a very low-alpha overlay so the event is
     * visible even where fog barely reaches.
     */
    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiEvent.Post event) {
        if (!bloodmoonVisual && !radrainVisual) return;
        Minecraft mc = Minecraft.getInstance();
        // No overlay while the player has hidden the HUD.
        if (mc.options.hideGui) return;
        // ARGB with alpha 0x22 (34 of 255, about 13% opaque); bloodmoon wins when both flags are
        // set, matching the fog order.
        int color = bloodmoonVisual ? 0x22AA0000 : 0x2200AA33;
        int w = event.getGuiGraphics().guiWidth();
        int h = event.getGuiGraphics().guiHeight();
        event.getGuiGraphics().fill(0, 0, w, h, color);
    }

    /**
     * Linear blend: t = 0 returns a, t = 1 returns b.
     */
    private static float mix(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
