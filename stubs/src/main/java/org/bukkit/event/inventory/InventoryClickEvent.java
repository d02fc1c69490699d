/* Stand-in for the event of a click with the cursor on an inventory slot (not the real API). */
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final HumanEntity whoClicked;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity whoClicked, int slot) {
        this.whoClicked = whoClicked;
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    /** The item in the clicked slot now, null when it is empty. */
    public ItemStack getCurrentItem() {
        return whoClicked.getInventory().getItem(slot);
    }

    /** The clicker's cursor item now, an AIR stack when it is empty. */
    public ItemStack getCursor() {
        ItemStack cursor = whoClicked.getItemOnCursor();
        return cursor == null ? new ItemStack(Material.AIR) : cursor;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
