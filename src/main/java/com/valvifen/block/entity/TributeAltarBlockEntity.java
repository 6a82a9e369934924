/*
 * A 54-slot container block entity that turns items fed in by players or hoppers into protection
 * time against one assigned global event. serverTick drives everything on the server: each tick it
 * makes sure a floating armor-stand label exists, every configured interval it consumes one
 * accepted item and adds ticks to that event's EventData, and once per second it rewrites the
 * label with the event's state. isValidTribute is the single filter shared by manual placement,
 * hopper insertion and consumption, and it rejects everything until setEventType has been called.
 * Items, the event type and the label's UUID are saved, while the two tick counters restart from
 * zero after a load.
 */
package com.valvifen.block.entity;

import com.valvifen.GlobalEventsConfig;
import com.valvifen.event.EventData;
import com.valvifen.event.EventType;
import com.valvifen.event.GlobalEventState;
import com.valvifen.registry.ModBlockEntities;
import com.valvifen.util.Broadcaster;
import com.mojang.logging.LogUtils;

import java.util.UUID;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Altar de tributo.
 *
 * Es un bloque + cofre en uno: tiene su propio inventario persistente
 * de 54 slots (como el cofre grande). El estado (evento asignado)
 * también se guarda.
 *
 * El bloque actual es también un block entity WorldlyContainer: los
 * tributos se pueden introducir automáticamente por tolvas/hoppers.
 *
 * Cada X segundos (configurable), mientras el evento asociado está
 * activo, consume UN material válido que haya en el cofre y lo
 * convierte en segundos de proteccion de ese evento.
 *
 * Mientras el altar tiene un evento asignado, el servidor mantiene una
 * ArmorStand invisible y sin gravedad encima del altar que muestra el
 * nombre del evento y su estado. Su UUID se guarda en
 * {@link #hologramUuid} para actualizarla y eliminarla.
 */
public class TributeAltarBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {

    private static final Logger LOGGER = LogUtils.getLogger();

    private static final int ROWS = 6;
    /**
     * Six rows of nine gives 54 slots, matching the six-row chest menu used for display.
     */
    private static final int SLOTS = ROWS * 9;

    /**
     * Twenty ticks, so the label text is refreshed once per second.
     */
    private static final int HOLOGRAM_PERIOD = 20;
    /**
     * Holds indices 0 through 53; the same array serves every face, so hoppers from any side reach
     * every slot.
     */
    private static final int[] ALL_SLOTS = IntStream.range(0, SLOTS).toArray();

    private NonNullList<ItemStack> items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);

    @Nullable
    private EventType eventType;
    @Nullable
    private UUID hologramUuid;
    /**
     * Neither counter is written to NBT, so both start again at zero when the chunk reloads.
     */
    private int hologramTimer = 0;
    private int consumeTimer = 0;

    public TributeAltarBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TRIBUTE_ALTAR.get(), pos, state);
    }

    /**
     * setChanged marks the block entity dirty so the new type is persisted.
     */
    public void setEventType(@Nullable EventType type) {
        this.eventType = type;
        setChanged();
    }

    @Nullable
    public EventType getEventType() {
        return eventType;
    }

    // ------------------------------------------------------------------
    //  Inventario (mecánica de cofre)
    // ------------------------------------------------------------------

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public int getContainerSize() {
        return SLOTS;
    }

    @Override
    protected Component getDefaultName() {
        // Builds a title like "altar name - event name", falling back to an unknown-event key
        // while no type is assigned.
        return Component.translatable("block.globalevents.tribute_altar")
                .append(Component.literal(" - "))
                .append(Component.translatable(
                        eventType != null ? eventType.translationKey() : "globalevents.event.unknown"));
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory playerInventory) {
        // Usa la misma interfaz visual de cofre grande de 6 filas.
        return ChestMenu.sixRows(containerId, playerInventory, this);
    }

    public void openMenu(Player player) {
        player.openMenu(this);
    }

    // ------------------------------------------------------------------
    //  Hoppers / automatización de tributos
    // ------------------------------------------------------------------

    /**
     * Valida los materiales que cada evento puede consumir como tributo.
     */
    public boolean isValidTribute(ItemStack stack) {
        // Without an assigned event nothing is accepted, so an unconfigured altar refuses every
        // insertion and never consumes.
        if (eventType == null || stack.isEmpty()) {
            return false;
        }
        return switch (eventType) {
            case COLD -> stack.is(Items.COAL);
            case RADRAIN -> stack.is(Items.BAMBOO);
            // Drought is the only event with several accepted items, and each of them grants the
            // same per-ice seconds.
            case DROUGHT -> stack.is(Items.ICE)
                    || stack.is(Items.PACKED_ICE)
                    || stack.is(Items.WATER_BUCKET);
            case SOLARFLARE -> stack.is(Items.GOLD_BLOCK);
            default -> false;
        };
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return isValidTribute(stack);
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        return ALL_SLOTS;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side) {
        return isValidTribute(stack);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        // Always false, so hoppers and other automation can only add items to the altar, never
        // pull them out.
        return false;
    }

    // ------------------------------------------------------------------
    //  Tick server-side
    // ------------------------------------------------------------------

    public static void serverTick(Level level, BlockPos pos, BlockState state,
            TributeAltarBlockEntity be) {
        // Client-side ticks stop here; the label, consumption and persistence all happen on the
        // server only.
        if (!(level instanceof ServerLevel serverLevel)) return;
        if (be.eventType == null) return;

        // Checked on every tick, so a removed stand is recreated on the next tick.
        try {
            be.ensureHologram(serverLevel, pos);
        } catch (Exception e) {
            LOGGER.error("[globalevents] No se pudo crear/actualizar el holograma del altar en {}: {}", pos, e.toString(), e);
        }

        be.hologramTimer++;
        be.consumeTimer++;

        // Read from the config every tick, so a changed interval applies immediately; with the
        // value 3 this is 60 ticks, and >= lets a timer that already passed a newly lowered
        // interval fire at once.
        int consumeIntervalTicks = GlobalEventsConfig.TRIBUTE_CONSUME_INTERVAL_SECONDS.get() * 20;
        if (be.consumeTimer >= consumeIntervalTicks) {
            be.consumeTimer = 0;
            be.tryConsumeTribute(serverLevel);
        }

        if (be.hologramTimer >= HOLOGRAM_PERIOD) {
            be.hologramTimer = 0;
            try {
                be.updateHologramText(serverLevel);
            } catch (Exception e) {
                LOGGER.error("[globalevents] No se pudo actualizar el texto del holograma en {}: {}", pos, e.toString(), e);
            }
        }
    }

    /**
     * Busca el primer slot con un material válido y, si lo hay, lo
     * consume y otorga proteccion del evento asociado a este altar.
     */
    private void tryConsumeTribute(ServerLevel level) {
        // Returning when the event is inactive leaves every item in the chest, so tribute is never
        // spent while it would have no effect.
        GlobalEventState state = GlobalEventState.get(level);
        EventData data = state.of(eventType);
        if (!data.active) return;

        // Scans slots in order and stops at the first accepted stack, so one call removes exactly
        // one item.
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!isValidTribute(stack)) continue;

            // Shrinks the stack held in the list in place, which empties the slot when it held a
            // single item.
            stack.shrink(1);
            setChanged();

            int secondsGranted = switch (eventType) {
                case COLD -> GlobalEventsConfig.COLD_PROTECTION_SECONDS_PER_COAL.get();
                case RADRAIN -> GlobalEventsConfig.RADRAIN_PROTECTION_SECONDS_PER_BAMBOO.get();
                case DROUGHT -> GlobalEventsConfig.DROUGHT_PROTECTION_SECONDS_PER_ICE.get();
                case SOLARFLARE -> GlobalEventsConfig.SOLARFLARE_PROTECTION_SECONDS_PER_GOLD_BLOCK.get();
                default -> 0;
            };

            // Only when protection goes from none to some does this reset startAnnounceDelay to
            // 100 ticks, five seconds; feeding an already protected event just extends it.
            if (!data.isMitigated()) {
                data.startAnnounceDelay = 20 * 5;
            }
            // The L suffix makes the product a long; a coal worth the default 300 seconds adds
            // 6000 ticks to whatever remains.
            data.mitigationTicksLeft += secondsGranted * 20L;
            return;
        }
    }

    // ------------------------------------------------------------------
    //  Holograma (ArmorStand invisible con nombre del evento)
    // ------------------------------------------------------------------

    private void ensureHologram(ServerLevel level, BlockPos pos) {
        // The stored UUID is reused only while it still resolves to an armor stand in this level;
        // otherwise, once the chunk's entities have loaded, a new stand is spawned.
        if (hologramUuid != null) {
            Entity existing = level.getEntity(hologramUuid);
            if (existing instanceof ArmorStand) {
                return;
            }
            // A missing stand in a chunk whose entities are not loaded yet may still exist on
            // disk, so spawning is deferred to avoid creating a duplicate label.
            if (!level.areEntitiesLoaded(ChunkPos.asLong(pos))) return;
        }

        ArmorStand stand = new ArmorStand(EntityType.ARMOR_STAND, level);
        // Centred on the block and lifted 1.3 blocks so the name floats above it.
        stand.setPos(pos.getX() + 0.5, pos.getY() + 1.3, pos.getZ() + 0.5);
        stand.setInvisible(true);
        stand.setNoGravity(true);
        stand.setInvulnerable(true);
        stand.setSilent(true);
        stand.setNoBasePlate(true);
        stand.setCustomNameVisible(true);
        stand.setCustomName(Component.translatable(
                eventType != null ? eventType.translationKey() : "globalevents.event.unknown"));
        // On failure the stored UUID stays as it was, so the next tick retries the spawn.
        if (!level.addFreshEntity(stand)) {
            LOGGER.warn("[globalevents] addFreshEntity devolvió false para el holograma en {}", pos);
            return;
        }
        // Storing the new UUID and marking dirty lets the same stand be found again after a reload
        // instead of spawning another.
        hologramUuid = stand.getUUID();
        setChanged();
    }

    private void updateHologramText(ServerLevel level) {
        if (hologramUuid == null || eventType == null) return;
        Entity entity = level.getEntity(hologramUuid);
        if (!(entity instanceof ArmorStand stand)) return;

        GlobalEventState state = GlobalEventState.get(level);
        EventData data = state.of(eventType);

        Component status;
        if (!data.active) {
            status = Component.translatable("globalevents.hologram.inactive");
        } else if (data.isMitigated()) {
            // Integer division truncates, so 6010 ticks left shows as 300 seconds.
            long seconds = data.mitigationTicksLeft / 20;
            status = Component.translatable(
                    "globalevents.hologram.mitigated",
                    Broadcaster.formatDuration(seconds));
        } else {
            status = Component.translatable("globalevents.hologram.active");
        }

        Component text = Component.translatable(eventType.translationKey())
                .append(" ")
                .append(status);
        stand.setCustomName(text);
    }

    /**
     * Drops the inventory at the block and discards the label; on a client level it does nothing.
     */
    public void dropContentsAndHologram(Level level, BlockPos pos) {
        if (!(level instanceof ServerLevel serverLevel)) return;

        Containers.dropContents(level, pos, this);
        if (hologramUuid != null) {
            Entity entity = serverLevel.getEntity(hologramUuid);
            if (entity != null) {
                entity.discard();
            }
        }
    }

    // ------------------------------------------------------------------
    //  Persistencia
    // ------------------------------------------------------------------

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        if (eventType != null) {
            tag.putString("EventType", eventType.getId());
        }
        if (hologramUuid != null) {
            tag.putUUID("HologramUuid", hologramUuid);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Starting from a fresh empty list means slots missing from the tag load as empty instead
        // of keeping old contents.
        this.items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, this.items, registries);
        // Both fields are replaced only when their key exists, so an absent key leaves the current
        // value in place.
        if (tag.contains("EventType")) {
            eventType = EventType.byId(tag.getString("EventType"));
        }
        if (tag.hasUUID("HologramUuid")) {
            hologramUuid = tag.getUUID("HologramUuid");
        }
    }
}
