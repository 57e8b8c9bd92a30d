// Stand-in for the Bukkit server API (stubs/).
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;
    private final Map<String, Block> blocks = new HashMap<String, Block>();
    private final List<Entity> entities = new ArrayList<Entity>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        String key = x + "," + y + "," + z;
        if (!blocks.containsKey(key)) {
            blocks.put(key, new Block(this, x, y, z));
        }
        return blocks.get(key);
    }

    // The live list: an entity adds itself when made and takes itself out on remove()
    public List<Entity> getEntities() {
        // Real Bukkit servers return a new list on each call, so changing that list there does not
        // add or remove entities.
        return entities;
    }

    public <T extends Entity> List<T> getEntitiesByClass(Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Entity e : entities) {
            if (type.isInstance(e)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public Item dropItem(Location location, ItemStack item) {
        return new Item(location, item);
    }

    public FallingBlock spawnFallingBlock(Location location, BlockData data) {
        return new FallingBlock(location, data);
    }
}
