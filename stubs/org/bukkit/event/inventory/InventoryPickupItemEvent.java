// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.event.inventory;

import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

// A hopper (or hopper minecart) taking an item from the ground
public class InventoryPickupItemEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private final Item item;
    private boolean cancelled = false;

    /**
     * Bukkit's also takes and exposes the receiving Inventory.
     */
    public InventoryPickupItemEvent(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
