// Plain stand-in, not Minecraft's code.
package net.minecraft.world.entity;

import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public record EntityType<T extends Entity>(String id) {
    public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>("armor_stand");
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item");
    public static final EntityType<Player> PLAYER = new EntityType<>("player");
    public static final EntityType<Monster> ZOMBIE = new EntityType<>("zombie");
}
