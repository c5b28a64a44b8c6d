/*
 * Blocks every command a suspect types, before the server runs it, and tells them so.
 */
package Events;

import HashMap.HashMapControllo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class OnPlayerExecuteCommand implements Listener{
	@EventHandler
	public void PlayerExeCommand(PlayerCommandPreprocessEvent e) {
		Player player = e.getPlayer();
		
		
		// Only suspects are matched, so the staffer's commands pass.
		if(HashMapControllo.containsValue(player)) {
			player.sendMessage("§cYou can't do that whene you are under ss");
			e.setCancelled(true);
		}
		
	}
}
