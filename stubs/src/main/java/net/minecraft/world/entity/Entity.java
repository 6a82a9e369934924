// Plain stand-in, not Minecraft's code.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    @Nullable
    private Component customName;
    private boolean invisible;
    protected boolean invulnerable;
    private int remainingFireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setCustomName(@Nullable Component name) {
        this.customName = name;
    }

    /**
     * Ignored here, while Minecraft stores whether the name shows.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    /** Nothing falls here. */
    public void setNoGravity(boolean noGravity) {
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /**
     * Ignored here, while Minecraft stores it to mute the entity's sounds.
     */
    public void setSilent(boolean silent) {
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20.0F));
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void tick() {
        // Only counts fire down, with no fire damage, movement or other updates Minecraft does
        // each tick.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public void discard() {
        level.removeEntity(this);
    }

    @Override
    public String toString() {
        return type.id() + (customName != null ? " \"" + customName.getString() + "\"" : "")
                + String.format(" at %.1f %.1f %.1f", x, y, z) + (invisible ? " invisible" : "");
    }
}
