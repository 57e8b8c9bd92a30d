// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * In Bukkit it extends EntityTeleportEvent, carrying from/to locations.
 */
public class EntityPortalEvent extends EntityEvent implements Cancellable {

    private boolean cancelled = false;

    public EntityPortalEvent(Entity entity) {
        super(entity);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
