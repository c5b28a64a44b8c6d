/*
 * Cancels block breaking for any player held as a suspect in the screenshare map, telling them
 * why.
 */
package Events;

import HashMap.HashMapControllo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class OnPlayerBreak implements Listener {
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		
		// Staffers are keys, not values, so they can still break blocks.
		if(HashMapControllo.containsValue(p)) {
			p.sendMessage("§cYour under screenshare you can't do that");
			e.setCancelled(true);
		}
	}

}
