// Plain stand-in, not NeoForge's code.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        System.out.println("[to " + player.getScoreboardName() + ", network] " + payload);
        // Hands the payload straight to the registered handler in this process rather than to the
        // player's connection.
        PayloadRegistrar.sendToClient(payload);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload) {
        MinecraftServer.current().getPlayerList().getPlayers().forEach(player -> sendToPlayer(player, payload));
    }
}
