package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API: the one player of the stand-in server. */
public class Player extends CommandSender {
	
	public Player(List<String> permissions) {
		super(permissions);
	}

}
