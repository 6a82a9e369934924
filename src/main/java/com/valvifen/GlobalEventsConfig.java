/*
 * Declares this mod's configuration schema with NeoForge's ModConfigSpec builder, one named
 * section per global event plus one for the tribute altar. A static initializer defines every
 * value with a default and an inclusive range, then freezes them into SPEC. The public static
 * handles are read elsewhere through get(), as the tribute altar does for its consume interval and
 * its per-item protection seconds. Durations come in mixed units, seconds, ticks or real minutes,
 * so each value's unit must be checked before converting with 20 ticks per second.
 */
package com.valvifen;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuración del mod.
 *
 * Cada evento tiene sus propios parámetros (tiempos de proteccion por
 * material, intensidad, etc.).
 */
public final class GlobalEventsConfig {

    /**
     * Built once at the end of the static block, after every handle below has been defined on the
     * same builder.
     */
    public static final ModConfigSpec SPEC;

    // --- Frio Nocturno ---
    public static final ModConfigSpec.IntValue COLD_PROTECTION_SECONDS_PER_COAL;
    /**
     * Bounded to 20..12000 ticks, which is 1 to 600 seconds; the default of 200 ticks means one
     * hit every 10 seconds.
     */
    public static final ModConfigSpec.IntValue COLD_DAMAGE_INTERVAL_TICKS;
    public static final ModConfigSpec.DoubleValue COLD_DAMAGE_AMOUNT;

    // --- Lluvia Radioactiva ---
    public static final ModConfigSpec.IntValue RADRAIN_PROTECTION_SECONDS_PER_BAMBOO;
    /**
     * Measured in ticks rather than seconds: the default of 24000 is 20 minutes, within a range of
     * 1 to 200 minutes.
     */
    public static final ModConfigSpec.IntValue RADRAIN_RAIN_DURATION_TICKS;

    // --- Sequia Extrema ---
    public static final ModConfigSpec.IntValue DROUGHT_PROTECTION_SECONDS_PER_ICE;
    public static final ModConfigSpec.DoubleValue DROUGHT_EXTRA_EXHAUSTION;

    // --- Rafaga Solar ---
    public static final ModConfigSpec.IntValue SOLARFLARE_PROTECTION_SECONDS_PER_GOLD_BLOCK;
    /**
     * Picks between the two branches described in its comment; fireSeconds matters only when this
     * is true.
     */
    public static final ModConfigSpec.BooleanValue SOLARFLARE_USE_FIRE;
    public static final ModConfigSpec.IntValue SOLARFLARE_FIRE_SECONDS;

    // --- Luna Sangrienta ---
    public static final ModConfigSpec.DoubleValue BLOODMOON_CHANCE_PER_NIGHT;
    /**
     * Rolled once per killed hostile mob, with each success advancing world time by
     * BLOODMOON_TIMESKIP_TICKS.
     */
    public static final ModConfigSpec.DoubleValue BLOODMOON_TIMESKIP_CHANCE;
    public static final ModConfigSpec.IntValue BLOODMOON_TIMESKIP_TICKS;
    public static final ModConfigSpec.DoubleValue BLOODMOON_SPEED_BONUS;
    public static final ModConfigSpec.DoubleValue BLOODMOON_DAMAGE_BONUS;
    public static final ModConfigSpec.DoubleValue BLOODMOON_FOLLOW_RANGE_BONUS;

    // --- Altar de tributo / avisos ---
    public static final ModConfigSpec.IntValue TRIBUTE_CONSUME_INTERVAL_SECONDS;
    /**
     * Given in real minutes, not ticks; zero is inside the allowed range and switches the periodic
     * message off.
     */
    public static final ModConfigSpec.IntValue TRIBUTE_ANNOUNCE_INTERVAL_MINUTES;
    public static final ModConfigSpec.BooleanValue TRIBUTE_FINAL_WARNINGS;

