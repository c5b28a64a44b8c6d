/*
 * Records the calling player's current position as the "spawnAC" point in the shared location file
 * and writes it to disk at once. The disconnect listener later reads these same keys to teleport a
 * staffer and suspect when the suspect quits mid-session.
 */
package Commands;

import Config.LocationConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// commando for the setup of the spawn to put the cheater wthen thet disconnect from the server or finish a ss

public class SpawnAC implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// The permission test comes first; a sender lacking it gets the red refusal whatever its
		// type.
		if(sender.hasPermission("ss.setfinish")) {
			// Non-player senders stop here, before the cast below could fail.
			if(!(sender instanceof Player)) {
				sender.sendMessage("");
				return true;
			}
			Player player = (Player) sender;

			LocationConfig config = LocationConfig.getInstance();

			config.getLocation().set("spawnAC.world", player.getLocation().getWorld().getName());
			config.getLocation().set("spawnAC.x", player.getLocation().getX());
			config.getLocation().set("spawnAC.y", player.getLocation().getY());
			config.getLocation().set("spawnAC.z", player.getLocation().getZ());
			config.getLocation().set("spawnAC.pitch", player.getLocation().getPitch());
			config.getLocation().set("spawnAC.yaw", player.getLocation().getYaw());
			config.saveLocation();
			// Coordinates are cast to int, which truncates toward zero: x = -12.7 shows as -12.
			player.sendMessage(ChatColor.GREEN + "Spawn Finish set at " + ChatColor.WHITE+ "("+ (int)player.getLocation().getX() + ", " + 
					(int)player.getLocation().getY() + ", " + (int)player.getLocation().getZ() + ")" );

			return true;
		}else{
			sender.sendMessage("§cYou don't have permissions");
		}
		return true;
	}

}
