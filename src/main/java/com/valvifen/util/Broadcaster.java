/*
 * Builds translatable chat and action-bar messages about global events and sends them to every
 * online player, or to one joining player. Each event message takes the event's own translation
 * key as an argument. Durations go through formatDuration, so the client renders the text in the
 * reader's language.
 */
package com.valvifen.util;

import com.valvifen.event.EventType;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class Broadcaster {

    private Broadcaster() {}

    /**
     * The name is resolved on the client from the event type's key, so it follows the reader's
     * language.
     */
    private static Component eventName(EventType type) {
        return Component.translatable(type.translationKey());
    }

    public static void broadcastStart(MinecraftServer server, EventType type) {
        broadcast(server, Component.translatable("globalevents.chat.start", eventName(type)));
    }

    public static void broadcastStop(MinecraftServer server, EventType type) {
        broadcast(server, Component.translatable("globalevents.chat.stop", eventName(type)));
    }

    /**
     * The three protection messages share the same arguments: the event name first, then the
     * formatted remaining time.
     */
    public static void broadcastProtectionStarted(MinecraftServer server, EventType type, long totalSecondsRemaining) {
        broadcast(server, Component.translatable("globalevents.chat.protection_started",
                eventName(type),
                formatDuration(totalSecondsRemaining)));
    }

    public static void broadcastProtectionStatus(MinecraftServer server, EventType type, long totalSecondsRemaining) {
        broadcast(server, Component.translatable("globalevents.chat.protection_status",
                eventName(type),
                formatDuration(totalSecondsRemaining)));
    }

    public static void broadcastProtectionWarning(MinecraftServer server, EventType type, long totalSecondsRemaining) {
        broadcast(server, Component.translatable("globalevents.chat.protection_warning",
                eventName(type),
                formatDuration(totalSecondsRemaining)));
    }

    public static void broadcastMitigationExhausted(MinecraftServer server, EventType type) {
        broadcast(server, Component.translatable("globalevents.chat.mitigation_exhausted", eventName(type)));
    }

    /**
     * Passing true shows the text in each player's action bar instead of chat. The raw second
     * count is the argument, with no duration formatting.
     */
    public static void actionBarTimeSkip(MinecraftServer server, long secondsSkipped) {
        Component msg = Component.translatable("globalevents.actionbar.time_skip", secondsSkipped);
        for (ServerPlayer sp : server.getPlayerList().getPlayers()) {
            sp.displayClientMessage(msg, true);
        }
    }

    /**
     * Passing false sends the message to chat rather than the action bar, for every player in the
     * server's player list.
     */
    public static void broadcast(MinecraftServer server, Component message) {
        server.getPlayerList().broadcastSystemMessage(message, false);
    }

    /**
     * A mitigated event reports its remaining time, while an active one gives only its name. The
     * message goes to the given player alone.
     */
    public static void sendJoinStatus(ServerPlayer player, EventType type, boolean mitigated, long secondsRemaining) {
        Component msg;
        if (mitigated) {
            msg = Component.translatable("globalevents.chat.join_status_mitigated",
                    eventName(type), formatDuration(secondsRemaining));
        } else {
            msg = Component.translatable("globalevents.chat.join_status_active", eventName(type));
        }
        player.sendSystemMessage(msg);
    }

    /** Humanise seconds into "Xh Ym" / "Xm" / "Xs" via the globalevents.time.* keys; minutes round up. */
    public static Component formatDuration(long totalSeconds) {
        // Negative input is clamped to zero, so a deadline already passed shows as 0 seconds.
        if (totalSeconds < 0L) totalSeconds = 0L;
        if (totalSeconds < 60L) {
            return Component.translatable("globalevents.time.seconds", totalSeconds);
        }
        // Ceiling division turns seconds into minutes: 61 s gives (61+59)/60 = 2 minutes. 3599 s
        // gives 60 minutes, which becomes 1 hour and 0 minutes.
        long totalMinutes = (totalSeconds + 59) / 60;
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        if (hours == 0) {
            return Component.translatable("globalevents.time.minutes", minutes);
        }
        MutableComponent out = Component.translatable("globalevents.time.hours", hours);
        // A zero minute part is left out, so exactly one hour renders as the hours key alone.
        if (minutes > 0) {
            out.append(" ").append(Component.translatable("globalevents.time.minutes", minutes));
        }
        return out;
    }

    /**
     * Formats seconds as mm:ss without wrapping minutes into hours, so 3725 s gives 62:05.
     * Negative input is clamped to 00:00.
     */
    public static Component formatClock(long totalSeconds) {
        if (totalSeconds < 0L) totalSeconds = 0L;
        return Component.literal(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
    }
}
