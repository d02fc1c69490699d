/*
 * Builds the scroll item, registers its shaped crafting recipe, and blocks crafting for viewers
 * who lack permission. The registered result and the item the crafting check compares against both
 * come from scrollCreator with the current normal-scroll name and lore config. The check therefore
 * recognises the scroll only while those strings stay unchanged.
 */
package me.dordara.nocursebooks;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class Recipes implements Listener {

    public FileConfiguration config;

    public Recipes(Main pl){
        this.config = pl.getConfig();
    }

    //generates a scroll item from the given name and two lore lines
    public ItemStack scrollCreator(String name, String lore1, String lore2){
        ItemStack is = new ItemStack(Material.PAPER, 1);

        ItemMeta im = is.getItemMeta();
        im.setDisplayName(name);

        ArrayList<String> lore = new ArrayList<String>();
        lore.add(lore1);
        lore.add(lore2);
        im.setLore(lore);

        is.setItemMeta(im);

        return is;

    }

    //Creates the bukkit recipe for scrolls based on the given middle item material and the scroll metadata/config data
    public void recipeCreator(String name, Material keyItem){
        ItemStack item = scrollCreator(ChatColor.translateAlternateColorCodes('&',name), ChatColor.translateAlternateColorCodes('&',config.getString("normal-scroll.lore1")),ChatColor.translateAlternateColorCodes('&',config.getString("normal-scroll.lore2")));

        ShapedRecipe itemR = new ShapedRecipe(item);
        // The top-centre cell holds the key item, the centre holds plain paper and the
        // bottom-centre holds an enchanted book. The side cells are mapped to AIR.
        itemR.shape("AEA","APA","AMA");
        itemR.setIngredient('E', keyItem); //Key Item
        itemR.setIngredient('P', Material.PAPER);
        itemR.setIngredient('A', Material.AIR);
        itemR.setIngredient('M',Material.ENCHANTED_BOOK);
        Bukkit.getServer().addRecipe(itemR);
    }

    //enables the scroll recipe with the name and item of the wanted scroll
    public void enableRecipes(){
        // The only scroll recipe registered uses an ender pearl as its key item and takes its
        // display name from normal-scroll.name.
        recipeCreator(config.getString("normal-scroll.name"), Material.ENDER_PEARL);
    }


    @EventHandler
    public void craftItem(PrepareItemCraftEvent e){
        //return if there is no recipe or it doesn't produce anything, this gets rid of any errors that might follow
        if (e.getRecipe() == null || e.getRecipe().getResult() == null || e.getRecipe().getResult().equals(Material.AIR)){
            return;
        }

        ItemStack is = e.getRecipe().getResult();

        //return if this item isn't a scroll
        if (!is.equals(scrollCreator(ChatColor.translateAlternateColorCodes('&',config.getString("normal-scroll.name")), ChatColor.translateAlternateColorCodes('&',config.getString("normal-scroll.lore1")),ChatColor.translateAlternateColorCodes('&',config.getString("normal-scroll.lore2"))))){
            return;
        }

        //checks if this is a scroll
        if (is.equals(scrollCreator(ChatColor.translateAlternateColorCodes('&',config.getString("normal-scroll.name")), ChatColor.translateAlternateColorCodes('&',config.getString("normal-scroll.lore1")),ChatColor.translateAlternateColorCodes('&',config.getString("normal-scroll.lore2"))))){
            for(HumanEntity he : e.getViewers()){
                //no permission
                if (!he.hasPermission("dscroll.craft")){
                    he.sendMessage(ChatColor.translateAlternateColorCodes('&',config.getString("no-perms")));
                    e.getInventory().setResult(new ItemStack(Material.AIR));
                    if (config.getBoolean("close-inv") == true){
                        he.closeInventory();
                    }
                    break;
                }

            }
        }
    }
}
