package org.bukkit;

import org.bukkit.plugin.PluginManager;

/** Stand-in for the Bukkit API: gives plugins the running stand-in server. */
public class Bukkit {
	
	private static Server server;
	
	public static Server getServer() {
		return server;
	}
	
	public static void setServer(Server server) {
		Bukkit.server = server;
	}
	
	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

}
