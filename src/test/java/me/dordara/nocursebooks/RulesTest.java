/*
 * Tests the rules and error paths behind the features. These are the command's error messages and
 * their order, keeping and reading an existing config.yml, which enchantments each item type
 * accepts, and how enchantment names appear in scroll lore. They also cover which clicks the
 * listener refuses or ignores, and the enchantment blacklist. Some tests pass config lines to
 * start, which writes them to the data folder before the plug-in loads.
 */
package me.dordara.nocursebooks;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/** The rules and error paths the features rest on. */
class RulesTest extends PluginTest {

    @Test
    void commandErrorPathsInOrder() throws Exception {
        start(VERSION);
        // The console sender answers through the server logger, so its refusal shows up in log
        // rather than in player messages.
        server.dispatchCommand(server.getConsoleSender(), "dscroll give");
        assertTrue(log.contains("§cConsoles can't give themselves scrolls, you silly!"));
        server.dispatchCommand(player, "dscroll give now");
        server.dispatchCommand(player, "dscroll");
        server.dispatchCommand(player, "dscroll give");
        player.addPermission("dscroll.give");
        server.dispatchCommand(player, "dscroll take");
        // The messages come in this order: too many arguments, missing argument, then the
        // permission refusal, so the argument-count checks run even for a player without
        // dscroll.give. With permission, an unknown subcommand makes onCommand return false, and
        // dispatchCommand then sends the declared usage.
        assertEquals(asList("§cToo many arguments. Usage: /dscroll give", "§cMissing argument. Usage: /dscroll give",
                FeaturesTest.NO_PERMS, "/dscroll give"), player.getMessages());
        // None of these commands handed out a scroll.
        assertNull(player.getInventory().getItem(0));
    }

    @Test
    void existingConfigIsKeptAndReadAndOtherRecipesAreNotTouched() throws Exception {
        start(VERSION, "close-inv: false");
        // The existing file is left as it was and not overwritten with the bundled defaults.
        assertEquals(singletonList("close-inv: false"), Files.readAllLines(new File(plugin.getDataFolder(), "config.yml").toPath()));
        // A bow recipe is added beside the plug-in's, so craft lays out both recipes.
        server.addRecipe(new ShapedRecipe(new ItemStack(Material.BOW)));
        server.craft(player);
        assertEquals(singletonList(FeaturesTest.NO_PERMS), player.getMessages());
        // Only the scroll recipe is refused, with one message, and close-inv false keeps the
        // inventory open. The bow is crafted into slot 0, and no scroll appears in slot 1.
        assertFalse(player.isInventoryClosed());
        assertEquals(new ItemStack(Material.BOW), player.getInventory().getItem(0));
        assertNull(player.getInventory().getItem(1));
    }

    @Test
    void compatibilityGroups() throws Exception {
        start(VERSION);
        ItemRecognise recognise = new ItemRecognise();
        // Sweeping Edge fits any sword, Efficiency does not fit a sword, axes take Silk Touch, and
        // the elytra takes Thorns. A bow does not take Lure, a rod takes Mending, helmets take
        // Unbreaking, and plain paper takes nothing.
        assertTrue(recognise.hasCompatibleEnchant(Material.GOLD_SWORD, Enchantment.SWEEPING_EDGE));
        assertFalse(recognise.hasCompatibleEnchant(Material.DIAMOND_SWORD, Enchantment.DIG_SPEED));
        assertTrue(recognise.hasCompatibleEnchant(Material.WOOD_AXE, Enchantment.SILK_TOUCH));
        assertTrue(recognise.hasCompatibleEnchant(Material.ELYTRA, Enchantment.THORNS));
        assertFalse(recognise.hasCompatibleEnchant(Material.BOW, Enchantment.LURE));
        assertTrue(recognise.hasCompatibleEnchant(Material.FISHING_ROD, Enchantment.MENDING));
        assertTrue(recognise.hasCompatibleEnchant(Material.DIAMOND_HELMET, Enchantment.DURABILITY));
        assertFalse(recognise.hasCompatibleEnchant(Material.PAPER, Enchantment.DURABILITY));
    }

