/*
 * Mod entry point: NeoForge constructs it with the mod event bus, and the constructor hooks the
 * four deferred registers (blocks, items, block entities, creative tabs) and the
 * GlobalEventsNetwork listener onto that bus before its registration events fire, then registers
 * the COMMON config spec.
 */
package com.valvifen;

import com.valvifen.networck.GlobalEventsNetwork;
import com.valvifen.registry.ModBlockEntities;
import com.valvifen.registry.ModBlocks;
import com.valvifen.registry.ModCreativeTabs;
import com.valvifen.registry.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("globalevents")
public class GlobalEvents {

    public GlobalEvents(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);
        modEventBus.addListener(GlobalEventsNetwork::register);
        modContainer.registerConfig(ModConfig.Type.COMMON, GlobalEventsConfig.SPEC);
    }
}
