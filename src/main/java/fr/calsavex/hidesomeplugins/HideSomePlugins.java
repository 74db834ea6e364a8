/*
 * Bootstraps the plugin: stores a static handle to itself, loads the hidden plugin names from the
 * config into a static list, and wires up the command executor and the command listener. Command
 * handlers edit that same list object, and onDisable writes it back, so changes reach the file
 * only on shutdown.
 */
package fr.calsavex.hidesomeplugins;

import fr.calsavex.hidesomeplugins.commands.HSPCommand;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.java.JavaPlugin;

public class HideSomePlugins extends JavaPlugin implements CommandExecutor {
	
	private static HideSomePlugins instance;
	
	private static List<String> hiddenPluginNames = new ArrayList<String>();
	
	private static final String HIDDEN_PLUGINS_PATH = "hidden-plugins";

	public void onEnable() {		
		instance = this;
		
		saveDefaultConfig();
		
		hiddenPluginNames = getConfig().getStringList(HIDDEN_PLUGINS_PATH);
		
		getCommand("hidesomeplugins").setExecutor(new HSPCommand());
		Bukkit.getServer().getPluginManager().registerEvents(new CommandEvent(), this);
	} 
	
	public void onDisable() {
		// Rereads the file first, so the save below writes the on-disk values of every other key
		// plus the in-memory hidden list.
		reloadConfig();
		
		getConfig().set(HIDDEN_PLUGINS_PATH, hiddenPluginNames);
		
		saveConfig();
	}
	
	public static List<String> getHiddenPluginNames() {
		return hiddenPluginNames;
	}
	
	public static HideSomePlugins getInstance() {
		return instance;
	}

}
