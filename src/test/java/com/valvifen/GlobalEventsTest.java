/*
 * Boots a server console on a fresh temporary world folder, feeds it text commands and checks what
 * it prints to standard out. start writes a config TOML into a new numbered world folder and opens
 * a console there; run lazily starts one with an empty config and captures everything printed
 * while its commands run. altar is the shared setup: a player joins, is made op, receives an event
 * altar, places it at 0 64 3 and has a hopper push items into it. Each test builds on the console
 * and world left by its earlier run calls, so the order of commands matters.
 */
package com.valvifen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valvifen.block.entity.TributeAltarBlockEntity;
import com.valvifen.event.EventType;
import com.valvifen.networck.ActiveEventsPayload;
import com.valvifen.registry.ModBlocks;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Main;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GlobalEventsTest {

    @TempDir
    Path dir;
    /**
     * Console of the current world; replaced by every start call, or by constructing Main directly
     * on an existing folder to reload that world from disk.
     */
    private Main console;
    /**
     * Gives each start a new folder: the first call uses world0, the next world1. Tests that
     * reopen world0 rely on their first console having been made there.
     */
    private int starts;

    private void start(String toml) throws Exception {
        Path home = dir.resolve("world" + starts++);
        Files.createDirectories(home.resolve("config"));
        // The config is written before Main is constructed so the console reads it on startup.
        Files.writeString(home.resolve("config/globalevents-common.toml"), toml);
        console = new Main(home);
    }

    private String run(String... lines) throws Exception {
        // Tests that never call start get world0 with an empty config, which the first test shows
        // is filled in with defaults.
        if (console == null) start("");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes every println land in the buffer before it is turned into a string.
        System.setOut(new PrintStream(printed, true));
        try {
            for (String line : lines) console.execute(line);
        } finally {
            // Restored in finally so a failing command does not leave System.out pointing at the
            // buffer for later tests.
            System.setOut(out);
        }
        return printed.toString();
    }

    private String altar(String event, String item) throws Exception {
        // Both join and op are needed: the console cannot receive an altar ("Only a player") and a
        // non-op player gets "Unknown".
        return run("join Steve", "op Steve", "as Steve globalevent " + event + " chest", "place Steve 0 64 3", "hopper 0 64 3 " + item);
    }

    private static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "a,b,"
        // split on "," gives 3 pieces, hence 2. Pattern.quote makes brackets and dots literal.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void configIsWrittenWithDefaultsAndEditsTakeEffect() throws Exception {
        // Stopping a fresh world makes the mod write its config with defaults, which the test then
        // edits and reloads from world0.
        run("stop");
        Path file = dir.resolve("world0/config/globalevents-common.toml");
        String toml = Files.readString(file);
        for (String section : List.of("cold", "radrain", "drought", "solarflare", "bloodmoon", "tribute")) {
            assertTrue(toml.contains("[" + section + "]"));
        }
        assertTrue(toml.contains("# Cantidad de dano por tick"));
        // The assertions expect the announce interval of 0 to be kept, while fireSeconds = 99
        // falls back to the default 4.
        Files.writeString(file, toml.replace("Minutes = 30", "Minutes = 0").replace("fireSeconds = 4", "fireSeconds = 99"));
        console = new Main(dir.resolve("world0"));
        assertEquals(0, GlobalEventsConfig.TRIBUTE_ANNOUNCE_INTERVAL_MINUTES.get());
        assertEquals(4, GlobalEventsConfig.SOLARFLARE_FIRE_SECONDS.get());
    }

    @Test
    void commandsSwitchEventsAndHandOutAltars() throws Exception {
        // Turning cold on twice prints the console confirmation both times but broadcasts the
        // start once; of the two offs after Steve's failed one, only the first announces the end.
        String out = run("globalevent cold on", "globalevent cold on", "globalevent cold chest", "join Steve",
                "as Steve globalevent cold off", "globalevent cold off", "globalevent cold off");
        assertEquals(2, count(out, "[to console] Cold Night turned on."));
        assertEquals(1, count(out, "[to everyone, chat] Cold Night has begun!"));
        assertEquals(1, count(out, "Cold Night has ended."));
        assertTrue(out.contains("[to console] (failed) Only a player"));
        assertTrue(out.contains("[to Steve, chat] (failed) Unknown"));
        // Once op, Steve receives a drought altar whose item carries a name and the
        // GlobalEventType tag; blood moon has no altar to give.
        out = run("op Steve", "as Steve globalevent bloodmoon chest", "as Steve globalevent drought chest", "data Steve");
        assertTrue(out.contains("(failed) Blood Moon takes no tribute."));
        assertTrue(out.contains("tribute_altar \"Tribute Altar (Drought)\" {GlobalEventType=drought}]"));
        // Filling every slot with coal leaves no room, so the next altar is dropped as an item at
        // the player's position.
        console.getServer().getPlayerList().getPlayerByName("Steve").getInventory().items.replaceAll(s -> new ItemStack(Items.COAL, 64));
        assertTrue(run("as Steve globalevent cold chest", "data world").contains("item at 0.5 64.0 0.5 1 globalevents"));
        assertTrue(run("creative").contains("Global Events (icon 1 globalevents:tribute_altar): [1 globalevents:tribute_altar]"));
    }

    @Test
    void altarTakesItsTributeAndBuysProtection() throws Exception {
        // Coal is cold's tribute and all 10 go in, bamboo is refused, and the hologram floats 1.3
        // blocks above the altar (65.3 for an altar at y 64).
        String out = altar("cold", "coal 10") + run("hopper 0 64 3 bamboo 5", "use Steve 0 64 3", "tick 100", "data world", "data 0 64 3");
        assertTrue(out.contains("\"Cold Night [Inactive]\" at 0.5 65.3 3.5 invisible"));
        assertTrue(out.contains("10 of 10 coal went in") && out.contains("0 of 5 bamboo went in"));
        assertTrue(out.contains("menu] \"Tribute Altar - Cold Night\" 54 slots [10 minecraft:coal]"));
        assertTrue(out.contains("count=10}}, EventType=cold"));
        // With the event on, tribute is used up: after 100 ticks 5 of 10 coal remain and
        // protection reads 25m, i.e. 5 minutes per item consumed.
        out = run("globalevent cold on", "tick 100", "data world", "data 0 64 3", "tick 20");
        assertTrue(out.contains("\"Cold Night [Protected: 25m]\"") && out.contains("count=5}}"));
        assertTrue(out.contains("from Cold Night for 25m."));
        // An altar made by setblock is not placed by an entity, so it never gets an event type
        // from an item, takes no coal and adds no hologram.
        out = run("setblock 0 64 6 globalevents:tribute_altar", "hopper 0 64 6 coal 1", "tick 20", "data world");
        assertTrue(out.contains("0 of 1 coal went in"));
        assertEquals(1, count(out, "armor_stand"));
        out = run("break 0 64 3", "data world");
        // 5 coal were left, and the two later 20-tick waits consumed one each, so 3 drop; the
        // hologram goes with the altar.
        assertTrue(out.contains("drops [item at 0.5 64.5 3.5 3 minecraft:coal]") && !out.contains("armor_stand"));
    }

    @Test
    void altarTakesOnlyItsEventsTributeOneAnInterval() throws Exception {
        // With a 2-second interval, 40 ticks consume only one water bucket; the valid packed ice
        // stays untouched in slot 2.
        start("[tribute]\nconsumeIntervalSeconds = 2\n");
        String out = altar("drought", "water_bucket 2") + run("hopper 0 64 3 packed_ice 3", "globalevent drought on", "tick 40", "data 0 64 3");
        assertTrue(out.contains("{1={id=minecraft:water_bucket, count=1}, 2={id=minecraft:packed_ice, count=3}}"));
        TributeAltarBlockEntity altar = new TributeAltarBlockEntity(new BlockPos(0, 0, 0), ModBlocks.TRIBUTE_ALTAR.get().defaultBlockState());
        List<Item> items = List.of(Items.COAL, Items.BAMBOO, Items.ICE, Items.PACKED_ICE, Items.WATER_BUCKET, Items.GOLD_BLOCK);
        // One row per EventType ordinal, columns following items; a '1' means the altar accepts
        // that item. The array needs a row for every EventType value or the loop throws.
        String[] takes = {"100000", "010000", "001110", "000001", "000000"};
        for (EventType type : EventType.values()) {
            altar.setEventType(type);
            for (int i = 0; i < items.size(); i++) {
                assertEquals(takes[type.ordinal()].charAt(i) == '1', altar.isValidTribute(new ItemStack(items.get(i))));
                // Nothing may be pulled out from below for any event or item, so hoppers cannot
                // drain the tribute.
                assertFalse(altar.canTakeItemThroughFace(0, new ItemStack(items.get(i)), Direction.DOWN));
            }
        }
    }

    @Test
    void coldHurtsSurvivalPlayersAtNightUnlessProtected() throws Exception {
        // A blood moon chance of 0 keeps a random blood moon from starting when the time is set to
        // night.
        start("[bloodmoon]\nchancePerNight = 0.0\n");
        run("join Steve", "join Alex", "op Steve");
        console.getServer().getPlayerList().getPlayerByName("Alex").gameMode = "creative";
        String out = run("time set 14000", "globalevent cold on", "tick 400", "data Steve", "data Alex");
        // Steve, in survival, lost 2 health (20 to 18) and has slowness, while creative Alex is
        // untouched.
        assertTrue(out.contains("health 18.0, exhaustion 0.0, fire 0, effects [slowness"));
        assertTrue(out.contains("health 20.0, exhaustion 0.0, fire 0, effects []"));
        // By day the damage stops: health stays at 18 and the slowness has worn off.
        assertTrue(run("time set 1000", "tick 400", "data Steve").contains("health 18.0, exhaustion 0.0, fire 0, effects []"));
        // One coal buys protection, so a second night leaves Steve at 18 with no effects.
        out = run("as Steve globalevent cold chest", "place Steve 0 64 3", "hopper 0 64 3 coal 1", "tick 20", "time set 14000", "tick 400", "data Steve");
        assertTrue(out.contains("health 18.0, exhaustion 0.0, fire 0, effects []"));
    }

    @Test
    void solarFlareBurnsUnderOpenSkyByDay() throws Exception {
        assertFalse(run("join Steve", "time set 1000", "globalevent solarflare on", "tick 20", "data Steve").contains("fire 0,"));
        // A stone block at y 70 shades Steve, and within 100 ticks the fire is gone.
        assertTrue(run("setblock 0 70 0 stone", "tick 100", "data Steve").contains("fire 0, effects []"));
        start("[solarflare]\nuseFire = false\n");
        // With useFire off, the flare gives nausea instead of setting players alight.
        assertTrue(run("join Steve", "time set 1000", "globalevent solarflare on", "tick 20", "data Steve").contains("fire 0, effects [nausea"));
    }

    @Test
    void radioactiveRainPoisonsAndTintsTheClient() throws Exception {
        String out = run("join Steve", "tick 1", "globalevent radrain on", "weather rain", "tick 20", "data world", "data Steve", "render");
        assertTrue(out.contains("rain for 23981, particles 6") && out.contains("effects [poison"));
        assertTrue(out.contains("fog 0.400 0.625 0.550, overlay [fill 0,0-854,480 0x2200AA33]"));
        // Minecraft.getInstance is one shared object for the whole run, so hideGui is set back at
        // once for the following tests.
        Minecraft.getInstance().options.hideGui = true;
        assertTrue(run("render").contains("overlay []"));
        Minecraft.getInstance().options.hideGui = false;
        out = run("weather clear", "tick 120", "data Steve", "render");
        // After the rain clears, 120 ticks are enough for the poison to end and the fog to return
        // to its normal colour.
        assertTrue(out.contains("effects []") && out.contains("fog 0.700 0.800 1.000, overlay []"));
        ByteBuf buffer = Unpooled.buffer();
        ActiveEventsPayload.STREAM_CODEC.encode(buffer, new ActiveEventsPayload(true, false));
        // getByte does not move the reader index, so decode still reads the payload from the start
        // of the same buffer.
        assertEquals(1, buffer.getByte(0));
        assertEquals(new ActiveEventsPayload(true, false), ActiveEventsPayload.STREAM_CODEC.decode(buffer));
    }

    @Test
    void droughtDrainsHunger() throws Exception {
        assertTrue(run("join Steve", "globalevent drought on", "tick 100", "data Steve").contains("exhaustion 10.0"));
    }

    @Test
    void protectionTimelineAnnouncesStartStatusWarningsAndEnd() throws Exception {
        start("[tribute]\nannounceIntervalMinutes = 1\n");
        // 3 coal give 15m, and 19000 ticks (about 15.8 minutes) outlast it, covering the start,
        // the per-minute status lines, both warnings and the run-out message.
        String out = altar("cold", "coal 3") + run("globalevent cold on", "tick 19000");
        assertEquals(1, count(out, "Cold Night for 15m."));
        assertEquals(14, count(out, "Protection against Cold Night: "));
        assertEquals(1, count(out, "Cold Night ends in 10m!"));
        assertEquals(1, count(out, "Cold Night ends in 1m!"));
        assertEquals(1, count(out, "Cold Night has run out!"));
        start("[tribute]\nannounceIntervalMinutes = 0\n");
        // An interval of 0 turns off the status line; turning cold off resets the remaining
        // protection to 0.
        out = altar("cold", "coal 1") + run("globalevent cold on", "tick 2000", "globalevent cold off", "data world");
        assertEquals(0, count(out, "Protection against Cold Night: "));
        assertTrue(out.contains("cold={Active=false, MitigationTicksLeft=0}"));
    }

    @Test
    void bloodMoonRunsTheNight() throws Exception {
        // A skip chance of 1.0 makes every night skip happen; a per-night chance of 0 means only
        // the command starts the blood moon.
        start("[bloodmoon]\ntimeSkipChance = 1.0\nchancePerNight = 0.0\n");
        String out = run("join Steve", "time set 14000", "globalevent bloodmoon on", "tick 20", "data Steve", "summon zombie");
        // Each existing overworld entity is handed to addFreshEntity again, so what the mod does
        // to newly added entities also reaches the zombie summoned above.
        console.getServer().overworld().getEntities().forEach(e -> e.level().addFreshEntity(e));
        assertTrue(run("data world").contains("speed 0.40 damage 5.0 follow-range 56.0"));
        out += run("kill zombie", "data world", "setblock 2 64 0 bed", "use Steve 2 64 0", "render");
        assertTrue(out.contains("everyone, chat] Blood Moon has begun!") && out.contains("[\"Blood Moon - 08:19 until dawn\" RED PROGRESS 0.8316"));
        // 14000 plus 20 ticks would be 14020; the printed 14120 is 100 ticks further, which is the
        // skip the action bar reports.
        assertTrue(out.contains("time 14120 night") && out.contains("[to Steve, action bar] The night moved 5"));
        assertTrue(out.contains("[to Steve, chat] You cannot sleep") && out.contains("bed: FAIL"));
        assertTrue(out.contains("fog 0.610 0.350 0.430, overlay [fill 0,0-854,480 0x22AA0000]"));
        out = run("time set 22950", "summon zombie", "kill zombie", "data world", "tick 1", "summon zombie", "data Steve", "use Steve 2 64 0");
        assertTrue(out.contains("time 23050 day") && out.contains("bloodmoon={Active=false"));
        // Once it is day, the blood moon has ended, a newly summoned zombie has the normal 0.25,
        // 3.0 and 32.0 stats, the boss bar is gone and the bed works again.
        assertTrue(out.contains("speed 0.25 damage 3.0 follow-range 32.0") && out.contains("boss bars []") && out.contains("bed: SUCCESS"));
        start("[bloodmoon]\nchancePerNight = 1.0\n");
        // 180990 is 10 ticks before night 13000 of day 7 (7 * 24000 + 12990), so with a chance of
        // 1.0 the night starts one blood moon, and after turning it off none begins again within
        // the next 400 ticks.
        assertEquals(1, count(run("time set 180990", "tick 40", "globalevent bloodmoon off", "tick 400"), "Blood Moon has begun!"));
        // 191000 is still that night (23000 into the day), and the test expects a manual on here
        // to leave the blood moon inactive.
        assertTrue(run("time set 191000", "globalevent bloodmoon on", "tick 20", "data world").contains("bloodmoon={Active=false"));
    }

    @Test
    void joiningPlayersLearnWhatIsActive() throws Exception {
        String out = altar("cold", "coal 2") + run("globalevent cold on", "globalevent radrain on", "weather rain", "tick 40", "join Alex");
        // The two coal are worth 5 minutes each, which is the 10m Alex is told about.
        assertTrue(out.contains("[to Alex, chat] Cold Night is active, but the server is protected for 10m."));
        assertTrue(out.contains("[to Alex, chat] Radioactive Rain is active!"));
        assertTrue(out.contains("[to Alex, network] ActiveEventsPayload[bloodmoonVisual=false, radrainVisual=true]"));
        // A player joining during a blood moon is also shown its boss bar.
        assertTrue(run("time set 14000", "globalevent bloodmoon on", "tick 1", "join Bob", "data Bob").contains("boss bars [\"Blood Moon"));
    }

    @Test
    void eventStateAndAltarsSurviveARestart() throws Exception {
        altar("drought", "ice 3");
        run("globalevent drought on", "tick 20", "stop");
        // A new Main on the same folder reloads the world that stop saved.
        console = new Main(dir.resolve("world0"));
        String out = run("data world", "data 0 64 3", "tick 20", "data world");
        // 5999 is one item's 6000 ticks (5 minutes) less one tick that has run since it was
        // consumed.
        assertTrue(out.contains("drought={Active=true, MitigationTicksLeft=5999}"));
        assertTrue(out.contains("{Items={0={id=minecraft:ice, count=2}}, EventType=drought"));
        // Exactly one hologram after the reload means no second one is spawned for the reloaded
        // altar.
        assertEquals(1, count(out, "armor_stand \"Drought [Protected: 10m]\""));
    }
}
