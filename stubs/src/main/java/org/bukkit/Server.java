package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server, not a real one: loads the plugins in a folder, then takes
 * typed lines, "/..." from a player whose permissions are the program's arguments, anything
 * else from the console.
 */
public class Server {
	
	private PluginManager pluginManager = new PluginManager();
	
	public static void main(String[] args) throws Exception {
		new Server(new File("plugins")).run(System.in, new Player(List.of(args)));
	}
	
	// Loads each jar or folder that holds a plugin.yml, then enables the plugins
	public Server(File pluginsFolder) throws Exception {
		Bukkit.setServer(this);
		File[] files = pluginsFolder.listFiles();
		Arrays.sort(files);
		for (File file : files) {
			URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
			URL description = loader.findResource("plugin.yml");
			if (description != null) {
				try (InputStream in = description.openStream()) {
					Map<String, Object> values = new Yaml().load(in);
					JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) values.get("main")).getConstructor().newInstance();
					plugin.init(values, loader, pluginsFolder);
					pluginManager.plugins.add(plugin);
				}
			}
		}
		for (JavaPlugin plugin : pluginManager.plugins) {
			plugin.onEnable();
		}
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	// Dispatches every line of the input, then disables the plugins
	public void run(InputStream input, Player player) throws Exception {
		CommandSender console = new CommandSender(null);
		Scanner lines = new Scanner(input, "UTF-8");
		while (lines.hasNextLine()) {
			String line = lines.nextLine();
			CommandSender sender = console;
			if (line.startsWith("/")) {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
				pluginManager.callEvent(event);
				line = event.getMessage().substring(1);
				sender = player;
			}
			dispatch(sender, line.split(" "));
		}
		for (JavaPlugin plugin : pluginManager.plugins) {
			plugin.onDisable();
		}
	}
	
	private void dispatch(CommandSender sender, String[] words) {
		for (JavaPlugin plugin : pluginManager.plugins) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

}
