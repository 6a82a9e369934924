// Plain stand-in, not NeoForge's code.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, Channel<?>> TO_CLIENT = new HashMap<>();

    /**
     * The version is ignored; NeoForge uses it to check that both sides match.
     */
    public PayloadRegistrar(String version) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type.id(), new Channel<>(codec, handler));
        return this;
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void sendToClient(T payload) {
        Channel<T> channel = (Channel<T>) TO_CLIENT.get(payload.type().id());
        if (channel == null) throw new IllegalStateException("Payload type not registered: " + payload.type().id());
        ByteBuf buffer = Unpooled.buffer();
        channel.codec().encode(buffer, payload);
        // The handler runs at once on the calling thread and enqueueWork runs its task
        // immediately; NeoForge queues it for the main thread.
        channel.handler().handle(channel.codec().decode(buffer), Runnable::run);
    }

    private record Channel<T>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {}
}