    @Test
    void levelOneHasNoNumberAndCursesAreRed() throws Exception {
        start(VERSION);
        player.addPermission("dscroll.craft");
        dispel(item(Material.BOW, Enchantment.ARROW_FIRE, 1));
        // A level-1 enchantment is written without a number, in aqua.
        assertEquals(scroll(enchantedLore("§bFlame")), player.getInventory().getItem(1));
        apply(item(Material.BOW, null, 0));
        assertEquals(1, player.getInventory().getItem(2).getItemMeta().getEnchantLevel(Enchantment.ARROW_FIRE));

        // Slot 1 is emptied first, so the fresh scroll from the next dispel call is the one
        // checked there.
        player.getInventory().setItem(1, null);
        dispel(item(Material.IRON_HELMET, Enchantment.VANISHING_CURSE, 2));
        // A curse is written in red, and the helmet's level 2 is not shown.
        assertEquals(scroll(enchantedLore("§cCurse of Vanishing")), player.getInventory().getItem(1));
    }

    @Test
    void refusedClicksChangeNothing() throws Exception {
        start(VERSION);
        ItemStack sword = item(Material.DIAMOND_SWORD, Enchantment.DAMAGE_ALL, 3);
        assertFalse(click(scroll(BLANK_LORE), sword.clone()).isCancelled());
        assertEquals(sword, player.getItemOnCursor());
        // An enchanted item clicked onto another item is ignored and adds no message.
        click(item(Material.IRON_SWORD, Enchantment.DAMAGE_ALL, 1), sword.clone());

        player.addPermission("dscroll.craft");
        player.setGameMode(GameMode.CREATIVE);
        assertTrue(click(scroll(BLANK_LORE), sword.clone()).isCancelled());
        assertEquals(sword, player.getInventory().getItem(0));
        // Two messages in total: the permission refusal from the first click and the creative-mode
        // refusal. The ignored click sent nothing.
        assertEquals(asList(FeaturesTest.NO_PERMS, "§cScrolls cannot be used in creative mode."), player.getMessages());
        player.setGameMode(GameMode.SURVIVAL);

        // paper onto paper, a paper named part of the scroll's name, and an item with no name: ignored
        assertFalse(click(scroll(BLANK_LORE), new ItemStack(Material.PAPER)).isCancelled());
        ItemStack note = scroll(BLANK_LORE);
        ItemMeta meta = note.getItemMeta();
        meta.setDisplayName("Scroll");
        note.setItemMeta(meta);
        // "Scroll" is only part of the scroll's display name, so this paper is not treated as a
        // scroll and the click goes through.
        assertFalse(click(note, sword.clone()).isCancelled());
        assertEquals(sword, player.getItemOnCursor());
        assertFalse(click(item(Material.IRON_SWORD, Enchantment.DAMAGE_ALL, 1), sword.clone()).isCancelled());
        // None of the ignored clicks may have failed inside the listener.
        assertFalse(log.contains("Could not pass InventoryClickEvent to DispellScrolls"));

        // an enchantment that the item type does not take
        ItemStack helmet = item(Material.DIAMOND_HELMET, null, 0);
        assertTrue(click(scroll(enchantedLore("§bSharpness 3")), helmet.clone()).isCancelled());
        assertEquals(helmet, player.getInventory().getItem(0));
        // The refused click is cancelled, leaves the helmet as it was and sends no third message.
        assertEquals(2, player.getMessages().size());
    }

    @Test
    void blacklistedEnchantmentsStay() throws Exception {
        // The blacklist names enchantments by their display name.
        start(VERSION, "blacklist-enchants: ['Sharpness']");
        player.addPermission("dscroll.craft");
        ItemStack sword = item(Material.DIAMOND_SWORD, Enchantment.DAMAGE_ALL, 3);
        assertTrue(click(scroll(BLANK_LORE), sword.clone()).isCancelled());
        assertEquals(sword, player.getInventory().getItem(0));
        // Dispelling a blacklisted enchantment is cancelled, but nothing moves: the sword keeps
        // Sharpness and the blank scroll stays on the cursor.
        assertEquals(scroll(BLANK_LORE), player.getItemOnCursor());

        ItemStack plain = item(Material.IRON_SWORD, null, 0);
        assertTrue(click(scroll(enchantedLore("§bSharpness 3")), plain.clone()).isCancelled());
        // Applying a scroll that holds a blacklisted enchantment is refused the same way, and the
        // plain sword stays unenchanted.
        assertEquals(plain, player.getInventory().getItem(0));
    }
}
