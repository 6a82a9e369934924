// Plain stand-in, not Minecraft's code.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    /**
     * Ignores inventory and builds no slots; Minecraft adds slots for the container and the
     * player's inventory.
     */
    public ChestMenu(int containerId, Inventory inventory, Container container, int rows) {
        super(containerId);
        this.container = container;
        this.rows = rows;
    }

    public static ChestMenu sixRows(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(containerId, inventory, container, 6);
    }

    public Container getContainer() {
        return container;
    }

    @Override
    public String toString() {
        List<String> stacks = new ArrayList<>();
        for (int i = 0; i < rows * 9; i++) {
            if (!container.getItem(i).isEmpty()) stacks.add(container.getItem(i).toString());
        }
        return rows * 9 + " slots " + stacks;
    }
}
