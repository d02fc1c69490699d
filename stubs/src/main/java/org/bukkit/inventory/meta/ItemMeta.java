/* Stand-in for an item's meta (not the real API): display name, lore, enchantments with levels and repair cost. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

/**
 * Unlike Bukkit, where ItemMeta is an interface, this is a class that can be created directly with
 * new.
 */
public class ItemMeta implements Repairable {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private int repairCost;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lines) {
        lore = lines == null ? null : new ArrayList<>(lines);
    }

    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    public boolean hasEnchant(Enchantment enchant) {
        return enchants.containsKey(enchant);
    }

    /** 0 when the meta lacks the enchantment. */
    public int getEnchantLevel(Enchantment enchant) {
        Integer level = enchants.get(enchant);
        return level == null ? 0 : level;
    }

    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    /** No level limits are stood in, so any level is taken whatever ignoreLevelRestriction says. */
    public boolean addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) {
        return !Objects.equals(enchants.put(enchant, level), level);
    }

    public boolean removeEnchant(Enchantment enchant) {
        return enchants.remove(enchant) != null;
    }

    @Override
    public int getRepairCost() {
        return repairCost;
    }

    @Override
    public void setRepairCost(int cost) {
        repairCost = cost;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.enchants = getEnchants();
        copy.repairCost = repairCost;
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemMeta)) {
            return false;
        }
        ItemMeta meta = (ItemMeta) other;
        return Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore)
                && enchants.equals(meta.enchants) && repairCost == meta.repairCost;
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants, repairCost);
    }

    @Override
    public String toString() {
        return "name=" + displayName + " lore=" + lore + " enchants=" + enchants + " repairCost=" + repairCost;
    }
}
