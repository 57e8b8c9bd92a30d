// Replacement for WorldGuard (stubs/).
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;

import org.bukkit.plugin.java.JavaPlugin;

// Loaded under the name WorldGuard; enabling it sets up the platform with empty region managers
public class WorldGuardPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        WorldGuard.getInstance().setPlatform(new WorldGuardPlatform());
    }
}
