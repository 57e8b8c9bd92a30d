// Stand-in for the Bukkit server API (stubs/).
package org.bukkit.plugin;

import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

    private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
    private final List<Object[]> handlers = new ArrayList<Object[]>(); // {listener, method}

    // Makes the plug-in named by a plugin.yml: an instance of its main: class, under its name:
    public Plugin loadPlugin(Reader pluginYml) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(pluginYml);
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init((String) description.get("name"));
        plugins.put(plugin.getName(), plugin);
        return plugin;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void enablePlugin(Plugin plugin) {
        plugin.onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        // Only onDisable runs; Bukkit also unregisters the plug-in's listeners and cancels its
        // tasks.
        plugin.onDisable();
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Object[]{listener, method});
            }
        }
    }

    // Hands the event to each handler whose parameter takes it, skipping ignoreCancelled ones once it is cancelled
    public void callEvent(Event event) {
        // Handlers run in the order they were registered, unlike Bukkit, which sorts them by
        // EventPriority.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            if (method.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable
                    && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                method.invoke(handler[0], event);
            } catch (ReflectiveOperationException ex) {
                // A handler's exception stops the remaining handlers here, while Bukkit logs it
                // and goes on.
                throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + method, ex);
            }
        }
    }
}
