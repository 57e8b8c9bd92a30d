// Replacement for WorldGuard (stubs/).
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.Vector3;

// The blocks from min to max, both corners included
public class ProtectedCuboidRegion extends ProtectedRegion {

    private final Vector3 min;
    private final Vector3 max;

    /**
     * Corners are kept as given, unlike WorldGuard, which orders the two points.
     */
    public ProtectedCuboidRegion(String id, Vector3 min, Vector3 max) {
        super(id);
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean contains(Vector3 p) {
        return p.getX() >= min.getX() && p.getX() < max.getX() + 1
                && p.getY() >= min.getY() && p.getY() < max.getY() + 1
                && p.getZ() >= min.getZ() && p.getZ() < max.getZ() + 1;
    }
}
