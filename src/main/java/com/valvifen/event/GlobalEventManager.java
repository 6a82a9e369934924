/*
 * Runs the server-side global events. Every server tick it advances each event type's mitigation
 * countdown and its broadcasts, watches for rain starting during radiation rain, and updates the
 * blood moon boss bar. Every 20 ticks it applies cold, solar flare, radiation rain and drought
 * effects to overworld players, spawns green rain particles, rolls or ends the blood moon and
 * pushes visual flags to clients. Separate handlers buff monsters that spawn during a blood moon,
 * may skip time when one dies, refuse beds and brief players who log in. All event data is read
 * through GlobalEventState from the overworld, while tick count, last rain flag, last rolled day,
 * boss bar and last sent visuals live in static fields that are not saved.
 */
package com.valvifen.event;

import com.valvifen.GlobalEventsConfig;
import com.valvifen.networck.ActiveEventsPayload;
import com.valvifen.util.Broadcaster;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.BedBlock;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.joml.Vector3f;

@EventBusSubscriber(modid = "globalevents")
public final class GlobalEventManager {

    /**
     * One shared generator for the nightly blood moon roll, the time-skip roll and particle
     * offsets.
     */
    private static final Random RANDOM = new Random();
    /**
     * Fixed modifier ids let addModifier remove an earlier copy before adding, so buffs replace
     * rather than stack.
     */
    private static final ResourceLocation ATTR_SPEED_MOD =
            ResourceLocation.fromNamespaceAndPath("globalevents", "bloodmoon_speed");
    private static final ResourceLocation ATTR_DAMAGE_MOD =
            ResourceLocation.fromNamespaceAndPath("globalevents", "bloodmoon_damage");
    private static final ResourceLocation ATTR_RANGE_MOD =
            ResourceLocation.fromNamespaceAndPath("globalevents", "bloodmoon_range");

    private static final DustParticleOptions GREEN_RAIN_PARTICLE =
            new DustParticleOptions(new Vector3f(0.2f, 0.9f, 0.25f), 1.4f);

    /**
     * Counts server ticks since the class loaded; it gates the once-per-second work and the cold
     * damage interval.
     */
    private static long tickCounter = 0;
    /**
     * Rain flag from the previous tick, used to spot the tick on which rain begins.
     */
    private static boolean wasRaining = false;
    /**
     * Day number of the last night on which the blood moon was rolled; -1 lets the first night,
     * day 0 included, roll.
     */
    private static long lastBloodmoonDayChecked = -1;

    /**
     * Exists only while the blood moon is shown, and is set back to null once it ends so the next
     * night builds a new bar.
     */
    private static ServerBossEvent bloodmoonBar;

    /**
     * Last visual flags sent to all clients; they are resent only on change and replayed to
     * players who log in.
     */
    private static boolean lastSentBloodmoonVisual = false;
    private static boolean lastSentRadrainVisual = false;

    private GlobalEventManager() {
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        ServerLevel overworld = server.overworld();
        GlobalEventState state = GlobalEventState.get(overworld);
        tickCounter++;

        for (EventType type : EventType.values()) {
            tickMitigation(server, type, state.of(type));
        }

        handleRadRainWeather(overworld, state);

        if (tickCounter % 20L == 0L) {
            tickColdAndSolarAndRain(server, overworld, state);
            tickDrought(server, overworld, state);
            tickGreenRainParticles(server, overworld, state);
            syncVisualStateToClients(server, overworld, state);
        }

        tickBloodmoonBossBar(server, overworld, state);
    }

    /**
     * Seconds left at which a final protection warning is broadcast, 600 for ten minutes and 60
     * for one.
     */
    private static final long[] FINAL_WARNING_SECONDS = {600L, 60L};

