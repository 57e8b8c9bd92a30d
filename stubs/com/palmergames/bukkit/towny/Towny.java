// Replacement for Towny (stubs/).
package com.palmergames.bukkit.towny;

import org.bukkit.plugin.java.JavaPlugin;

// Loaded under the name Towny
public class Towny extends JavaPlugin {
}
