package org.bukkit.command;

/** Stand-in for the Bukkit API: a command that a plugin.yml declares. */
public class Command {
	
	private String usage;
	
	private CommandExecutor executor;
	
	public Command(String usage, CommandExecutor executor) {
		this.usage = usage;
		this.executor = executor;
	}
	
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
	
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}

}
