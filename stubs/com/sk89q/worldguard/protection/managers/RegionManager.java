// Replacement for WorldGuard (stubs/).
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.List;

import com.sk89q.worldedit.math.Vector3;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {

    private final List<ProtectedRegion> regions = new ArrayList<ProtectedRegion>();

    public void addRegion(ProtectedRegion region) {
        regions.add(region);
    }

    // The regions that hold the point
    public ApplicableRegionSet getApplicableRegions(Vector3 position) {
        ApplicableRegionSet applicable = new ApplicableRegionSet();
        for (ProtectedRegion region : regions) {
            if (region.contains(position)) {
                applicable.add(region);
            }
        }
        return applicable;
    }
}
