/*
 * Tribute altar block that keeps no state itself and forwards everything to the
 * TributeAltarBlockEntity at its position. A server-only ticker drives the entity each tick, a
 * right-click on the server opens its menu, placing an altar item copies the event id from the
 * stack's custom data into the entity, and replacing the block with a different block drops the
 * stored tribute and removes the hologram. Each of these first looks up the block entity and does
 * nothing when it is not an altar.
 */
package com.valvifen.block;

import com.valvifen.block.entity.TributeAltarBlockEntity;
import com.valvifen.event.EventType;
import com.valvifen.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Bloque del altar de tributo: el inventario, el evento y el holograma
 * viven en {@link TributeAltarBlockEntity}.
 */
public class TributeAltarBlock extends BaseEntityBlock {

    /**
     * simpleCodec builds the codec from a Properties-only constructor, so the block must keep a
     * constructor of that shape; codec() hands out this shared instance.
     */
    public static final MapCodec<TributeAltarBlock> CODEC = simpleCodec(TributeAltarBlock::new);

    public TributeAltarBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TributeAltarBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * On the client no ticker is attached at all; on the server createTickerHelper yields
     * serverTick only when the requested type is the registered TRIBUTE_ALTAR type and null for
     * any other type.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Timers and holograms run on the server only.
        return level.isClientSide() ? null
                : createTickerHelper(type, ModBlockEntities.TRIBUTE_ALTAR.get(), TributeAltarBlockEntity::serverTick);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof TributeAltarBlockEntity altar) {
            altar.openMenu(player);
        }
        // SUCCESS is returned on both sides, even when no altar entity is found, so the click
        // always counts as handled and goes no further.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // The event id comes from the custom data that GlobalEventCommand.giveChest writes.
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // A stack with no custom data, or a position that holds no altar entity, leaves the
        // entity's event type as it was.
        if (data != null && level.getBlockEntity(pos) instanceof TributeAltarBlockEntity altar) {
            altar.setEventType(EventType.byId(data.copyTag().getString("GlobalEventType")));
        }
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only a real block change drops the tribute; the same block set again keeps it.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof TributeAltarBlockEntity altar) {
            // This runs before super.onRemove, which removes the block entity, so the altar's
            // inventory can still be read and dropped here.
            altar.dropContentsAndHologram(level, pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
