/*
 * Paths here are only top-level keys, whereas Bukkit also follows dotted paths.
 */
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the Bukkit API: the top-level values of a plugin's config.yml. */
public class FileConfiguration {
	
	public final Map<String, Object> values;
	
	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}
	
	public List<String> getStringList(String path) {
		return new ArrayList<>((List<String>) values.getOrDefault(path, List.of()));
	}
	
	public String getString(String path) {
		return (String) values.get(path);
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}
	
	public void set(String path, Object value) {
		values.put(path, value);
	}

}
