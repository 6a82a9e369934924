/*
 * Carries two flags from server to client that say whether the bloodmoon and radrain visuals
 * should be shown. The codec writes them as two booleans in declaration order.
 */
package com.valvifen.networck;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server → client: which event visuals (bloodmoon, radrain) the client should apply. */
public record ActiveEventsPayload(boolean bloodmoonVisual, boolean radrainVisual)
        implements CustomPacketPayload {

    /**
     * Both sides must register the id globalevents:active_events so that incoming packets are
     * routed to this type.
     */
    public static final CustomPacketPayload.Type<ActiveEventsPayload> TYPE =
            new CustomPacketPayload.Type<>(
                    ResourceLocation.fromNamespaceAndPath("globalevents", "active_events"));

    /**
     * Encoding writes bloodmoon then radrain, and decoding reads them back in the same order into
     * the constructor. Reordering either side makes peers that disagree read swapped flags.
     */
    public static final StreamCodec<ByteBuf, ActiveEventsPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL, ActiveEventsPayload::bloodmoonVisual,
                    ByteBufCodecs.BOOL, ActiveEventsPayload::radrainVisual,
                    ActiveEventsPayload::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        // Returns the shared constant, so every instance of this record reports the same packet
        // type.
        return TYPE;
    }
}
