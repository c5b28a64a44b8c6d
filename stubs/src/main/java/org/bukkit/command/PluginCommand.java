// Stand-in for the Bukkit server API, written for this plug-in: not the real server.
package org.bukkit.command;

import java.util.List;

/** A command declared in plugin.yml; without an executor of its own it runs the plug-in's onCommand. */
public class PluginCommand extends Command {

	private final List<String> aliases;
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, List<String> aliases, String usage, CommandExecutor executor) {
		super(name);
		this.aliases = aliases;
		this.usage = usage;
		this.executor = executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean matches(String label) {
		return getName().equalsIgnoreCase(label) || aliases.stream().anyMatch(label::equalsIgnoreCase);
	}

	/** Runs the executor; when it returns false the sender gets the usage text. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage != null ? usage : "/" + label);
		}
	}
}
