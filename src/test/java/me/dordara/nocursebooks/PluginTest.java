package me.dordara.nocursebooks;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** Runs the plug-in from target/classes in the stand-in server, as the server loads it, with one player. */
abstract class PluginTest {

    static final String VERSION = "git-Bukkit-stand-in (MC: 1.12.2)";
    static final List<String> BLANK_LORE = Arrays.asList("§7Click onto an enchanted item", "§7to take an enchantment off it.");

    final List<String> log = new ArrayList<>();
    final Player player = new Player("Steve");
    Server server;
    Main plugin;

    /** Starts a server of that version; configLines, when given, are an existing config.yml in the data folder. */
    void start(String version, String... configLines) throws Exception {
        System.setProperty("server.version", version);
        File plugins = Files.createTempDirectory(Paths.get("target"), "plugins").toFile();
        if (configLines.length > 0) {
            File dataFolder = new File(plugins, "DispellScrolls");
            dataFolder.mkdirs();
            Files.write(new File(dataFolder, "config.yml").toPath(), Arrays.asList(configLines));
        }
        server = new Server(plugins);
        server.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        plugin = (Main) server.getPluginManager().loadPlugin(new File("target/classes"));
    }

    /** An item with repair cost 5 and, unless enchant is null, that enchantment. */
    static ItemStack item(Material type, Enchantment enchant, int level) {
        ItemStack item = new ItemStack(type);
        ItemMeta meta = item.getItemMeta();
        if (enchant != null) {
            meta.addEnchant(enchant, level, true);
        }
        meta.setRepairCost(5);
        item.setItemMeta(meta);
        return item;
    }

    static ItemStack scroll(List<String> lore) {
        ItemStack scroll = new ItemStack(Material.PAPER);
        ItemMeta meta = scroll.getItemMeta();
        meta.setDisplayName("§5Dispel Scroll");
        meta.setLore(lore);
        scroll.setItemMeta(meta);
        return scroll;
    }

    static List<String> enchantedLore(String enchantLine) {
        return Arrays.asList("§7Click onto an item", "§7to put this enchantment on it.", " ", "§dHolds (1/1): ", enchantLine);
    }

    /** The item goes into slot 0, a scroll from /dscroll give into slot 1; the player picks the scroll up and clicks it onto the item. */
    InventoryClickEvent dispel(ItemStack item) {
        player.getInventory().setItem(0, item);
        player.addPermission("dscroll.give");
        server.dispatchCommand(player, "dscroll give");
        server.click(player, 1);
        return server.click(player, 0);
    }

    /** The player clicks with cursor onto current, which lies in slot 0. */
    InventoryClickEvent click(ItemStack cursor, ItemStack current) {
        player.setItemOnCursor(cursor);
        player.getInventory().setItem(0, current);
        return server.click(player, 0);
    }

    /** The target goes into slot 2; the player picks up the scroll in slot 1 and clicks it onto the target. */
    InventoryClickEvent apply(ItemStack target) {
        player.getInventory().setItem(2, target);
        server.click(player, 1);
        return server.click(player, 2);
    }
}
