/*
 * Lists the five global events, each with a command id, a mitigation item and whether mitigation
 * is offered. The id feeds command literals, translation keys and lookup through byId.
 */
package com.valvifen.event;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public enum EventType {
    COLD("cold", Items.COAL, true),
    RADRAIN("radrain", Items.BAMBOO, true),
    DROUGHT("drought", Items.ICE, true),
    SOLARFLARE("solarflare", Items.GOLD_BLOCK, true),
    /**
     * BLOODMOON has no mitigation item, so getMitigationItem returns null for it; check
     * hasMitigation first.
     */
    BLOODMOON("bloodmoon", null, false);

    private final String id;
    private final Item mitigationItem;
    private final boolean hasMitigation;

    EventType(String id, Item mitigationItem, boolean hasMitigation) {
        this.id = id;
        this.mitigationItem = mitigationItem;
        this.hasMitigation = hasMitigation;
    }

    public String getId() { return id; }
    public Item getMitigationItem() { return mitigationItem; }
    public boolean hasMitigation() { return hasMitigation; }
    public String translationKey() { return "globalevents.event." + id; }

    /**
     * Matching ignores case, so "BloodMoon" finds BLOODMOON; an unknown id returns null instead of
     * throwing.
     */
    public static EventType byId(String id) {
        for (EventType t : values()) {
            if (t.id.equalsIgnoreCase(id)) return t;
        }
        return null;
    }
}
