package org.bukkit.event.player;

/** Stand-in for the Bukkit API: a command that a player typed, before it is dispatched. */
public class PlayerCommandPreprocessEvent {
	
	private String message;
	
	public PlayerCommandPreprocessEvent(String message) {
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}

}
