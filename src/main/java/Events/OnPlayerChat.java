/*
 * Routes chat during a screenshare: a suspect's or staffer's message is cancelled for everyone and
 * sent only to the two of them, tagged by role.
 */
package Events;

import HashMap.HashMapControllo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class OnPlayerChat implements Listener {
	
	// event that bcast message to the cheater and the staffer who do the screensharing 
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		
		Player playerSender = e.getPlayer();
		
		
		// Suspects are checked first, as map values; a player who is only a staffer falls to the
		// key branch.
		if(HashMapControllo.containsValue(playerSender)) {
			String message = e.getMessage();
			e.setCancelled(true);
			
			Player target = HashMapControllo.getKey(playerSender);
			
			target.sendMessage("§c§lSUSPECT »§c " + message);
			playerSender.sendMessage("§c§lSUSPECT »§c " + message);
			
		}else if(HashMapControllo.containsKey(playerSender)) {
			String message = e.getMessage();	
			e.setCancelled(true);
			
			Player target = HashMapControllo.getValue(playerSender);
			
			target.sendMessage("§a§lSTAFFER »§a " + message );
			playerSender.sendMessage("§a§lSTAFFER »§a " + message );
			
		}
	}

}
