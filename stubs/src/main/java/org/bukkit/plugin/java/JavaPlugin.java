package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: a plugin as the stand-in server loads it from its jar or folder. */
public class JavaPlugin implements Plugin, CommandExecutor {
	
	// Every command of the plugin.yml, under its name and its aliases, in lower case
	private Map<String, Command> commands = new HashMap<>();
	
	private String name;
	
	private URLClassLoader loader;
	
	private File configFile;
	
	private FileConfiguration config;
	
	@SuppressWarnings("unchecked")
	public void init(Map<String, Object> description, URLClassLoader loader, File pluginsFolder) {
		this.name = (String) description.get("name");
		this.loader = loader;
		this.configFile = new File(pluginsFolder, name + "/config.yml");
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
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream in = loader.findResource("config.yml").openStream()) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
	
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}
	
	public void reloadConfig() {
		try (Reader reader = new FileReader(configFile, StandardCharsets.UTF_8)) {
			config = new FileConfiguration(new Yaml().load(reader));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public void saveConfig() {
		try (Writer writer = new FileWriter(configFile, StandardCharsets.UTF_8)) {
			new Yaml().dump(getConfig().values, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
