/*
 * Keeps one EventData per EventType in saved data that always lives on the overworld, whichever
 * level asks for it. It is written as one compound per event id, and load keeps defaults for ids
 * that are missing.
 */
package com.valvifen.event;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persistent world data holding the per-event state. All state lives in the
 * Overworld's data storage.
 */
public class GlobalEventState extends SavedData {

    public static final String ID = "globalevents_state";

    /**
     * The constructor fills every type, so a lookup never returns null, even for types added after
     * a save was written.
     */
    private final Map<EventType, EventData> events = new EnumMap<>(EventType.class);

    public GlobalEventState() {
        for (EventType type : EventType.values()) {
            events.put(type, new EventData());
        }
    }

    /**
     * The null data-fixer type means no conversion step runs on load.
     */
    public static SavedData.Factory<GlobalEventState> factory() {
        return new SavedData.Factory<>(GlobalEventState::new, GlobalEventState::load, null);
    }

    public static GlobalEventState get(ServerLevel anyLevel) {
        // Shared data is always parked on the Overworld regardless of which level asks.
        ServerLevel overworld = anyLevel.getServer().overworld();
        GlobalEventState state = overworld.getDataStorage().computeIfAbsent(factory(), ID);
        // Marking dirty on every fetch makes sure the next world save writes changes that callers
        // make directly to EventData fields.
        state.setDirty();
        return state;
    }

    public EventData of(EventType type) {
        // The fallback only matters if an entry is somehow missing, since the constructor and load
        // fill every type.
        return events.computeIfAbsent(type, t -> new EventData());
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        for (Map.Entry<EventType, EventData> entry : events.entrySet()) {
            tag.put(entry.getKey().getId(), entry.getValue().save());
        }
        return tag;
    }

    public static GlobalEventState load(CompoundTag tag, HolderLookup.Provider registries) {
        GlobalEventState state = new GlobalEventState();
        for (EventType type : EventType.values()) {
            if (tag.contains(type.getId())) {
                state.events.put(type, EventData.load(tag.getCompound(type.getId())));
            }
        }
        return state;
    }
}
