// Plain stand-in, not Minecraft's code.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final DamageSources damageSources = new DamageSources();
    private int particlesSent;

    public ServerLevel(MinecraftServer server, CompoundTag saved) {
        this.server = server;
        this.dataStorage = new DimensionDataStorage(saved.getCompound("Data"));
        this.dayTime = saved.getLong("DayTime");
        this.rainTime = saved.getInt("RainTime");
        this.raining = saved.getBoolean("Raining");
        CompoundTag placed = saved.getCompound("Blocks");
        for (String key : placed.getAllKeys()) {
            String[] xyz = key.split(" ");
            BlockPos pos = new BlockPos(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
            setBlockAndUpdate(pos, Blocks.byId(placed.getCompound(key).getString("id")).defaultBlockState());
            if (getBlockEntity(pos) != null) getBlockEntity(pos).loadWithComponents(placed.getCompound(key).getCompound("entity"), null);
        }
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.put("Data", dataStorage.save());
        tag.putLong("DayTime", dayTime);
        tag.putInt("RainTime", rainTime);
        tag.putBoolean("Raining", raining);
        CompoundTag placed = new CompoundTag();
        blocks.forEach((pos, state) -> {
            CompoundTag block = new CompoundTag();
            block.putString("id", state.getBlock().toString());
            if (getBlockEntity(pos) != null) block.put("entity", getBlockEntity(pos).saveWithoutMetadata(null));
            placed.put(pos.toString(), block);
        });
        tag.put("Blocks", placed);
        return tag;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) {
        // clearTime is ignored here, while Minecraft stores it as the clear-weather countdown.
        this.rainTime = rainTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    public int getRainTime() {
        return rainTime;
    }

    public int sendParticles(DustParticleOptions particle, double x, double y, double z, int count, double xDist,
            double yDist, double zDist, double speed) {
        // Only adds to a counter, where Minecraft sends the particles to players in range.
        particlesSent += count;
        return count;
    }

    /** Entities are not saved, so none are still loading. */
    public boolean areEntitiesLoaded(long chunkPos) {
        return true;
    }

    public int getParticlesSent() {
        return particlesSent;
    }

    @SuppressWarnings("unchecked")
    public void tick() {
        dayTime++;
        // Rain simply ends when its countdown runs out, while Minecraft's weather cycle also
        // starts new rain and thunder spells.
        if (raining && --rainTime <= 0) {
            raining = false;
            thundering = false;
        }
        for (BlockEntity blockEntity : blockEntities.values().toArray(new BlockEntity[0])) {
            BlockState state = blockEntity.getBlockState();
            if (!(state.getBlock() instanceof BaseEntityBlock block)) continue;
            BlockEntityTicker<BlockEntity> ticker = block.getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
        getEntities().forEach(Entity::tick);
    }
}
