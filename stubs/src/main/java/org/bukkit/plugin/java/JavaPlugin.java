/*
 * Unlike Bukkit, reloadConfig here throws on a missing config.yml rather than giving an empty
 * configuration, and it attaches no bundled defaults, so getConfig fails until saveDefaultConfig
 * has created the file.
 */
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: a plugin that the stand-in server loaded. */
public class JavaPlugin implements Plugin, CommandExecutor {
	
	// The plugin.yml's commands under their names and aliases, in lower case
	private Map<String, Command> commands = new HashMap<>();
	
	private String name;
	
	private URLClassLoader loader;
	
	private Path configFile;
	
	private FileConfiguration config;
	
	public void init(Map<String, Object> description, URLClassLoader loader, Path pluginsFolder) {
		this.name = (String) description.get("name");
		this.loader = loader;
		this.configFile = pluginsFolder.resolve(name + "/config.yml");
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		declared.forEach((commandName, values) -> {
			Command command = new Command((String) values.get("usage"), this);
			commands.put(commandName.toLowerCase(), command);
			for (String alias : (List<String>) values.getOrDefault("aliases", List.of())) {
				commands.put(alias.toLowerCase(), command);
			}
		});
	}
	
	public String getName() {
		return name;
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
	
	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}
	
	public void saveDefaultConfig() {
		try {
			if (Files.notExists(configFile)) {
				Files.createDirectories(configFile.getParent());
				try (var in = loader.findResource("config.yml").openStream()) {
					Files.copy(in, configFile);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}
	
	public void reloadConfig() {
		try (var reader = Files.newBufferedReader(configFile)) {
			config = new FileConfiguration(new Yaml().load(reader));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public void saveConfig() {
		try (var writer = Files.newBufferedWriter(configFile)) {
			new Yaml().dump(getConfig().values, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
