/*
 * Registers one creative tab under the globalevents namespace that holds the tribute altar item.
 * The tab uses the altar item as its icon.
 */
package com.valvifen.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "globalevents");

    /**
     * Both the icon and the display items are suppliers evaluated after registration, so
     * ModItems.TRIBUTE_ALTAR.get() is safe to call here. displayItems adds only the altar, and the
     * title resolves from the itemGroup.globalevents key.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> GLOBAL_EVENTS_TAB =
            TABS.register(
                    "global_events",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup.globalevents"))
                            .icon(() -> ModItems.TRIBUTE_ALTAR.get().getDefaultInstance())
                            .displayItems((params, output) -> output.accept(ModItems.TRIBUTE_ALTAR.get()))
                            .build());

    private ModCreativeTabs() {}
}
