// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.inventory.meta;

public class ItemMeta {

    /**
     * No getter here, unlike Bukkit.
     */
    private String displayName = null;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
