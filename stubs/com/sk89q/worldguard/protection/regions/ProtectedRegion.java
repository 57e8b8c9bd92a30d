// Replacement for WorldGuard (stubs/).
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.Vector3;

public abstract class ProtectedRegion {

    private final String id;

    protected ProtectedRegion(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public abstract boolean contains(Vector3 position);
}
