/*
 * Stand-in for the Minecraft server that hosts plug-ins (not the real API and not a game server).
 * It keeps the version string (setting "server.version"), the log, the plug-in manager and the
 * registered recipes, and does the host's part for typed commands, inventory clicks and crafting.
 */
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final String version = System.getProperty("server.version", "git-Bukkit-stand-in (MC: 1.12.2)");
    private final Logger logger = Logger.getAnonymousLogger();
    private final PluginManager pluginManager;
    private final List<Recipe> recipes = new ArrayList<>();
    private final CommandSender console = logger::info;

    /** Plug-ins get their data folders in pluginsFolder. */
    public Server(File pluginsFolder) {
        pluginManager = new PluginManager(pluginsFolder);
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(System.out);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Bukkit.setServer(this);
    }

    public String getVersion() {
        return version;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }

    /** Hands a typed command (without '/') to the enabled plug-in whose plugin.yml declares it. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            Command command = plugin.getDescription().getCommands().get(words[0].toLowerCase());
            if (command != null && plugin.isEnabled()) {
                if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                    sender.sendMessage(command.getUsage());
                }
                return true;
            }
        }
        sender.sendMessage("Unknown command.");
        return false;
    }

    /** The player clicks with the cursor on a slot: unless a listener cancels, cursor and slot swap. */
    public InventoryClickEvent click(Player player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, slot);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            ItemStack cursor = player.getItemOnCursor();
            player.setItemOnCursor(player.getInventory().getItem(slot));
            player.getInventory().setItem(slot, cursor);
        }
        return event;
    }

    /** The player lays out each registered recipe in a crafting table and takes the result still there. */
    public void craft(Player player) {
        for (Recipe recipe : recipes) {
            logger.info("crafting table: " + recipe);
            PrepareItemCraftEvent event = new PrepareItemCraftEvent(new CraftingInventory(recipe), Collections.singletonList(player));
            pluginManager.callEvent(event);
            ItemStack result = event.getInventory().getResult();
            if (result != null && result.getType() != Material.AIR) {
                player.getInventory().addItem(result);
            }
        }
    }
}
