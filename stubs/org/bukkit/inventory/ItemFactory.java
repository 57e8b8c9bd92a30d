// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemFactory {

    public ItemMeta getItemMeta(Material material) {
        // Bukkit returns null for AIR.
        return material == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }
}
