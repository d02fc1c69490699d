package me.dordara.nocursebooks;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;

/** One test for each feature of the plug-in, run in the stand-in server. */
class FeaturesTest extends PluginTest {

    /**
     * The red refusal the plug-in sends when a permission is missing; RulesTest reuses it.
     */
    static final String NO_PERMS = "§cYou do not have permission to do that.";

    @Test
    void enableRegistersRecipeAndListenersAndWritesConfig() throws Exception {
        start(VERSION);
        assertTrue(log.contains("DispellScrolls has been successfully enabled! Version 1.0"));
        assertTrue(log.contains("Made with love by: [dordara]"));
        assertEquals(1, server.getRecipes().size());
        // With no config.yml in the data folder, enabling writes the bundled one, and it must
        // match the resource byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")),
                Files.readAllBytes(new File(plugin.getDataFolder(), "config.yml").toPath()));
    }

    @Test
    void enableRefusesA17Server() throws Exception {
        // A 1.7 version string makes the plug-in disable itself during enable. The steps below
        // check that nothing of it stays active afterwards.
        start("git-Bukkit-stand-in (MC: 1.7.10)");
        assertTrue(log.contains("This plugin doesn't support 1.7 servers, use 1.8+"));
        assertTrue(log.contains("DispellScrolls has been successfully disabled!"));
        assertFalse(plugin.isEnabled());
        player.addPermission("dscroll.give");
        server.dispatchCommand(player, "dscroll give");
        // The click listener does nothing, so the click is not cancelled.
        assertFalse(click(item(Material.IRON_SWORD, Enchantment.DAMAGE_ALL, 1), item(Material.DIAMOND_SWORD, null, 0)).isCancelled());
        // Server.dispatchCommand skips disabled plug-ins, so even a player with dscroll.give only
        // gets this reply.
        assertEquals(singletonList("Unknown command."), player.getMessages());
    }

    @Test
    void disableLogs() throws Exception {
        start(VERSION);
        server.getPluginManager().disablePlugin(plugin);
        // The disable message must be the last thing logged.
        assertEquals("DispellScrolls has been successfully disabled!", log.get(log.size() - 1));
    }

    @Test
    void giveHandsOutABlankScroll() throws Exception {
        start(VERSION);
        player.addPermission("dscroll.give");
        assertTrue(server.dispatchCommand(player, "dscroll give"));
        // The inventory starts empty, and the given scroll is expected in slot 0.
        assertEquals(scroll(BLANK_LORE), player.getInventory().getItem(0));
        assertEquals(singletonList("§aYou were given a dispel scroll."), player.getMessages());
    }

    @Test
    void recipeMakesTheGivenScroll() throws Exception {
        start(VERSION);
        ShapedRecipe recipe = (ShapedRecipe) server.getRecipes().get(0);
        assertArrayEquals(new String[] {"AEA", "APA", "AMA"}, recipe.getShape());
        // A maps to AIR, so only the pearl, the paper and the enchanted book in the middle column
        // are real ingredients.
        assertEquals("{E=ENDER_PEARL, P=PAPER, A=AIR, M=ENCHANTED_BOOK}", recipe.getIngredientMap().toString());
        player.addPermission("dscroll.give");
        server.dispatchCommand(player, "dscroll give");
        // The recipe's result must equal the scroll the command hands out, so crafted and given
        // scrolls are interchangeable.
        assertEquals(player.getInventory().getItem(0), recipe.getResult());
    }

    @Test
    void craftingTheScrollNeedsPermission() throws Exception {
        start(VERSION);
        // Server.craft fires PrepareItemCraftEvent for the scroll recipe. Without dscroll.craft
        // the result is cleared, so nothing is added, the player is told, and by default the
        // inventory is closed.
        server.craft(player);
        assertNull(player.getInventory().getItem(0));
        assertEquals(singletonList(NO_PERMS), player.getMessages());
        assertTrue(player.isInventoryClosed());
        player.addPermission("dscroll.craft");
        server.craft(player);
        assertEquals(scroll(BLANK_LORE), player.getInventory().getItem(0));
    }

    @Test
    void dispelMovesAnEnchantmentOntoTheScroll() throws Exception {
        start(VERSION);
        player.addPermission("dscroll.craft");
        InventoryClickEvent click = dispel(item(Material.DIAMOND_SWORD, Enchantment.DAMAGE_ALL, 3));
        assertTrue(click.isCancelled());
        assertFalse(player.getInventory().getItem(0).getItemMeta().hasEnchants());
        // item() set the repair cost to 5, and dispelling resets it to 0.
        assertEquals(0, player.getInventory().getItem(0).getItemMeta().getRepairCost());
        // The scroll goes back to slot 1 and now lists the enchantment it holds.
        assertEquals(scroll(enchantedLore("§bSharpness 3")), player.getInventory().getItem(1));
        assertNull(player.getItemOnCursor());
        assertEquals(singletonList(Sound.BLOCK_ENCHANTMENT_TABLE_USE), player.getWorld().getPlayedSounds());
    }

    @Test
    void applyMovesTheEnchantmentOntoAnotherItem() throws Exception {
        start(VERSION);
        player.addPermission("dscroll.craft");
        dispel(item(Material.DIAMOND_SWORD, Enchantment.DAMAGE_ALL, 3));
        // apply picks the filled scroll back up from slot 1 and clicks it onto the plain iron
        // sword placed in slot 2.
        InventoryClickEvent click = apply(item(Material.IRON_SWORD, null, 0));
        assertTrue(click.isCancelled());
        ItemStack sword = player.getInventory().getItem(2);
        assertEquals(3, sword.getItemMeta().getEnchantLevel(Enchantment.DAMAGE_ALL));
        assertEquals(0, sword.getItemMeta().getRepairCost());
        // Emptied, the scroll returns blank to slot 1, ready for another dispel.
        assertEquals(scroll(BLANK_LORE), player.getInventory().getItem(1));
        assertNull(player.getItemOnCursor());
        assertEquals(asList(Sound.BLOCK_ENCHANTMENT_TABLE_USE, Sound.BLOCK_ENCHANTMENT_TABLE_USE), player.getWorld().getPlayedSounds());
    }
}
