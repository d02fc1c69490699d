/*
 * Handles inventory clicks where the cursor holds an item whose stripped display name matches the
 * configured scroll name. For each enchantment in turn, the handler first tries addEnchant, which
 * applies an enchantment named in the scroll's lore to the clicked item. If that fails, it tries
 * createEffect, which moves an enchantment off the clicked item onto a blank scroll. On success,
 * both methods put the scroll in the first empty inventory slot, clear the cursor, cancel the
 * click, reset the item's repair cost and play a sound.
 */
package me.dordara.nocursebooks;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.Repairable;

public class ScrollFunctions implements Listener {

	protected FileConfiguration config;
	private Recipes recipes;
	private ItemRecognise item;

	public ScrollFunctions(Main pl) {
		config = pl.getConfig();
		recipes = new Recipes(pl);
		item = new ItemRecognise();
	}

	/**
	 * Any parse failure, including the empty string, gives false; addEnchant relies on this to
	 * fall back to level 1 when a lore line holds no digits.
	 */
	public boolean isInteger(String input) {
		try {
			Integer.parseInt(input);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The edited meta must be written back with setItemMeta for the cost to reach the stack; null,
	 * air and items whose meta is not Repairable are left unchanged.
	 */
	public static void setRepairCost(ItemStack is, int repairCost) {
		if (is == null || is.getType() == Material.AIR) {
			return;
		}

		ItemMeta itemMeta = is.getItemMeta();
		if (itemMeta instanceof Repairable) {
			Repairable repairable = (Repairable) itemMeta;
			repairable.setRepairCost(repairCost);
			is.setItemMeta(itemMeta);
		}
	}

	@EventHandler
	public void onInventoryClick(final InventoryClickEvent e) {

		if (e.getCurrentItem() == null) {
			return;
		}

		// Only cursors with meta can carry the scroll's display name and lore, so any other cursor
		// ends the handling here.
		if (!(e.getCursor().hasItemMeta())) {
			return;
		}

		if (!(e.getCurrentItem().getType().equals(Material.AIR)) && e.getCurrentItem() != null) {

			// Clicking a scroll onto another paper is ignored, so scrolls cannot be applied to
			// each other.
			if (e.getCurrentItem().getType().equals(Material.PAPER)
			&& e.getCursor().getType().equals(Material.PAPER)) {
				return;
			}

			Player player = (Player) e.getWhoClicked();

			// Colour codes are stripped on both sides, so a scroll matches even if its name is
			// coloured differently from the config.
			if (!(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', config.getString("normal-scroll.name"))).equals(ChatColor.stripColor(e.getCursor().getItemMeta().getDisplayName())))) {
				return;
			}

			if (!player.hasPermission("dscroll.craft")) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-perms")));
				return;
			}

			if (player.getGameMode().equals(GameMode.CREATIVE)
			&& config.getString("normal-scroll.name").contains(ChatColor.stripColor(e.getCursor().getItemMeta().getDisplayName()))) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("creative-not-allowed")));
				e.setCancelled(true);
				return;
			}

			// The first enchantment for which either method returns true stops the loop; a false
			// result, even after cancelling the event, moves on to the next enchantment.
			for (Enchantment enchant : Enchantment.values()) {
				if (addEnchant(e, enchant)) {
					break;
				}

				if (createEffect(e, enchant)) {
					break;
				}
			}
		}
	}

	/**
	 * Returns true once the clicked item holds this enchantment, whether or not a scroll was
	 * written, and false otherwise so the caller keeps searching.
	 */
	public boolean createEffect(InventoryClickEvent e, Enchantment enchant) {

		ItemStack clicked = e.getCurrentItem();
		ItemStack cursor = e.getCursor();
		ItemMeta cursorMeta = e.getCursor().getItemMeta();
		Player player = (Player) e.getWhoClicked();

		if (!cursor.hasItemMeta()) {
			return false;
		}

		// The cursor must equal a blank scroll rebuilt from its own display name and the blank
		// lore, so a scroll that already carries an enchantment fails here.
		if (cursor.equals(recipes.scrollCreator(cursor.getItemMeta().getDisplayName(),
		ChatColor.translateAlternateColorCodes('&', config.getString("normal-scroll.lore1")),
		ChatColor.translateAlternateColorCodes('&', config.getString("normal-scroll.lore2")))) == false) {
			return false;
		}

		if (!e.getCurrentItem().hasItemMeta()) {
			return false;
		}

		if (!e.getCurrentItem().getItemMeta().hasEnchants()) {
			return false;
		}

		ItemMeta im = clicked.getItemMeta();

		if (im.hasEnchant(enchant)) {

			// Blacklisted enchantments cancel the click but return false, so the next enchantment
			// on the item can still be extracted.
			if (config.getStringList("blacklist-enchants").contains(Maps.ENCHTONAME.get(enchant))) {
				e.setCancelled(true);
				return false;
			}

			// The level is read before removal because the lore line needs it afterwards.
			int enchLevel = im.getEnchantLevel(enchant);

			if (e.getCursor().equals(recipes.scrollCreator(cursor.getItemMeta().getDisplayName(), ChatColor.translateAlternateColorCodes('&', config.getString("normal-scroll.lore1")), ChatColor.translateAlternateColorCodes('&', config.getString("normal-scroll.lore2"))))) {
				im.removeEnchant(enchant);

				ArrayList<String> lore = new ArrayList<String>();
				lore.add(ChatColor.translateAlternateColorCodes('&', config.getString("enchanted-scroll.lore1")));
				lore.add(ChatColor.translateAlternateColorCodes('&', config.getString("enchanted-scroll.lore2")));
				lore.add(" ");
				// Lore layout is two configured lines, a blank line, a header, then the
				// enchantment line; for example level 3 gives the aqua name followed by " 3",
				// while level 1 gives the name alone.
				lore.add(ChatColor.translateAlternateColorCodes('&', config.getString("enchanted-scroll.lore3")) + " (1/1): ");

				// Names containing "Curse" are shown in red without a level.
				if (Maps.ENCHTONAME.get(enchant).contains("Curse")) {
					lore.add(ChatColor.RED + Maps.ENCHTONAME.get(enchant));
				} else {
					if (enchLevel == 1) {
						lore.add(ChatColor.AQUA + Maps.ENCHTONAME.get(enchant));
					}

					if (enchLevel > 1) {
						lore.add(ChatColor.AQUA + Maps.ENCHTONAME.get(enchant) + " " + enchLevel);
					}
				}

				// Put the scroll into the first empty inventory slot
				for (int i = 0; i < player.getInventory().getSize(); i++) {
					// If no slot is empty, the loop body never runs: neither item's meta is
					// written and the click is not cancelled, though the repair cost, sound and
					// true result still follow.
					if (player.getInventory().getItem(i) != null) {
						continue;
					}

					cursorMeta.setLore(lore);
					e.getCursor().setItemMeta(cursorMeta);

					// removeEnchant changed only the meta object, so the item keeps the
					// enchantment until this write.
					clicked.setItemMeta(im);

					player.getInventory().setItem(i, cursor);
					// The scroll now sits in the slot, so the cursor is cleared to avoid holding a
					// second copy.
					player.setItemOnCursor(null);
					player.updateInventory();

					e.setCancelled(true);

					break;
				}

				setRepairCost(clicked, 0);

				// The server version string decides which sound constant is used; Sounds resolves
				// whichever name the running server's Sound enum has.
				if (!(Bukkit.getVersion().contains("1.8"))) {
					e.getWhoClicked().getWorld().playSound(player.getLocation(), Sound.BLOCK_ENCHANTMENT_TABLE_USE, 5.0F, 1);
				}

				else {
					e.getWhoClicked().getWorld().playSound(player.getLocation(), Sounds.ORB_PICKUP.bukkitSound(), 5.0F, 1);
				}

				return true;
			}

			else {
				return true;
			}
		}

		else {
			return false;
		}
	}

	/**
	 * Reads the cursor scroll's lore, applies the enchantment named there to the clicked item, and
	 * resets the scroll to blank lore.
	 */
	public boolean addEnchant(InventoryClickEvent e, Enchantment enchant) {
		ItemStack clicked = e.getCurrentItem();
		ItemStack cursor = e.getCursor();
		ItemMeta cm = e.getCursor().getItemMeta();
		Player player = (Player) e.getWhoClicked();

		if (clicked.getType().equals(Material.AIR)) {
			return false;
		}

		ItemMeta im = clicked.getItemMeta();

		if (cursor.getItemMeta() == null && cursor.getType() != Material.PAPER) {
			return false;
		}

		if (!cursor.getItemMeta().hasLore()) {
			return false;
		}

		if (cursor.getItemMeta().hasLore()) {

			// Incompatible items cancel the click and return false, so other enchantments are
			// still tried.
			if (item.hasCompatibleEnchant(clicked.getType(), enchant) == false) {
				e.setCancelled(true);
				return false;
			}

			if (config.getStringList("blacklist-enchants").contains(Maps.ENCHTONAME.get(enchant))) {
				e.setCancelled(true);
				return false;
			}

			for (String enchantLore : cursor.getItemMeta().getLore()) {

				String lore = ChatColor.stripColor(enchantLore);

				// Example: a stripped line "Sharpness 3" yields the name "Sharpness " (trimmed
				// before lookup) and the level "3"; a line without digits leaves prelvl empty and
				// takes the level-1 branch.
				if (lore.contains(Maps.ENCHTONAME.get(enchant))) {
					String enchantName = lore.replaceAll("[0-9]", "");
					String prelvl = lore.replaceAll("\\D+", "");

					if (isInteger(prelvl) == true) {
						int level = Integer.parseInt(prelvl);
						// Passing true lets the level go above the enchantment's normal maximum.
						im.addEnchant(Maps.getEnchantByName(Maps.ENCHTONAME, enchantName.trim()), level, true);
						ArrayList<String> newLore = new ArrayList<String>();
						// The scroll is given blank lore again, so it can be used to extract
						// another enchantment.
						newLore.add(ChatColor.translateAlternateColorCodes('&', config.getString("normal-scroll.lore1")));
						newLore.add(ChatColor.translateAlternateColorCodes('&', config.getString("normal-scroll.lore2")));

						if (!(Bukkit.getVersion().contains("1.8"))) {
							e.getWhoClicked().getWorld().playSound(player.getLocation(), Sound.BLOCK_ENCHANTMENT_TABLE_USE, 5.0F, 1);
						} else {
							e.getWhoClicked().getWorld().playSound(player.getLocation(), Sounds.ORB_PICKUP.bukkitSound(), 5.0F, 1);
						}

						for (int i = 0; i < player.getInventory().getSize(); i++) {
							if (player.getInventory().getItem(i) != null) {
								continue;
							}

							cm.setLore(newLore);
							clicked.setItemMeta(im);
							cursor.setItemMeta(cm);

							e.setCancelled(true);

							player.getInventory().setItem(i, cursor);
							player.setItemOnCursor(null);
							player.updateInventory();

							break;
						}

						setRepairCost(clicked, 0);

						return true;
					}

					else if (isInteger(prelvl) == false) {
						// Here the name is looked up untrimmed, unlike the numbered branch.
						im.addEnchant(Maps.getEnchantByName(Maps.ENCHTONAME, enchantName), 1, true);
						ArrayList<String> newLore = new ArrayList<String>();
						newLore.add(ChatColor.translateAlternateColorCodes('&', config.getString("normal-scroll.lore1")));
						newLore.add(ChatColor.translateAlternateColorCodes('&', config.getString("normal-scroll.lore2")));

						if (!(Bukkit.getVersion().contains("1.8"))) {
							e.getWhoClicked().getWorld().playSound(player.getLocation(), Sound.BLOCK_ENCHANTMENT_TABLE_USE, 5.0F, 1);
						} else {
							e.getWhoClicked().getWorld().playSound(player.getLocation(), Sounds.ORB_PICKUP.bukkitSound(), 5.0F, 1);
						}

						for (int i = 0; i < player.getInventory().getSize(); i++) {
							if (player.getInventory().getItem(i) != null) {
								continue;
							}

							cm.setLore(newLore);
							clicked.setItemMeta(im);

							cursor.setItemMeta(cm);

							e.setCancelled(true);

							player.getInventory().setItem(i, cursor);
							player.setItemOnCursor(null);
							player.updateInventory();

							break;
						}

						setRepairCost(clicked, 0);

						return true;
					}

					else {
						return true;
					}
				}
			}

			return false;
		}

		else {
			return false;
		}
	}
}
