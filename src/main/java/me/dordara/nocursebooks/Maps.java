/*
 * Holds a fixed table from enchantment to its readable name and a generic reverse search over any
 * map's values. The table is filled once at class load. The newer enchantments, including the two
 * curses, are added only when the server version string does not contain "1.8".
 */
package me.dordara.nocursebooks;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;

public class Maps {

    /**
     * Every display name here appears only once, so a reverse lookup through getEnchantByName
     * finds at most one matching entry.
     */
    static final Map<Enchantment, String> ENCHTONAME = new HashMap<>();
    static{
        ENCHTONAME.put(Enchantment.PROTECTION_ENVIRONMENTAL, "Protection");
        ENCHTONAME.put(Enchantment.PROTECTION_FIRE, "Fire Protection");
        ENCHTONAME.put(Enchantment.PROTECTION_EXPLOSIONS, "Blast Protection");
        ENCHTONAME.put(Enchantment.PROTECTION_PROJECTILE, "Projectile Protection");
        ENCHTONAME.put(Enchantment.PROTECTION_FALL, "Feather Falling");
        ENCHTONAME.put(Enchantment.OXYGEN, "Respiration");
        ENCHTONAME.put(Enchantment.WATER_WORKER, "Aqua Affinity");
        ENCHTONAME.put(Enchantment.THORNS, "Thorns");
        ENCHTONAME.put(Enchantment.DEPTH_STRIDER, "Depth Strider");
        ENCHTONAME.put(Enchantment.DURABILITY, "Unbreaking");

        //damage sources
        ENCHTONAME.put(Enchantment.DAMAGE_ALL, "Sharpness");
        ENCHTONAME.put(Enchantment.DAMAGE_UNDEAD, "Smite");
        ENCHTONAME.put(Enchantment.DAMAGE_ARTHROPODS, "Bane Of Arthropods");
        ENCHTONAME.put(Enchantment.KNOCKBACK, "Knockback");
        ENCHTONAME.put(Enchantment.FIRE_ASPECT, "Fire Aspect");
        ENCHTONAME.put(Enchantment.LOOT_BONUS_MOBS, "Looting");

        //Tools
        ENCHTONAME.put(Enchantment.DIG_SPEED, "Efficiency");
        ENCHTONAME.put(Enchantment.SILK_TOUCH, "Silk Touch");
        ENCHTONAME.put(Enchantment.LOOT_BONUS_BLOCKS, "Fortune");

        //fishing rod
        ENCHTONAME.put(Enchantment.LUCK, "Luck of the Sea");
        ENCHTONAME.put(Enchantment.LURE, "Lure");

        //bows
        ENCHTONAME.put(Enchantment.ARROW_DAMAGE, "Power");
        ENCHTONAME.put(Enchantment.ARROW_KNOCKBACK, "Punch");
        ENCHTONAME.put(Enchantment.ARROW_FIRE, "Flame");
        ENCHTONAME.put(Enchantment.ARROW_INFINITE, "Infinity");

        if (!Bukkit.getVersion().contains("1.8")){
            //armor
            ENCHTONAME.put(Enchantment.FROST_WALKER, "Frost Walker");
            ENCHTONAME.put(Enchantment.BINDING_CURSE, "Curse of Binding");

            //Weapons
            ENCHTONAME.put(Enchantment.SWEEPING_EDGE, "Sweeping Edge");

            //Repair
            ENCHTONAME.put(Enchantment.MENDING, "Mending");

            //item curse
            ENCHTONAME.put(Enchantment.VANISHING_CURSE, "Curse of Vanishing");
        }
    }

    /**
     * Scans every entry and returns the key of the first entry whose value equals value, or null
     * if none does. Matching is exact and case-sensitive, so "Sharpness" finds DAMAGE_ALL but
     * "sharpness" returns null. The scan is linear in the size of the map. If several entries
     * shared a value, the winner would depend on HashMap iteration order.
     */
    public static <T, E> T getEnchantByName(Map<T, E> map, E value){
        for (Map.Entry<T, E> entry : map.entrySet()){
            if(Objects.equals(value, entry.getValue())){
                return entry.getKey();
            }
        }
        return null;
    }
}
