package Events;

import Config.LocationConfig;

import HashMap.HashMapControllo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

// event to warn the staffer who do the ss telling that  the cheater disconnect from the server
public class OnPlayerDisconnect implements Listener{


	@EventHandler
	public void OnDisconnect(PlayerQuitEvent e) {
				
		Player player = e.getPlayer();
		
		if(HashMapControllo.containsValue(player)) {
			// The staffer is the map key paired with the leaving suspect.
			Player staff = HashMapControllo.getKey(player);
			staff.sendMessage("§7 The cheater disconnect from the server");
			// Both go to the finish spawn saved by SpawnAC.
			staff.teleport(new Location(Bukkit.getServer().getWorld(LocationConfig.getInstance().getLocation().getString("spawnAC.world"))
					, LocationConfig.getInstance().getLocation().getDouble("spawnAC.x"), LocationConfig.getInstance().getLocation().getDouble("spawnAC.y")
					, LocationConfig.getInstance().getLocation().getDouble("spawnAC.z")
					, (float) LocationConfig.getInstance().getLocation().getDouble("spawnAC.yaw"), (float) LocationConfig.getInstance().getLocation().getDouble("spawnAC.pitch")));
			// Moving the leaving suspect too means the position saved on quit is the finish spawn.
			player.teleport(new Location(Bukkit.getServer().getWorld(LocationConfig.getInstance().getLocation().getString("spawnAC.world"))
					, LocationConfig.getInstance().getLocation().getDouble("spawnAC.x"), LocationConfig.getInstance().getLocation().getDouble("spawnAC.y")
					, LocationConfig.getInstance().getLocation().getDouble("spawnAC.z")
					, (float) LocationConfig.getInstance().getLocation().getDouble("spawnAC.yaw"), (float) LocationConfig.getInstance().getLocation().getDouble("spawnAC.pitch")));


			// Both orders are tried; remove(key, value) drops only an entry whose value matches,
			// so other sessions stay.
			HashMapControllo.removechat(player, staff);
			HashMapControllo.removechat(staff, player);
		}else if(HashMapControllo.containsKey(player)) {
			// A staffer leaving ends their session, so the suspect is no longer frozen.
			HashMapControllo.removechat(player, HashMapControllo.getValue(player));
		}
	}
}
