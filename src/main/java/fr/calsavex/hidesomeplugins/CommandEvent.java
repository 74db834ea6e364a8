package fr.calsavex.hidesomeplugins;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandEvent implements Listener {

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent event) {
		String commandName = event.getMessage();

		// Redirect the built-in plugin list commands to the filtered list
		if (commandName.equalsIgnoreCase("/plugins") || commandName.equalsIgnoreCase("/pl")) {
			// Only an exact "/plugins" or "/pl" with no arguments matches. The rewrite happens
			// before dispatch, so the hidesomeplugins.plugins permission then applies.
			event.setMessage("/hsp plugins");
		}
	}

}
