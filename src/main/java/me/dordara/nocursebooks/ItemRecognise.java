/*
 * Decides whether an enchantment fits an item type by sorting the material into one of five groups
 * and checking that group's list of allowed enchantments. The lists are static and filled once
 * when the class loads, so every instance shares them and the server-version test runs only at
 * that moment. Callers pass a Material and an Enchantment to hasCompatibleEnchant and get a yes or
 * no. Materials outside the listed swords, tools, armor, bow and fishing rod always get no.
 */
package me.dordara.nocursebooks;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemRecognise {

    /**
     * Allowed enchantments for the sword materials. Each of the five lists is read by exactly one
     * branch of hasCompatibleEnchant, and membership is tested with Enchantment equality through
     * ArrayList.contains.
     */
    private static ArrayList<Enchantment> weapons = new ArrayList<>();
    private static ArrayList<Enchantment> tools = new ArrayList<>();
    private static ArrayList<Enchantment> armor = new ArrayList<>();
    private static ArrayList<Enchantment> bow = new ArrayList<>();
    private static ArrayList<Enchantment> fishing_rod = new ArrayList<>();

    static{
        //Weapons
        weapons.add(Enchantment.DAMAGE_ALL);
        weapons.add(Enchantment.DAMAGE_UNDEAD);
        weapons.add(Enchantment.DAMAGE_ARTHROPODS);
        weapons.add(Enchantment.KNOCKBACK);
        weapons.add(Enchantment.FIRE_ASPECT);
        weapons.add(Enchantment.LOOT_BONUS_MOBS);
        // DURABILITY is added to every group, so it is accepted on any recognised item type.
        weapons.add(Enchantment.DURABILITY);

        //tools
        tools.add(Enchantment.DIG_SPEED);
        tools.add(Enchantment.SILK_TOUCH);
        tools.add(Enchantment.LOOT_BONUS_BLOCKS);
        tools.add(Enchantment.DURABILITY);

        //armor
        armor.add(Enchantment.PROTECTION_ENVIRONMENTAL);
        armor.add(Enchantment.PROTECTION_FIRE);
        armor.add(Enchantment.PROTECTION_EXPLOSIONS);
        armor.add(Enchantment.PROTECTION_PROJECTILE);
        armor.add(Enchantment.PROTECTION_FALL);
        armor.add(Enchantment.OXYGEN);
        armor.add(Enchantment.WATER_WORKER);
        armor.add(Enchantment.THORNS);
        armor.add(Enchantment.DEPTH_STRIDER);
        armor.add(Enchantment.DURABILITY);

        //fishing rod
        fishing_rod.add(Enchantment.LURE);
        fishing_rod.add(Enchantment.LUCK);
        fishing_rod.add(Enchantment.DURABILITY);

        //bow
        bow.add(Enchantment.ARROW_DAMAGE);
        bow.add(Enchantment.ARROW_KNOCKBACK);
        bow.add(Enchantment.ARROW_FIRE);
        bow.add(Enchantment.ARROW_INFINITE);
        bow.add(Enchantment.DURABILITY);

        // The server version string is searched for the substring "1.8". When it is absent, the
        // newer enchantments are added and MENDING goes into all five groups. Because this runs in
        // the static initializer, the outcome is fixed for as long as the class stays loaded.
        if(!Bukkit.getVersion().contains("1.8")){
            weapons.add(Enchantment.SWEEPING_EDGE);

            armor.add(Enchantment.FROST_WALKER);

            weapons.add(Enchantment.MENDING);
            tools.add(Enchantment.MENDING);
            armor.add(Enchantment.MENDING);
            bow.add(Enchantment.MENDING);
            fishing_rod.add(Enchantment.MENDING);
        }

    }

    /**
     * Returns true only when type falls into a group and that group's list contains enchant. For
     * example, DIAMOND_SWORD with DIG_SPEED takes the sword branch, and weapons lacks DIG_SPEED,
     * so the result is false; DIAMOND_PICKAXE with DIG_SPEED gives true. The branches are tested
     * in order and each one returns, so a material is checked against exactly one list. A null
     * type throws at the first equals call.
     */
    public boolean hasCompatibleEnchant(Material type, Enchantment enchant){
        //swords
        if (  type.equals(Material.IRON_SWORD) ||
                type.equals(Material.WOOD_SWORD) ||
                type.equals(Material.STONE_SWORD) ||
                type.equals(Material.GOLD_SWORD) ||
                type.equals(Material.DIAMOND_SWORD)){
            if (weapons.contains(enchant)){
                return true;
            }else{
                return false;
            }
        }
        //tools
        else if ( type.equals(Material.IRON_PICKAXE) ||
                type.equals(Material.WOOD_PICKAXE) ||
                type.equals(Material.STONE_PICKAXE) ||
                type.equals(Material.GOLD_PICKAXE) ||
                type.equals(Material.DIAMOND_PICKAXE) ||

                type.equals(Material.IRON_AXE) ||
                type.equals(Material.WOOD_AXE) ||
                type.equals(Material.STONE_AXE) ||
                type.equals(Material.GOLD_AXE) ||
                type.equals(Material.DIAMOND_AXE) ||

                type.equals(Material.IRON_SPADE) ||
                type.equals(Material.WOOD_SPADE) ||
                type.equals(Material.STONE_SPADE) ||
                type.equals(Material.GOLD_SPADE) ||
                type.equals(Material.DIAMOND_SPADE)){
            // Pickaxes, axes and spades all land here and share one tools list, so SILK_TOUCH, for
            // example, is accepted on an axe as well as on a pickaxe.
            if (tools.contains(enchant)){
                return true;
            }else{
                return false;
            }
        }
        //armor
        else if (type.equals(Material.IRON_HELMET) ||
                type.equals(Material.LEATHER_HELMET) ||
                type.equals(Material.CHAINMAIL_HELMET) ||
                type.equals(Material.GOLD_HELMET) ||
                type.equals(Material.DIAMOND_HELMET) ||
                type.equals(Material.IRON_CHESTPLATE) ||
                type.equals(Material.LEATHER_CHESTPLATE) ||
                type.equals(Material.CHAINMAIL_CHESTPLATE) ||
                type.equals(Material.GOLD_CHESTPLATE) ||
                type.equals(Material.DIAMOND_CHESTPLATE) ||

                type.equals(Material.IRON_LEGGINGS) ||
                type.equals(Material.LEATHER_LEGGINGS) ||
                type.equals(Material.CHAINMAIL_LEGGINGS) ||
                type.equals(Material.GOLD_LEGGINGS) ||
                type.equals(Material.DIAMOND_LEGGINGS) ||

                type.equals(Material.IRON_BOOTS) ||
                type.equals(Material.LEATHER_BOOTS) ||
                type.equals(Material.CHAINMAIL_BOOTS) ||
                type.equals(Material.GOLD_BOOTS) ||
                type.equals(Material.DIAMOND_BOOTS) ||

                type.equals(Material.ELYTRA)){
            // ELYTRA is grouped with the armor pieces, so it accepts the whole armor list,
            // including every protection enchantment and THORNS.
            if (armor.contains(enchant)){
                return true;
            }else{
                return false;
            }
        }
        //bows
        else if (type.equals(Material.BOW)){
            if (bow.contains(enchant)){
                return true;
            }else{
                return false;
            }
        }
        //fishing rod
        else if (type.equals(Material.FISHING_ROD)){
            if (fishing_rod.contains(enchant)){
                return true;
            }else{
                return false;
            }
        }else{
            // Any material not named above, such as an enchanted book or a hoe, ends here as
            // incompatible.
            return false;
        }
    }
}
