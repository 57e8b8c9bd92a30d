// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

    private String owner = null;

    public String getOwner() {
        return owner;
    }

    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }
}
