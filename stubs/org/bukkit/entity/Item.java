// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

    private final ItemStack itemStack;
    private int pickupDelay = 0;

    public Item(Location location, ItemStack itemStack) {
        super(EntityType.DROPPED_ITEM, location);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /**
     * Stored only; Bukkit's item waits these ticks before pickup.
     */
    public void setPickupDelay(int delay) {
        this.pickupDelay = delay;
    }
}
