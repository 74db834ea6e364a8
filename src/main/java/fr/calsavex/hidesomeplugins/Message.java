/*
 * Holds the chat texts the command handler sends, each shown after a shared prefix. send writes
 * the text as is, while sendWithParameters runs prefix and text through String.format, so %1$s
 * takes the first argument, for example the plugin name passed by hide or show.
 */
package fr.calsavex.hidesomeplugins;

import org.bukkit.command.CommandSender;

public enum Message {
	
	PERMISSION_DENIED("§cYou don't have permission for this command."),
	PLUGIN_DOES_NOT_EXIST("§cThe plugin %1$s does not exist."),
	PLUGIN_ALREADY_HIDDEN("§fThe plugin §c%1$s§f is already hidden."),
	SUCCESSFULLY_HIDDEN("§fThe plugin §a%1$s§f is now hidden."),
	PLUGIN_ALREADY_VISIBLE("§fThe plugin §c%1$s§f is already visible."),
	SUCCESSFULLY_VISIBLE("§fThe plugin §a%1$s§f is now visible."),
	CONFIG_RELOADED("§aReloaded config file."),
	/**
	 * Read once, when the enum is first initialized, so the plugin instance and its config must
	 * already be loaded by then, and a later config reload does not change this text.
	 */
	PLUGIN_MESSAGE(HideSomePlugins.getInstance().getConfig().getString("plugins-message"));
	
	private static String prefix = "§aHSP§8§l>§f ";
	
	private String message;
	
	private Message(String message) {
		this.message = message;
	}
	
	private String getMessage() {
		return message;
	}
	
	private String getMessageWithPrefix() {
		return prefix + message;
	}
	
	public void send(CommandSender sender) {
		sender.sendMessage(getMessageWithPrefix());
	}
	
	public void sendWithParameters(CommandSender sender, Object ...parameters) {
		sender.sendMessage(String.format(getMessageWithPrefix(), parameters));
	}

}
