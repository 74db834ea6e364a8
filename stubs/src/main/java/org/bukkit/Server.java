/*
 * In Bukkit, Server is an interface. This stub is a class that loads the plugin folders in sorted
 * order and runs typed lines as commands, sending a player's slash lines through
 * PlayerCommandPreprocessEvent first.
 */
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for a Minecraft server, with one player and a console: see README.md. */
public class Server {
	
	private PluginManager pluginManager = new PluginManager();
	
	public static void main(String[] args) throws Exception {
		new Server(new File("plugins")).run(new Scanner(System.in), new Player(Arrays.asList(args)));
	}
	
	public Server(File pluginsFolder) throws Exception {
		Bukkit.setServer(this);
		File[] files = pluginsFolder.listFiles();
		Arrays.sort(files);
		for (File file : files) {
			URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
			URL description = loader.findResource("plugin.yml");
			if (description != null) {
				try (var in = description.openStream()) {
					Map<String, Object> values = new Yaml().load(in);
					JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) values.get("main")).getConstructor().newInstance();
					plugin.init(values, loader, pluginsFolder.toPath());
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
	
	public void run(Scanner lines, Player player) throws Exception {
		CommandSender console = new CommandSender(null);
		while (lines.hasNextLine()) {
			String line = lines.nextLine();
			CommandSender sender = console;
			if (line.startsWith("/")) {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(line);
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
