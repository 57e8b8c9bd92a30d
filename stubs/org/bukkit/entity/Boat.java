// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.entity;

import org.bukkit.TreeSpecies;

// An interface, as in Bukkit, so that a living entity may be tested against it
public interface Boat {

    TreeSpecies getWoodType();
}
