// Stand-in for the Bukkit server API, written for this plug-in: not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {

	public PlayerQuitEvent(Player player) {
		super(player);
	}
}
