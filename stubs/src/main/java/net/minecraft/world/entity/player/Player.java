// Plain stand-in, not Minecraft's code.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    /** survival, creative or spectator. */
    public String gameMode = "survival";
    public AbstractContainerMenu containerMenu;
    private float exhaustion;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCreative() {
        return gameMode.equals("creative");
    }

    public boolean isSpectator() {
        return gameMode.equals("spectator");
    }

    public void causeFoodExhaustion(float exhaustion) {
        // Adds even in creative, unlike Minecraft, which skips invulnerable players.
        this.exhaustion += exhaustion;
    }

    public float getExhaustion() {
        return exhaustion;
    }

    public void openMenu(MenuProvider provider) {
        // Always uses container id 1 and prints the menu, unlike Minecraft, which counts ids
        // upward and sends the menu to the client.
        containerMenu = provider.createMenu(1, inventory, this);
        System.out.println("[to " + name + ", menu] \"" + provider.getDisplayName().getString() + "\" " + containerMenu);
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        ItemEntity item = new ItemEntity(level(), getX(), getY(), getZ(), stack.copy());
        stack.setCount(0);
        level().addFreshEntity(item);
        return item;
    }

    public void sendSystemMessage(Component message) {
        displayClientMessage(message, false);
    }

    public void displayClientMessage(Component message, boolean overlay) {
        System.out.println("[to " + name + ", " + (overlay ? "action bar" : "chat") + "] " + message.getString());
    }

    @Override
    public String toString() {
        return super.toString() + " " + name;
    }
}
