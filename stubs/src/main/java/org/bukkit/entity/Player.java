/* Stand-in for a player (not the real API). */
package org.bukkit.entity;

public class Player extends HumanEntity {

    public Player(String name) {
        super(name);
    }

    /** Nothing to do: no game client is connected to resend the inventory to. */
    public void updateInventory() {
    }
}
