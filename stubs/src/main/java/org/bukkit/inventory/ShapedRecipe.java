/* Stand-in for a shaped crafting recipe (not the real API): rows of ingredient keys and what each key stands for. */
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {

    private final ItemStack result;
    private final Map<Character, Material> ingredients = new LinkedHashMap<>();
    private String[] shape;

    public ShapedRecipe(ItemStack result) {
        this.result = result.clone();
    }

    public ShapedRecipe shape(String... rows) {
        shape = rows.clone();
        return this;
    }

    /**
     * Any key is taken here, even one not in the shape, unlike Bukkit, which throws for such a
     * key.
     */
    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public String[] getShape() {
        return shape.clone();
    }

    public Map<Character, Material> getIngredientMap() {
        return new LinkedHashMap<>(ingredients);
    }

    @Override
    public ItemStack getResult() {
        return result.clone();
    }

    @Override
    public String toString() {
        return Arrays.toString(shape) + " " + ingredients + " -> " + result;
    }
}
