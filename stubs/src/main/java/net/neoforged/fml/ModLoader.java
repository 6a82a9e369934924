// Plain stand-in, not NeoForge's code.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Finds each mods.toml on the class path and loads the mod beside it, as the loader does. */
public final class ModLoader {
    private static final List<ModContainer> MODS = new ArrayList<>();

    private ModLoader() {}

    public static synchronized void load(Path gameDir) throws Exception {
        boolean first = MODS.isEmpty();
        if (first) {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Enumeration<URL> tomls = loader.getResources("META-INF/neoforge.mods.toml");
            while (tomls.hasMoreElements()) {
                MODS.add(construct(Path.of(tomls.nextElement().toURI()), loader));
            }
            // Only these four registries get a RegisterEvent, in this order; NeoForge posts one
            // for every registry.
            for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB)) {
                MODS.forEach(mod -> mod.getEventBus().post(new RegisterEvent(registry)));
            }
        }
        MODS.forEach(mod -> mod.loadConfigs(gameDir.resolve("config")));
        if (first) {
            MODS.forEach(mod -> mod.getEventBus().post(new RegisterPayloadHandlersEvent()));
        }
    }

    private static ModContainer construct(Path toml, ClassLoader loader) throws Exception {
        // Only the first [[mods]] entry is loaded; NeoForge loads every entry in the file.
        List<Config> mods = TomlFormat.instance().createParser().parse(Files.readString(toml)).get("mods");
        String modId = mods.get(0).get("modId");
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId, modBus);
        Path root = toml.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // Always treats the game as a client; NeoForge tests the side it actually runs on.
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                // Needs a public (IEventBus, ModContainer) constructor; NeoForge also accepts
                // other parameter sets.
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            }
        }
        return container;
    }
}
