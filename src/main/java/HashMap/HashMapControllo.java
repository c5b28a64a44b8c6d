package HashMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HashMapControllo {
	
	/**
	 * Key is the staffer running the session, value the suspect; one suspect per staffer. Chat
	 * reads it from another thread, so the map is concurrent.
	 */
	private static ConcurrentHashMap<CommandSender, Player> main = new ConcurrentHashMap<>();

	public static void addchat(CommandSender staffer, Player target) {
		main.put(staffer, target);
	}

	public static Player getValue(CommandSender key) {
		return main.get(key);
	}

	public static String getAllValues() {
		StringBuilder str = new StringBuilder();
		for (Player p : main.values()) {
			str.append(p.getName() + " ");
		}
		return str.toString();
	}

	/**
	 * Returns the last key the iteration reaches, or null when empty; map order is
	 * unspecified.
	 */
	public static CommandSender getAllKey() {
		CommandSender key = null;
		for (CommandSender staffer : main.keySet()) {
			key = staffer;
		}
		return key;
	}

	/**
	 * Linear scan; with several matches the last one found wins, and a key that isn't a Player
	 * throws ClassCastException.
	 */
	public static Player getKey(Player value) {
		Player key = null;
		for (Map.Entry<CommandSender, Player> entry : main.entrySet()) {

			if (entry.getValue().equals(value)) {
				key = (Player) entry.getKey();
			}
		}
		return key;
	}

	public static void removechat(CommandSender staffer, Player target) {
		main.remove(staffer, target);
	}
	
	public static boolean containsKey(CommandSender key) {
		return main.containsKey(key);
	}

	public static boolean containsValue(Player value) {
		return main.containsValue(value);
	}
	

}
