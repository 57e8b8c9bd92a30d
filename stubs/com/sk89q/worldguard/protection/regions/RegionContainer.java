// Replacement for WorldGuard (stubs/).
package com.sk89q.worldguard.protection.regions;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.managers.RegionManager;

// Gives each world (by name) its own region manager
public class RegionContainer {

    private final Map<String, RegionManager> managers = new HashMap<String, RegionManager>();

    public RegionManager get(World world) {
        if (!managers.containsKey(world.getName())) {
            managers.put(world.getName(), new RegionManager());
        }
        return managers.get(world.getName());
    }
}
