// Plain stand-in, not Minecraft's code.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private static MinecraftServer current;

    private final Path worldFile;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public MinecraftServer(Path gameDir) throws IOException, ClassNotFoundException {
        worldFile = gameDir.resolve("world/level.dat");
        CompoundTag saved = new CompoundTag();
        if (Files.exists(worldFile)) {
            // Reads level.dat with Java object serialization, unlike Minecraft, which stores it as
            // compressed NBT.
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(worldFile))) {
                saved = (CompoundTag) in.readObject();
            }
        }
        current = this;
        overworld = new ServerLevel(this, saved);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public static MinecraftServer current() {
        return current;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4);
    }

    public void tick() {
        // Only ServerTickEvent.Post is posted here, while NeoForge also posts a Pre event before
        // the server tick.
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void stop() throws IOException {
        Files.createDirectories(worldFile.getParent());
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(worldFile))) {
            out.writeObject(overworld.save());
        }
    }
}
