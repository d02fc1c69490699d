/*
 * Stand-in for a human in the world (not the real API): its permissions, game mode, 36-slot
 * inventory, the item on its cursor, and the messages it was sent (kept and logged).
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity implements CommandSender {

    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final World world = new World();
    private final Location location = new Location();
    private GameMode gameMode = GameMode.SURVIVAL;
    private ItemStack itemOnCursor;
    private boolean inventoryClosed;

    public HumanEntity(String name) {
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        Bukkit.getLogger().info("to " + name + ": " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    /**
     * Only nodes added through addPermission count in this stub; in Bukkit, hasPermission also
     * follows operator status and permission defaults.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** null when the cursor is empty. */
    public ItemStack getItemOnCursor() {
        return itemOnCursor;
    }

    public void setItemOnCursor(ItemStack item) {
        itemOnCursor = item;
    }

    /**
     * This stub only sets the flag that isInventoryClosed reports, while Bukkit's closeInventory
     * closes the player's open inventory view.
     */
    public void closeInventory() {
        inventoryClosed = true;
    }

    public boolean isInventoryClosed() {
        return inventoryClosed;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }
}
