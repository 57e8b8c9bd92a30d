// Replacement for WorldEdit (stubs/).
package com.sk89q.worldedit.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

// Loaded under the name WorldEdit
public class WorldEditPlugin extends JavaPlugin {
}
