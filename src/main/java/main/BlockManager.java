/*
 * Runs as a repeating server task that cleans up the falling blocks and items launched by
 * splosion. Each pass reads the shared expiry maps, in which each value is an absolute time in
 * milliseconds. It removes any entity that has landed or whose time has passed, then drops those
 * entries from the map.
 */
package main;

import java.util.HashSet;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;

public class BlockManager implements Runnable {

    private splosion plugin = null;

    public BlockManager(splosion splosion) {
        setPlugin(splosion);

    }

    @Override
    public void run() {
        // Entities are collected here and taken out of the maps only after each loop, because
        // removing keys while iterating a keySet throws ConcurrentModificationException; the set
        // is cleared and reused for items.
        HashSet<Entity> removed = new HashSet<Entity>();
        //Check falling blocks
        for (FallingBlock fb : splosion.getFbList().keySet()) {
            if (fb.isOnGround()) {
                fb.getLocation().getBlock().setType(Material.AIR); // Remove from world
                removed.add(fb);
                fb.remove();
            } else {
                // Check timeout
                if (System.currentTimeMillis() >= splosion.getFbList().get(fb)) {
                    removed.add(fb);
                    fb.remove();
                }
            }
        }
        for (Entity e : removed) {
            splosion.getFbList().remove(e);
        }

        // Check items
        removed.clear();
        for (Item itm : splosion.getItmList().keySet()) {
            if (itm.isOnGround()) {
                itm.remove();
                removed.add(itm);
            } else {
                if (System.currentTimeMillis() >= splosion.getItmList().get(itm)) {
                    itm.remove();
                    removed.add(itm);
                }
            }
        }
        for (Entity e : removed) {
            splosion.getItmList().remove(e);
        }
        removed.clear();
    }

    public splosion getPlugin() {
        return plugin;
    }

    public void setPlugin(splosion plugin) {
        this.plugin = plugin;
    }

}
