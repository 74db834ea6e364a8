/*
 * Handles the hidesomeplugins command by dispatching on the first argument, matched
 * case-insensitively, to hide, show, hidden, plugins or help, each gated by its own permission
 * node. hide and show add to or remove from the list shared through HideSomePlugins, and plugins
 * builds the filtered list that CommandEvent redirects /plugins and /pl to. Returning false, for
 * no arguments, an unknown subcommand or a wrong argument count, makes Bukkit print the command's
 * usage; every other path returns true.
 */
package fr.calsavex.hidesomeplugins.commands;

import fr.calsavex.hidesomeplugins.HideSomePlugins;
import fr.calsavex.hidesomeplugins.Message;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class HSPCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// This is the live static list, not a copy, so the add and remove calls below change what
		// onDisable later saves.
		List<String> hiddenPluginNames = HideSomePlugins.getHiddenPluginNames();
		
		if (args.length > 0) {
			
			if (args[0].equalsIgnoreCase("hide")) {
				
				if (sender.hasPermission("hidesomeplugins.hide")) {
					
					if (args.length == 2) {
						
						String pluginName = args[1];
						// The name must match a loaded plugin's name exactly, case included, and
						// the contains check is case-sensitive too, so hiding "foo" fails for a
						// plugin named "Foo".
						if (pluginExists(pluginName)) {
							if (!hiddenPluginNames.contains(pluginName)) {
								hiddenPluginNames.add(pluginName);
								
								Message.SUCCESSFULLY_HIDDEN.sendWithParameters(sender, pluginName);
								
							} else {
								Message.PLUGIN_ALREADY_HIDDEN.sendWithParameters(sender, pluginName);
							} 
						} else {
							Message.PLUGIN_DOES_NOT_EXIST.sendWithParameters(sender, pluginName);
						}
						
					} else {
						return false;
					}
					
				} else {
					Message.PERMISSION_DENIED.send(sender);
				}
				
				return true;
				
			} else if (args[0].equalsIgnoreCase("show")) {
				
				if (sender.hasPermission("hidesomeplugins.show")) {
					
					if (args.length == 2) {
						
						String pluginName = args[1];
						if (pluginExists(pluginName)) {
							if (hiddenPluginNames.contains(pluginName)) {
							
								hiddenPluginNames.remove(pluginName);
								
								Message.SUCCESSFULLY_VISIBLE.sendWithParameters(sender, pluginName);
								
							} else {
								Message.PLUGIN_ALREADY_VISIBLE.sendWithParameters(sender, pluginName);
							}	
						} else {
							Message.PLUGIN_DOES_NOT_EXIST.sendWithParameters(sender, pluginName);
						}
						
					} else {
						return false;
					}
					
				} else {
					Message.PERMISSION_DENIED.send(sender);
				}
				
				return true;
				
			} else if (args[0].equalsIgnoreCase("hidden")) {
				
				if (sender.hasPermission("hidesomeplugins.hidden")) {
					
					if (args.length == 1) {
						
						String hiddenPlugins = "§fHidden plugins (" + hiddenPluginNames.size() + "): ";
						for (String pluginName : hiddenPluginNames) {
							hiddenPlugins += "§7" + pluginName;
							// Adds a separator after every name except the one at the last index,
							// so the list ["A", "B"] gives "Hidden plugins (2): A, B" with colour
							// codes in between.
							if (hiddenPluginNames.indexOf(pluginName) != hiddenPluginNames.size() - 1) {
								hiddenPlugins += "§f, ";
							}
						}
						sender.sendMessage(hiddenPlugins);
						
					} else {
						return false;
					}
					
				} else {
					Message.PERMISSION_DENIED.send(sender);
				}
				
				return true;
				
			} else if (args[0].equalsIgnoreCase("plugins")) {
				
				if (sender.hasPermission("hidesomeplugins.plugins")) {

					FileConfiguration config = HideSomePlugins.getInstance().getConfig();
					// When fake-plugins is false or absent, the configured plugins-message is sent
					// instead of any list.
					if (config.getBoolean("fake-plugins")) {
						Plugin[] serverPlugins = Bukkit.getPluginManager().getPlugins();
						// The count comes from a separate pass with the same filter; for example,
						// three loaded plugins with one hidden shows (2).
						String visiblePlugins = "§fPlugins (" + Arrays.stream(serverPlugins).filter(plugin -> !hiddenPluginNames.contains(plugin.getName())).count() + "): ";
						// Suppresses the separator before the first visible name, since hidden
						// plugins may come earlier in the array.
						boolean first = true;
						for (Plugin plugin : serverPlugins) {
							String pluginName = plugin.getName();
							if (!hiddenPluginNames.contains(pluginName)) {
								if (!first) {
									visiblePlugins += "§f, ";
								}
								visiblePlugins += "§a" + pluginName;
								first = false;
							}
						}
						sender.sendMessage(visiblePlugins);
					} else {
						Message.PLUGIN_MESSAGE.send(sender);
					}
					
				} else {
					Message.PERMISSION_DENIED.send(sender);
				}
				
				return true;
				
			} else if (args[0].equalsIgnoreCase("help")) {
				
				// Without the permission nothing is sent, yet true is still returned, so the
				// sender sees neither the help nor the usage text.
				if (sender.hasPermission("hidesomeplugins.help")) {
					
					String listPrefix = "§8§l> §a";
					
					sender.sendMessage("§7§m        §aH§fide§aS§fome§aP§flugins help§7§m        ");
					sender.sendMessage(listPrefix + "/hsp hide §f§o- Hides a plugin");
					sender.sendMessage(listPrefix + "/hsp show §f§o- Makes a plugin visible");
					sender.sendMessage(listPrefix + "/hsp hidden §f§o- Displays hidden plugins");
					sender.sendMessage(listPrefix + "/hsp plugins §7or§a /plugins §7or§a /pl §f§o- Displays the fake list of plugins");
				}
				
				return true;
				
			} else {
				return false;
			}
			
		} else {
			return false;
		}
	}
	
	/**
	 * Linear, case-sensitive scan of the loaded plugins by name.
	 */
	public boolean pluginExists(String pluginName) {
		for (Plugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) {
			if (plugin.getName().equals(pluginName)) {
				return true;
			}
		}
		
		return false;
	}

}
