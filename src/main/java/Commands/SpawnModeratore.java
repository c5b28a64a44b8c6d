/*
 * Stores the calling player's position under the "spawnMod" keys of the shared location file and
 * saves it, like the other spawn commands but under its own permission and key prefix.
 */
package Commands;

import Config.LocationConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnModeratore implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Only senders holding ss.setstaffer get past here; others receive the refusal and the
		// method still returns true.
		if(sender.hasPermission("ss.setstaffer")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage("");
				return true;
			}
			Player player = (Player) sender;

			LocationConfig config = LocationConfig.getInstance();

			// Each set replaces any earlier value under the same key, so rerunning the command
			// moves the point.
			config.getLocation().set("spawnMod.world", player.getLocation().getWorld().getName());
			config.getLocation().set("spawnMod.x", player.getLocation().getX());
			config.getLocation().set("spawnMod.y", player.getLocation().getY());
			config.getLocation().set("spawnMod.z", player.getLocation().getZ());
			// Pitch and yaw are stored as floats.
			config.getLocation().set("spawnMod.pitch", player.getLocation().getPitch());
			config.getLocation().set("spawnMod.yaw", player.getLocation().getYaw());
			config.saveLocation();
			// The shown coordinates are truncated to whole numbers, e.g. y = 64.9 appears as 64.
			player.sendMessage(ChatColor.GREEN + "Spawn Staff set at " + ChatColor.WHITE+ "("+ (int)player.getLocation().getX() + ", " + 
					(int)player.getLocation().getY() + ", " + (int)player.getLocation().getZ() + ")" );

			return true;
		}else{
			sender.sendMessage("§cYou don't have permissions");
		}
		return true;
	}

}