    static {
        // A single builder collects all sections, so definitions land in whichever section is
        // currently pushed.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Each push opens a named sub-section and must be closed by the matching pop, or the
        // following keys would nest inside this section.
        builder.comment("Frio Nocturno (cold)").push("cold");
        // The upper bound 24 * 60 * 60 is 86400 seconds, one full day of protection per item; the
        // same cap is reused for every per-item value.
        COLD_PROTECTION_SECONDS_PER_COAL = builder
                .comment("Segundos de proteccion otorgados por cada carbon consumido")
                .defineInRange("protectionSecondsPerCoal", 300, 1, 24 * 60 * 60);
        COLD_DAMAGE_INTERVAL_TICKS = builder
                .comment("Intervalo en ticks entre cada tick de dano (20 ticks = 1 segundo)")
                .defineInRange("damageIntervalTicks", 200, 20, 20 * 600);
        COLD_DAMAGE_AMOUNT = builder
                .comment("Cantidad de dano por tick (1.0 = medio corazon)")
                .defineInRange("damageAmount", 1.0D, 0.0D, 20.0D);
        // Closes the cold section so the radrain keys sit at top level beside it.
        builder.pop();

        builder.comment("Lluvia Radioactiva (radrain)").push("radrain");
        RADRAIN_PROTECTION_SECONDS_PER_BAMBOO = builder
                .comment("Segundos de purificacion otorgados por cada bambu consumido")
                .defineInRange("protectionSecondsPerBamboo", 180, 1, 24 * 60 * 60);
        RADRAIN_RAIN_DURATION_TICKS = builder
                .comment("Duracion (en ticks) que se fuerza cuando comienza a llover con el evento "
                        + "activo y sin mitigar (equivale al doble de una lluvia estandar)")
                .defineInRange("rainDurationTicks", 24000, 1200, 240000);
        builder.pop();

        builder.comment("Sequia Extrema (drought)").push("drought");
        DROUGHT_PROTECTION_SECONDS_PER_ICE = builder
                .comment("Segundos de proteccion otorgados por cada hielo o balde de agua consumido")
                .defineInRange("protectionSecondsPerIce", 300, 1, 24 * 60 * 60);
        DROUGHT_EXTRA_EXHAUSTION = builder
                .comment("Agotamiento (hambre) extra aplicado periodicamente mientras la sequia "
                        + "esta activa y sin mitigar")
                .defineInRange("extraExhaustion", 2.0D, 0.0D, 40.0D);
        builder.pop();

        builder.comment("Rafaga Solar (solarflare)").push("solarflare");
        SOLARFLARE_PROTECTION_SECONDS_PER_GOLD_BLOCK = builder
                .comment("Segundos de inmunidad otorgados por cada bloque de oro consumido")
                .defineInRange("protectionSecondsPerGoldBlock", 240, 1, 24 * 60 * 60);
        SOLARFLARE_USE_FIRE = builder
                .comment("true = aplica fuego a jugadores expuestos al sol, false = aplica nausea")
                .define("useFire", true);
        SOLARFLARE_FIRE_SECONDS = builder
                .comment("Segundos de fuego aplicados por exposicion (si useFire = true)")
                .defineInRange("fireSeconds", 4, 1, 60);
        builder.pop();

        builder.comment("Luna Sangrienta (bloodmoon)").push("bloodmoon");
        // 0.0 disables blood moons and 1.0 makes every nightfall one; the default 0.10 is one
        // night in ten on average.
        BLOODMOON_CHANCE_PER_NIGHT = builder
                .comment("Probabilidad (0.0 a 1.0) de que ocurra una Luna Sangrienta al anochecer "
                        + "(0.10 = 10%)")
                .defineInRange("chancePerNight", 0.10D, 0.0D, 1.0D);
        BLOODMOON_TIMESKIP_CHANCE = builder
                .comment("Probabilidad (0.0 a 1.0) de que cada mob hostil eliminado adelante el "
                        + "tiempo")
                .defineInRange("timeSkipChance", 0.25D, 0.0D, 1.0D);
        BLOODMOON_TIMESKIP_TICKS = builder
                .comment("Ticks que se adelanta el tiempo del mundo por cada acierto "
                        + "(100 ticks = 5 segundos)")
                .defineInRange("timeSkipTicks", 100, 1, 24000);
        BLOODMOON_SPEED_BONUS = builder
                .comment("Bonus aditivo de velocidad de movimiento para mobs hostiles "
                        + "(0.1 = +10%)")
                .defineInRange("speedBonus", 0.15D, 0.0D, 5.0D);
        BLOODMOON_DAMAGE_BONUS = builder
                .comment("Bonus aditivo de dano de ataque para mobs hostiles")
                .defineInRange("damageBonus", 2.0D, 0.0D, 50.0D);
        BLOODMOON_FOLLOW_RANGE_BONUS = builder
                .comment("Bonus aditivo de rango de deteccion/persecucion para mobs hostiles")
                .defineInRange("followRangeBonus", 24.0D, 0.0D, 128.0D);
        builder.pop();

        builder.comment("Altar de tributo y avisos (tribute)").push("tribute");
        // With the minimum of 1 the altar converts an item every 20 ticks, since the altar
        // multiplies this value by 20.
        TRIBUTE_CONSUME_INTERVAL_SECONDS = builder
                .comment("Cada cuantos segundos el altar consume UN material del cofre y lo "
                        + "convierte en tiempo de proteccion (1 = lo consume lo mas rapido posible)")
                .defineInRange("consumeIntervalSeconds", 1, 1, 24 * 60 * 60);
        TRIBUTE_ANNOUNCE_INTERVAL_MINUTES = builder
                .comment("Cada cuantos minutos (reales) se avisa en el chat cuanta proteccion "
                        + "queda mientras haya un tributo activo. 0 = desactivar el aviso periodico")
                .defineInRange("announceIntervalMinutes", 30, 0, 24 * 60);
        TRIBUTE_FINAL_WARNINGS = builder
                .comment("true = ademas avisa cuando queden 10 minutos y 1 minuto de proteccion")
                .define("finalWarnings", true);
        builder.pop();

        // Building after all pops turns the collected definitions into the immutable spec; every
        // final field is assigned before this line runs.
        SPEC = builder.build();
    }

    /**
     * Private so the holder is never instantiated; all access goes through the static fields.
     */
    private GlobalEventsConfig() {}
}