    /**
     * Counts down one mitigation tick and sends at most one broadcast per tick, in priority order:
     * exhausted, protection started, periodic status, final warning. While the event is inactive
     * the countdown still runs but stays silent.
     */
    private static void tickMitigation(MinecraftServer server, EventType type, EventData data) {
        // Clearing the timer here means the next mitigation starts periodic counting from zero.
        if (data.mitigationTicksLeft <= 0) {
            data.announceTimer = 0;
            return;
        }
        data.mitigationTicksLeft--;

        if (data.mitigationTicksLeft == 0) {
            data.announceTimer = 0;
            data.startAnnounceDelay = 0;
            if (data.active) {
                Broadcaster.broadcastMitigationExhausted(server, type);
            }
            return;
        }

        if (!data.active) {
            return;
        }

        // The delay only decrements while positive, and the start message fires on the tick it
        // reaches zero.
        if (data.startAnnounceDelay > 0 && --data.startAnnounceDelay == 0) {
            // Reset so the first periodic announce lands a full interval after the
            // start message, rather than firing the tick the delay expires.
            data.announceTimer = 0;
            Broadcaster.broadcastProtectionStarted(server, type, data.mitigationTicksLeft / 20L);
            return;
        }

        int intervalMinutes = GlobalEventsConfig.TRIBUTE_ANNOUNCE_INTERVAL_MINUTES.get();
        // A non-positive interval turns periodic status off, and no status counting happens until
        // the start message has been sent.
        if (intervalMinutes > 0 && data.startAnnounceDelay == 0) {
            data.announceTimer++;
            // The interval is converted from minutes to ticks, so 5 minutes gives 6000 ticks.
            if (data.announceTimer >= intervalMinutes * 60L * 20L) {
                data.announceTimer = 0;
                Broadcaster.broadcastProtectionStatus(server, type, data.mitigationTicksLeft / 20L);
                return;
            }
        }

        // Checked only on whole seconds, so 1200 ticks left gives 60 seconds and matches the
        // one-minute warning.
        if (GlobalEventsConfig.TRIBUTE_FINAL_WARNINGS.get() && data.mitigationTicksLeft % 20L == 0L) {
            long secondsLeft = data.mitigationTicksLeft / 20L;
            for (long threshold : FINAL_WARNING_SECONDS) {
                if (secondsLeft == threshold) {
                    Broadcaster.broadcastProtectionWarning(server, type, secondsLeft);
                    return;
                }
            }
        }
    }

    /**
     * Runs every 20 ticks for overworld players who are not spectators or creative. Slowness and
     * nausea last longer than 20 ticks, so they do not lapse between calls.
     */
    private static void tickColdAndSolarAndRain(MinecraftServer server, ServerLevel overworld, GlobalEventState state) {
        EventData cold = state.of(EventType.COLD);
        EventData solar = state.of(EventType.SOLARFLARE);
        EventData rad = state.of(EventType.RADRAIN);

        boolean isNight = !overworld.isDay();
        boolean isDay = overworld.isDay();
        boolean isRaining = overworld.isRaining();

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.level() != overworld) continue;
            if (player.isSpectator() || player.isCreative()) continue;

            BlockPos pos = player.blockPosition();

