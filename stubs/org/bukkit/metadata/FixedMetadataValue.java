// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

/**
 * No value() accessor here, unlike Bukkit.
 */
public class FixedMetadataValue {

    private final Plugin owningPlugin;
    private final Object value;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.owningPlugin = owningPlugin;
        this.value = value;
    }
}
