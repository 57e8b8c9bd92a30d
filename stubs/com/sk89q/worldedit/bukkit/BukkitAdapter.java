// Replacement for WorldEdit (stubs/).
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.math.Vector3;
import com.sk89q.worldedit.world.World;

import org.bukkit.Location;

public class BukkitAdapter {

    public static World adapt(org.bukkit.World world) {
        return new World(world.getName());
    }

    public static Vector3 asVector(Location location) {
        return Vector3.at(location.getX(), location.getY(), location.getZ());
    }
}