            if (cold.isInEffect() && isNight) {
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 0, false, true, true));
                // Because this only runs when tickCounter is a multiple of 20, the test passes on
                // one call per interval window. With an interval of 100, ticks 100 and 200 hurt
                // but 120 to 180 do not, and an interval of 20 or less hurts on every call.
                if (tickCounter % GlobalEventsConfig.COLD_DAMAGE_INTERVAL_TICKS.get() < 20) {
                    player.hurt(freezeDamage(overworld), (float) GlobalEventsConfig.COLD_DAMAGE_AMOUNT.get().doubleValue());
                }
            }

            // Needs daytime and open sky above the player; the config picks burning or 100 ticks
            // of nausea.
            if (solar.isInEffect() && isDay && overworld.canSeeSky(pos)) {
                if (GlobalEventsConfig.SOLARFLARE_USE_FIRE.get()) {
                    player.igniteForSeconds(GlobalEventsConfig.SOLARFLARE_FIRE_SECONDS.get());
                } else {
                    player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 100, 0, false, true, true));
                }
            }

            // Poison needs rain actually falling at the player's position as well as sky view.
            if (rad.isInEffect() && isRaining && overworld.canSeeSky(pos) && overworld.isRainingAt(pos)) {
                player.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0, false, true, true));
            }
        }
    }

    private static DamageSource freezeDamage(ServerLevel level) {
        return level.damageSources().freeze();
    }

    /**
     * On the tick rain starts while radiation rain is in effect, it rewrites the weather to zero
     * clear time and the configured rain length, keeping the current thunder state. wasRaining is
     * updated every call, so only the rising edge triggers.
     */
    private static void handleRadRainWeather(ServerLevel overworld, GlobalEventState state) {
        boolean isRaining = overworld.isRaining();
        EventData rad = state.of(EventType.RADRAIN);

        if (isRaining && !wasRaining && rad.isInEffect()) {
            overworld.setWeatherParameters(
                    0,
                    GlobalEventsConfig.RADRAIN_RAIN_DURATION_TICKS.get(),
                    true,
                    overworld.isThundering()
            );
        }
        wasRaining = isRaining;
    }

    /**
     * For each overworld player under open sky, sends six dust particles centred up to 3 blocks
     * away horizontally and 6 to 10 blocks above, spread 1.5, 0.5, 1.5.
     */
    private static void tickGreenRainParticles(MinecraftServer server, ServerLevel overworld, GlobalEventState state) {
        EventData rad = state.of(EventType.RADRAIN);
        if (!rad.isInEffect() || !overworld.isRaining()) return;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.level() != overworld) continue;
            BlockPos pos = player.blockPosition();
            if (!overworld.canSeeSky(pos)) continue;
            overworld.sendParticles(
                    GREEN_RAIN_PARTICLE,
                    pos.getX() + (RANDOM.nextDouble() - 0.5) * 6.0,
                    pos.getY() + 6 + RANDOM.nextDouble() * 4.0,
                    pos.getZ() + (RANDOM.nextDouble() - 0.5) * 6.0,
                    6,
                    1.5, 0.5, 1.5,
                    0.02
            );
        }
    }

    /**
     * Also owns the blood moon life cycle. The roll happens once per in-game day, the first time a
     * check finds night at time of day 13000 or later. For example, dayTime 37500 gives day 1 and
     * time 13500, so day 1 is rolled once whatever the outcome. The flags are then derived and
     * sent only when either differs from the last send.
     */
    private static void syncVisualStateToClients(MinecraftServer server, ServerLevel overworld, GlobalEventState state) {
        EventData bloodmoonData = state.of(EventType.BLOODMOON);
        boolean isDay = overworld.isDay();
        long currentDay = overworld.getDayTime() / 24000L;
        long timeOfDay = overworld.getDayTime() % 24000L;

        if (!isDay && timeOfDay >= 13000L && currentDay != lastBloodmoonDayChecked) {
            lastBloodmoonDayChecked = currentDay;
            if (!bloodmoonData.active) {
                double chance = GlobalEventsConfig.BLOODMOON_CHANCE_PER_NIGHT.get();
                if (RANDOM.nextDouble() < chance) {
                    bloodmoonData.active = true;
                    state.setDirty();
                    Broadcaster.broadcastStart(server, EventType.BLOODMOON);
                }
            }
        }
        // Any daytime check clears the blood moon, so it ends within 20 ticks of daybreak.
        if (bloodmoonData.active && isDay) {
            bloodmoonData.active = false;
            state.setDirty();
        }

        boolean bloodmoonVisual = bloodmoonData.isInEffect() && !isDay;
        boolean radrainVisual = state.of(EventType.RADRAIN).isInEffect() && overworld.isRaining();

        if (bloodmoonVisual != lastSentBloodmoonVisual || radrainVisual != lastSentRadrainVisual) {
            lastSentBloodmoonVisual = bloodmoonVisual;
            lastSentRadrainVisual = radrainVisual;
            PacketDistributor.sendToAllPlayers(new ActiveEventsPayload(bloodmoonVisual, radrainVisual));
        }
    }

    /**
     * Adds the configured food exhaustion every 20 ticks to each overworld player who is not a
     * spectator or creative.
     */
    private static void tickDrought(MinecraftServer server, ServerLevel overworld, GlobalEventState state) {
        EventData drought = state.of(EventType.DROUGHT);
        if (!drought.isInEffect()) return;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.level() != overworld) continue;
            if (player.isSpectator() || player.isCreative()) continue;
            player.causeFoodExhaustion((float) GlobalEventsConfig.DROUGHT_EXTRA_EXHAUSTION.get().doubleValue());
        }
    }

    /**
     * A monster entering any server level is buffed when the overworld-held blood moon is in
     * effect and the level it joined is at night.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!(event.getEntity() instanceof Monster monster)) return;

        GlobalEventState state = GlobalEventState.get(level);
        EventData bloodmoonData = state.of(EventType.BLOODMOON);
        if (!bloodmoonData.isInEffect() || level.isDay()) return;

        applyBloodmoonBuffs(monster);
    }

    /**
     * Three additive bonuses, each skipped when its configured amount is 0. Transient modifiers
     * are not written with the entity's saved data.
     */
    private static void applyBloodmoonBuffs(Monster monster) {
        addModifier(monster, Attributes.MOVEMENT_SPEED, ATTR_SPEED_MOD,
                GlobalEventsConfig.BLOODMOON_SPEED_BONUS.get());
        addModifier(monster, Attributes.ATTACK_DAMAGE, ATTR_DAMAGE_MOD,
                GlobalEventsConfig.BLOODMOON_DAMAGE_BONUS.get());
        addModifier(monster, Attributes.FOLLOW_RANGE, ATTR_RANGE_MOD,
                GlobalEventsConfig.BLOODMOON_FOLLOW_RANGE_BONUS.get());
    }

    private static void addModifier(Monster monster, Holder<Attribute> attribute,
                                    ResourceLocation id, double amount) {
        AttributeInstance instance = monster.getAttribute(attribute);
        // Monsters without the attribute are left alone, and removing by id first lets a repeat
        // join swap in the current amount.
        if (instance == null || amount == 0.0) return;
        instance.removeModifier(id);
        instance.addTransientModifier(new AttributeModifier(id, amount, AttributeModifier.Operation.ADD_VALUE));
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        if (!(event.getEntity().level() instanceof ServerLevel level)) return;
        if (!(event.getEntity() instanceof Monster)) return;
        if (level.isDay()) return;
        GlobalEventState state = GlobalEventState.get(level);
        EventData bloodmoonData = state.of(EventType.BLOODMOON);
        if (!bloodmoonData.isInEffect()) return;

        if (RANDOM.nextDouble() < GlobalEventsConfig.BLOODMOON_TIMESKIP_CHANCE.get()) {
            int skipTicks = GlobalEventsConfig.BLOODMOON_TIMESKIP_TICKS.get();
            level.setDayTime(level.getDayTime() + skipTicks);
            Broadcaster.actionBarTimeSkip(level.getServer(), skipTicks / 20L);
            if (level.isDay()) {
                bloodmoonData.active = false;
                state.setDirty();
            }
        }
    }

    @SubscribeEvent
    public static void onRightClickBed(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().isClientSide()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!(level.getBlockState(event.getPos()).getBlock() instanceof BedBlock)) return;
        if (level.isDay()) return;
        GlobalEventState state = GlobalEventState.get(level);
        EventData bloodmoonData = state.of(EventType.BLOODMOON);
        if (!bloodmoonData.isInEffect()) return;

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
        event.getEntity().sendSystemMessage(
                Component.translatable("globalevents.chat.bed_blocked"));
    }

    /**
     * Runs every tick. Remaining time counts down to the 24000-tick day boundary, not to sunrise,
     * and progress divides it by 12000 and clamps it. At time 18000 that leaves 6000 ticks, 300
     * seconds and half a bar, while at 13000 the 11000 ticks fill about 92 percent. Overworld
     * players are added on every call.
     */
    private static void tickBloodmoonBossBar(MinecraftServer server, ServerLevel overworld, GlobalEventState state) {
        boolean shouldShow = state.of(EventType.BLOODMOON).isInEffect() && !overworld.isDay();

        if (!shouldShow) {
            if (bloodmoonBar != null) {
                bloodmoonBar.removeAllPlayers();
                bloodmoonBar = null;
            }
            return;
        }

        long time = overworld.getDayTime() % 24000L;
        long remainingTicks = 24000L - time;
        Component remaining = Broadcaster.formatClock(remainingTicks / 20L);

        if (bloodmoonBar == null) {
            bloodmoonBar = new ServerBossEvent(
                    Component.translatable("globalevents.bossbar.bloodmoon", remaining),
                    BossEvent.BossBarColor.RED,
                    BossEvent.BossBarOverlay.PROGRESS);
        }
        bloodmoonBar.setName(
                Component.translatable("globalevents.bossbar.bloodmoon", remaining));
        bloodmoonBar.setProgress(Mth.clamp(remainingTicks / 12000.0f, 0f, 1f));

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.level() == overworld) {
                bloodmoonBar.addPlayer(player);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ServerLevel overworld = player.serverLevel().getServer().overworld();
        GlobalEventState state = GlobalEventState.get(overworld);
        for (EventType type : EventType.values()) {
            EventData data = state.of(type);
            if (data.active) {
                Broadcaster.sendJoinStatus(player, type, data.isMitigated(), data.mitigationTicksLeft / 20L);
            }
        }
        if (bloodmoonBar != null) {
            bloodmoonBar.addPlayer(player);
        }
        PacketDistributor.sendToPlayer(player, new ActiveEventsPayload(lastSentBloodmoonVisual, lastSentRadrainVisual));
    }
}
