/*
 * Checks a 1.8 server. Dispelling and applying still move Sharpness 2, but each plays the
 * experience-orb pickup sound instead of the enchanting-table sound. ItemRecognise also refuses
 * enchantments newer than 1.8, even on items that would take them on a newer server.
 */
package me.dordara.nocursebooks;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.junit.jupiter.api.Test;

/** On a 1.8 server (its own JVM: the plug-in reads the version when its classes load). */
class Legacy18Test extends PluginTest {

    @Test
    void orbSoundAndNoNewerEnchantments() throws Exception {
        start("git-Bukkit-stand-in (MC: 1.8.8)");
        player.addPermission("dscroll.craft");
        dispel(item(Material.DIAMOND_SWORD, Enchantment.DAMAGE_ALL, 2));
        // The stone sword starts with no enchantment, so level 2 on it can only come from the
        // scroll.
        apply(item(Material.STONE_SWORD, null, 0));
        assertEquals(2, player.getInventory().getItem(2).getItemMeta().getEnchantLevel(Enchantment.DAMAGE_ALL));
        assertEquals(asList(Sound.ENTITY_EXPERIENCE_ORB_PICKUP, Sound.ENTITY_EXPERIENCE_ORB_PICKUP), player.getWorld().getPlayedSounds());

        ItemRecognise recognise = new ItemRecognise();
        assertFalse(recognise.hasCompatibleEnchant(Material.DIAMOND_SWORD, Enchantment.MENDING));
        assertFalse(recognise.hasCompatibleEnchant(Material.DIAMOND_SWORD, Enchantment.SWEEPING_EDGE));
        assertFalse(recognise.hasCompatibleEnchant(Material.IRON_BOOTS, Enchantment.FROST_WALKER));
        // Unbreaking on boots is still accepted, so the refusals above depend on the enchantment,
        // not on the item.
        assertTrue(recognise.hasCompatibleEnchant(Material.IRON_BOOTS, Enchantment.DURABILITY));
    }
}
