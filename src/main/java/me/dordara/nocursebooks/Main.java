/*
 * Plugin entry point. On enable it builds the scroll-function and recipe listeners, registers the
 * scroll crafting recipe, registers both listeners with the server and prepares the config file.
 * The dscroll command gives a player a scroll built by the same Recipes.scrollCreator call and
 * config keys used for the recipe result, so a given scroll and a crafted one compare equal.
 */
package me.dordara.nocursebooks;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * These are created in onEnable. onCommand also uses recipes to build the scroll item, so
     * commands depend on onEnable having run first.
     */
    public ScrollFunctions scrolls;
    public Recipes recipes;
    public FileConfiguration config;

    public void onEnable(){

        //make sure that this plugin doesn't run on 1.7 servers
        if (Bukkit.getVersion().contains("1.7")){
            // The check is only a substring match on the server version string.
            Bukkit.getLogger().info("This plugin doesn't support 1.7 servers, use 1.8+");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        //defining variables
        scrolls = new ScrollFunctions(this);
        // Recipes takes its configuration from getConfig() in its own constructor rather than from
        // the config field assigned on the next line.
        recipes = new Recipes(this);
        config = this.getConfig();

        //enabling wanted recipes
        recipes.enableRecipes();

        //enabling event handlers for crafting recipes & scroll functions
        Bukkit.getServer().getPluginManager().registerEvents(scrolls, this);
        Bukkit.getServer().getPluginManager().registerEvents(recipes, this);

        //Default messages on plugin enable
        Bukkit.getServer().getLogger().info("DispellScrolls has been successfully enabled! Version " + this.getDescription().getVersion());
        Bukkit.getServer().getLogger().info("Made with love by: " + this.getDescription().getAuthors());

        //setup of config file
        config.options().copyDefaults(true);
        // copyDefaults lets missing keys fall back to the bundled defaults, and saveDefaultConfig
        // writes config.yml from the plugin jar only when no such file exists yet.
        saveDefaultConfig();
        if(!this.getDataFolder().exists())

            this.getDataFolder().mkdirs(); //this is a fail safe for if getDataFolder() doesn't exist

    }

    public void onDisable(){
        Bukkit.getServer().getLogger().info("DispellScrolls has been successfully disabled!");
    }

    /**
     * The checks run in a fixed order: console sender, more than one argument, no argument,
     * missing dscroll.give permission, and only then the single give argument. Each failure sends
     * its configured message and returns true, so no usage text appears. A single argument other
     * than give reaches the final return false, which makes Bukkit show the command's usage.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(cmd.getName().equalsIgnoreCase("dscroll")){
            //sends the player out of this command if they are a console executing this
            if (!(sender instanceof Player)){
                sender.sendMessage(ChatColor.RED + "Consoles can't give themselves scrolls, you silly!");
                return true;
            }

            Player player = (Player) sender;

            //Errors

            //to many arguments
            if (args.length > 1){
                // Message text comes from config, and & colour codes are converted to the
                // section-sign codes the chat client understands before the message is sent.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("too-many-args")));
                return true;
            }

            //no arguments
            if (args.length == 0){
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-args")));
                return true;
            }

            //no permission
            if (!player.hasPermission("dscroll.give")){
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-perms")));
                return true;
            }

            //give the player a scroll
            if (args.length == 1 && (args[0].equalsIgnoreCase("give") && (player.hasPermission("dscroll.give")))){
                // The name and both lore lines come from the normal-scroll keys, the same keys
                // Recipes uses for the crafted result, so this item is identical to a crafted
                // scroll.
                player.getInventory().addItem(recipes.scrollCreator(ChatColor.translateAlternateColorCodes('&', config.getString("normal-scroll.name")), ChatColor.translateAlternateColorCodes('&', config.getString("normal-scroll.lore1")), ChatColor.translateAlternateColorCodes('&', config.getString("normal-scroll.lore2"))));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("give-message")));
                return true;
            }
        }
        return false;
    }
}
