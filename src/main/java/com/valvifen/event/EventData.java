/*
 * Holds one event's active flag and remaining mitigation ticks, and save and load map both to NBT
 * keys. isInEffect combines the two, so an active event is suppressed while mitigation ticks
 * remain.
 */
package com.valvifen.event;

import net.minecraft.nbt.CompoundTag;

/**
 * Persisted state of a single global event.
 */
public class EventData {
    public boolean active = false;
    /** Remaining ticks of mitigation. 0 = not mitigated. */
    public long mitigationTicksLeft = 0;
    /** Runtime-only announcement timing; not saved. */
    public transient long announceTimer = 0;
    public transient int startAnnounceDelay = 0;

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("Active", active);
        tag.putLong("MitigationTicksLeft", mitigationTicksLeft);
        return tag;
    }

    public static EventData load(CompoundTag tag) {
        EventData data = new EventData();
        // Missing keys read as false and 0, so an empty tag loads as an inactive, unmitigated
        // event.
        data.active = tag.getBoolean("Active");
        data.mitigationTicksLeft = tag.getLong("MitigationTicksLeft");
        return data;
    }

    public boolean isMitigated() {
        return mitigationTicksLeft > 0;
    }

    /**
     * For example, an active event with mitigationTicksLeft 200 is not in effect; once the count
     * reaches 0, it is.
     */
    public boolean isInEffect() {
        return active && !isMitigated();
    }
}
