// Stand-in for the Bukkit server API (stubs/).
package org.bukkit;

import org.bukkit.inventory.ItemFactory;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Replaces any earlier server, whereas Bukkit's refuses to set a second one.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static ItemFactory getItemFactory() {
        return server.getItemFactory();
    }
}
