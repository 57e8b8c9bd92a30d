// Replacement for Towny (stubs/).
package com.palmergames.bukkit.towny.object;

import java.util.HashMap;
import java.util.Map;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

import org.bukkit.Location;

// A world's 16 by 16 block chunk, and the chunks claimed so far
public class WorldCoord {

    private static final Map<String, TownBlock> claims = new HashMap<String, TownBlock>();
    private final String key;

    public WorldCoord(String worldName, int x, int z) {
        key = worldName + ":" + x + ":" + z;
    }

    public static WorldCoord parseWorldCoord(Location loc) {
        // Chunks are always 16 blocks here, while Towny reads its cell size from its config.
        return new WorldCoord(loc.getWorld().getName(), (int) Math.floor(loc.getX() / 16), (int) Math.floor(loc.getZ() / 16));
    }

    public TownBlock getTownBlock() throws NotRegisteredException {
        if (!claims.containsKey(key)) {
            throw new NotRegisteredException("This TownBlock has not been registered.");
        }
        return claims.get(key);
    }

    // The server's part: the chunk is claimed for the town
    public void claim(Town town) {
        claims.put(key, new TownBlock(town));
    }
}
