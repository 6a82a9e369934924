/*
 * Registers the active-events payload as a packet the server sends to clients. Each packet
 * received is passed to the client event handler on the main client thread.
 */
package com.valvifen.networck;

import com.valvifen.client.ClientEventHandler;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class GlobalEventsNetwork {

    private GlobalEventsNetwork() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        // This is the channel version string, and NeoForge compares it when checking whether a
        // peer's channel is compatible.
        var registrar = event.registrar("1");
        registrar.playToClient(
                ActiveEventsPayload.TYPE,
                ActiveEventsPayload.STREAM_CODEC,
                (payload, context) -> context.enqueueWork(() -> {
                    ClientEventHandler.updateActiveEvents(payload.bloodmoonVisual(), payload.radrainVisual());
                }));
    }
}
