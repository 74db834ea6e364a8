package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API: the loaded plugins, in load order, and their listeners. */
public class PluginManager {
	
	public final List<JavaPlugin> plugins = new ArrayList<>();
	
	private List<Listener> listeners = new ArrayList<>();
	
	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}
	
	/**
	 * The plugin argument is ignored, and callEvent runs handlers without Bukkit's event
	 * priorities.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}
	
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

}
