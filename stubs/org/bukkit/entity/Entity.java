// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

// No physics: the host moves nothing and sets isOnGround itself
public class Entity {

    private final EntityType type;
    private final Location location;
    private final Map<String, FixedMetadataValue> metadata = new HashMap<String, FixedMetadataValue>();
    private Vector velocity = new Vector(0, 0, 0);
    private boolean glowing = false;
    private boolean onGround = false;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
        location.getWorld().getEntities().add(this);
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Vector getVelocity() {
        // The same Vector object is handed out, so changing it changes the entity's velocity;
        // Bukkit returns a new Vector on each call.
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public void remove() {
        getWorld().getEntities().remove(this);
    }
}
