// Plain stand-in, not Minecraft's code.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer placeNewPlayer(String name) {
        ServerPlayer player = new ServerPlayer(server.overworld(), name);
        player.setPos(0.5, 64, 0.5);
        players.add(player);
        server.overworld().addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public ServerPlayer getPlayerByName(String name) {
        // Throws for an unknown name, unlike Minecraft, which returns null.
        return players.stream().filter(p -> p.getScoreboardName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player " + name));
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        // Prints to standard output instead of sending to each player.
        System.out.println("[to everyone, " + (overlay ? "action bar" : "chat") + "] " + message.getString());
    }
}
