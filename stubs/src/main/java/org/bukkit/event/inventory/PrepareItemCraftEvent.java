/* Stand-in for the event of a recipe laid out in a crafting table, before the result is taken (not the real API). */
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

public class PrepareItemCraftEvent {

    private final CraftingInventory inventory;
    private final List<HumanEntity> viewers;

    public PrepareItemCraftEvent(CraftingInventory inventory, List<HumanEntity> viewers) {
        this.inventory = inventory;
        this.viewers = viewers;
    }

    public Recipe getRecipe() {
        return inventory.getRecipe();
    }

    public List<HumanEntity> getViewers() {
        return viewers;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }
}
