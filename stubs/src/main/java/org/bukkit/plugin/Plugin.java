package org.bukkit.plugin;

/** Stand-in for the Bukkit API: a loaded plugin. */
public interface Plugin {
	
	String getName();

}
