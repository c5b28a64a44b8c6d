// Stand-in for the Bukkit server API, written for this plug-in: not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;

/** The server: its worlds, online players and commands, and what happens when a player acts. */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<PluginCommand> commands = new ArrayList<>();

	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/** An online player, the name matched without case. */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public void addCommand(PluginCommand command) {
		commands.add(command);
	}

	/** The command with this name or alias, without case, or null. */
	public PluginCommand getPluginCommand(String label) {
		return commands.stream().filter(command -> command.matches(label)).findFirst().orElse(null);
	}

	/**
	 * Carries out one action: "join NAME [PERMISSION ...]", "move NAME WORLD X Y Z YAW PITCH",
	 * "quit NAME", "NAME /label args", "console /label args", "NAME chat TEXT" or "NAME break".
	 */
	public void run(String line) {
		String[] words = line.trim().split(" +", 3);
		String rest = words.length > 2 ? words[2] : "";
		switch (words[0]) {
		case "join":
			players.put(words[1].toLowerCase(), new Player(words[1], new Location(worlds.computeIfAbsent("world", World::new), 0, 64, 0, 0, 0),
					List.of(rest.split(" +"))));
			return;
		case "move":
			String[] to = rest.split(" +");
			getPlayer(words[1]).teleport(new Location(worlds.computeIfAbsent(to[0], World::new), Double.parseDouble(to[1]),
					Double.parseDouble(to[2]), Double.parseDouble(to[3]), Float.parseFloat(to[4]), Float.parseFloat(to[5])));
			return;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(getPlayer(words[1])));
			players.remove(words[1].toLowerCase());
			return;
		}
		CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
		if (words[1].startsWith("/")) {
			dispatch(sender, words[1].substring(1), rest.isEmpty() ? new String[0] : rest.split(" +"));
		} else if (words[1].equals("chat")) {
			if (!pluginManager.callEvent(new AsyncPlayerChatEvent((Player) sender, rest)).isCancelled()) {
				players.values().forEach(player -> player.sendMessage("<" + sender.getName() + "> " + rest));
			}
		} else if (words[1].equals("break") && !pluginManager.callEvent(new BlockBreakEvent((Player) sender)).isCancelled()) {
			System.out.println(sender.getName() + " broke a block");
		}
	}

	/** A player's command is first offered to the listeners, which may cancel it. */
	private void dispatch(CommandSender sender, String label, String[] args) {
		if (sender instanceof Player && pluginManager.callEvent(new PlayerCommandPreprocessEvent((Player) sender)).isCancelled()) {
			return;
		}
		PluginCommand command = getPluginCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, label, args);
		}
	}
}
