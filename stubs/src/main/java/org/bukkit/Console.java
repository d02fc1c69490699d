/*
 * The stand-in server's console (not a game server): loads the plug-in jar named by the first
 * argument, enables it, and plays one player's actions read from standard input until "stop".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        JavaPlugin plugin = server.getPluginManager().loadPlugin(new File(args[0]));
        Player player = new Player("Steve");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (line.startsWith("/") ? "/" : words[0]) {
                    case "/":
                        server.dispatchCommand(player, line.substring(1));
                        break;
                    case "give":
                        ItemStack item = new ItemStack(Material.valueOf(words[1].toUpperCase()));
                        ItemMeta meta = item.getItemMeta();
                        for (int i = 2; i + 1 < words.length; i += 2) {
                            meta.addEnchant(Enchantment.valueOf(words[i].toUpperCase()), Integer.parseInt(words[i + 1]), true);
                            item.setItemMeta(meta);
                        }
                        player.getInventory().addItem(item);
                        break;
                    case "perm":
                        player.addPermission(words[1]);
                        break;
                    case "gamemode":
                        player.setGameMode(GameMode.valueOf(words[1].toUpperCase()));
                        break;
                    case "click":
                        server.click(player, Integer.parseInt(words[1]));
                        break;
                    case "craft":
                        server.craft(player);
                        break;
                    case "inv":
                        for (int i = 0; i < player.getInventory().getSize(); i++) {
                            if (player.getInventory().getItem(i) != null) {
                                System.out.println("slot " + i + ": " + player.getInventory().getItem(i));
                            }
                        }
                        System.out.println("cursor: " + player.getItemOnCursor());
                        break;
                    default:
                        server.dispatchCommand(server.getConsoleSender(), line);
                }
            } catch (RuntimeException e) {
                System.out.println("Could not do that: " + e);
            }
        }
        server.getPluginManager().disablePlugin(plugin);
    }
}
