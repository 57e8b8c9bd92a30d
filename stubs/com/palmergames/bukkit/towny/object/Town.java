// Replacement for Towny (stubs/).
package com.palmergames.bukkit.towny.object;

public class Town {

    private final String name;

    public Town(String name) {
        this.name = name;
    }
}
