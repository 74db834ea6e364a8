package org.bukkit.event;

/** Stand-in for the Bukkit API: marks a class whose @EventHandler methods the server calls. */
public interface Listener {
}
