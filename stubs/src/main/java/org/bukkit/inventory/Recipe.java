/* Stand-in for a crafting recipe (not the real API). */
package org.bukkit.inventory;

public interface Recipe {

    ItemStack getResult();
}
