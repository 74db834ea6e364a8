package org.bukkit.command;

import java.util.List;

/** Stand-in for the Bukkit API: whoever typed a command; answers go to standard output. */
public class CommandSender {
	
	// null for the console, which has every permission
	private List<String> permissions;
	
	public CommandSender(List<String> permissions) {
		this.permissions = permissions;
	}
	
	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}
	
	public void sendMessage(String message) {
		System.out.println(message.replaceAll("§.", ""));
	}

}
