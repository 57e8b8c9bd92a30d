package events;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

// Fired before an explosion's debris or a mob's giblets fly, so that integrations (ie: WorldGuard / Towny) can cancel them
public class EntityGibletEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private final Entity hitEntity;
    private boolean cancelled = false;

    public EntityGibletEvent(Entity hitEntity) {
        this.hitEntity = hitEntity;
    }

    public Entity getHitEntity() {
        return hitEntity;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
