/* Stand-in for an item meta's anvil repair cost (not the real API). */
package org.bukkit.inventory.meta;

public interface Repairable {

    int getRepairCost();

    void setRepairCost(int cost);
}
