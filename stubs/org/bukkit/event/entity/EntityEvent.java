// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public abstract class EntityEvent extends Event {

    /**
     * Shared by all entity events, unlike Bukkit's per-class handler lists.
     */
    private static final HandlerList handlers = new HandlerList();
    protected final Entity entity;

    public EntityEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public EntityType getEntityType() {
        return entity.getType();
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
