/*
 * Registers an operator-only /globalevent command with one branch per event type, each offering
 * on, off and chest subcommands. The on and off handlers look up the level's GlobalEventState,
 * change the event's EventData, report back to the sender, and broadcast only when the active flag
 * actually changes. The chest handler gives the sending player a tribute altar item tagged with
 * the event's id, but only for event types that allow mitigation.
 */
package com.valvifen.command;

import com.valvifen.event.EventData;
import com.valvifen.event.EventType;
import com.valvifen.event.GlobalEventState;
import com.valvifen.registry.ModItems;
import com.valvifen.util.Broadcaster;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "globalevents")
public final class GlobalEventCommand {

    private GlobalEventCommand() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Permission level 2 on the root covers every subcommand built below it, so non-operators
        // cannot run any branch.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("globalevent")
                .requires(src -> src.hasPermission(2));

        // Each enum constant gets its own literal branch, such as "globalevent cold on". Each
        // lambda captures the loop variable t, so a new EventType needs no change here.
        for (EventType t : EventType.values()) {
            root.then(Commands.literal(t.getId())
                    .then(Commands.literal("on")
                            .executes(ctx -> turnOn(ctx.getSource(), t)))
                    .then(Commands.literal("off")
                            .executes(ctx -> turnOff(ctx.getSource(), t)))
                    .then(Commands.literal("chest")
                            .executes(ctx -> giveChest(ctx.getSource(), t))));
        }

        dispatcher.register(root);
    }

    private static int turnOn(CommandSourceStack source, EventType type) {
        GlobalEventState state = GlobalEventState.get(source.getLevel());
        EventData data = state.of(type);
        // The flag is read before it is written, so turning on an event that is already active
        // still confirms to the sender but does not broadcast a second start.
        boolean wasActive = data.active;
        data.active = true;
        source.sendSuccess(() -> Component.translatable("globalevents.command.on",
                Component.translatable(type.translationKey())), true);
        if (!wasActive) {
            Broadcaster.broadcastStart(source.getServer(), type);
        }
        return 1;
    }

    private static int turnOff(CommandSourceStack source, EventType type) {
        GlobalEventState state = GlobalEventState.get(source.getLevel());
        EventData data = state.of(type);
        boolean wasActive = data.active;
        data.active = false;
        // Remaining mitigation is cleared along with the flag, so a later turnOn starts the event
        // fully in effect rather than still mitigated.
        data.mitigationTicksLeft = 0;
        source.sendSuccess(() -> Component.translatable("globalevents.command.off",
                Component.translatable(type.translationKey())), true);
        if (wasActive) {
            Broadcaster.broadcastStop(source.getServer(), type);
        }
        return 1;
    }

    private static int giveChest(CommandSourceStack source, EventType type) {
        // Types built with hasMitigation false (only BLOODMOON) get no altar; returning 0 reports
        // the command as failed.
        if (!type.hasMitigation()) {
            source.sendFailure(Component.translatable("globalevents.command.no_chest",
                    Component.translatable(type.translationKey())));
            return 0;
        }
        // Console and command-block sources have no player inventory to receive the item.
        if (!(source.getEntity() instanceof ServerPlayer player)) {
            source.sendFailure(Component.translatable("globalevents.command.player_only"));
            return 0;
        }
        ItemStack stack = new ItemStack(ModItems.TRIBUTE_ALTAR.get());
        CompoundTag tag = new CompoundTag();
        // The altar records its event under the custom data key GlobalEventType, using the same
        // value as getId, for example "drought".
        tag.putString("GlobalEventType", type.getId());
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        stack.set(DataComponents.CUSTOM_NAME, Component.translatable(
                "globalevents.item.tribute_altar_named", Component.translatable(type.translationKey())));
        // If the inventory cannot take the stack, it is dropped at the player instead.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
        source.sendSuccess(() -> Component.translatable("globalevents.command.chest_given",
                Component.translatable(type.translationKey())), true);
        return 1;
    }
}
