/*
 * Vetoes giblet bursts whose entity stands in a listed WorldGuard region. onEntityGibletEvent
 * passes the entity's location to isWithinRegion. That method asks WorldGuard's region container
 * for the regions at that point and compares their IDs with splosion's disabled list.
 */
package main;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import events.EntityGibletEvent;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class wgListener implements Listener {

    splosion plugin = null;

    public wgListener(splosion splosion) {
        plugin = splosion;
    }

    @EventHandler
    public void onEntityGibletEvent(EntityGibletEvent e) {
        // Cancel giblets for entities inside a configured disabled WorldGuard region
        Entity hitEntity = e.getHitEntity();

        if (isWithinRegion(hitEntity.getLocation())) {
            e.setCancelled(true);
        }
    }

    /**
     * Returns null when the WorldGuard plugin is not loaded; otherwise it returns the world's
     * RegionManager, found through WorldEdit's BukkitAdapter.
     */
    private static RegionManager getRM(World world) {
        WorldGuardPlugin WG = (WorldGuardPlugin) splosion.getPlugin().getServer().getPluginManager()
                .getPlugin("WorldGuard");
        if (WG == null) {
            return null;
        }
        return WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world));
    }

    public static boolean isWithinRegion(Location loc) {
        ApplicableRegionSet set = getRM(loc.getWorld()).getApplicableRegions(BukkitAdapter.asVector(loc));

        for (ProtectedRegion region : set) {
            // Prefix mode matches any region whose lower-cased ID starts with a listed entry, so
            // "nogiblets_" matches "NoGiblets_Spawn". Exact mode needs the whole lower-cased ID to
            // equal an entry, which works because onEnable stored the entries in lower case.
            if (splosion.getPlugin().getConfig().getBoolean("Protections.WorldGuardPrefixMode")) {
                for (String id : splosion.getDisabledRegions()) {
                    if (region.getId().toLowerCase().startsWith(id.toLowerCase())) {
                        return true;
                    }
                }
            } else {
                if (splosion.getDisabledRegions().contains(region.getId().toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

}
