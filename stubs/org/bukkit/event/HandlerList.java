// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.event;

// Every event carries one; the stand-in's PluginManager dispatches by the handlers' parameter type instead
public class HandlerList {
}
