/*
 * Saves the calling player's current position as the "spawnControllato" point in the shared
 * location file, as world name, x, y, z, pitch and yaw, and writes the file to disk immediately.
 */
package Commands;

import Config.LocationConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnControllato implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if(sender.hasPermission("ss.setcontrolled")) {
			// Senders that are not players are answered and stopped before the cast to Player.
			if(!(sender instanceof Player)) {
				sender.sendMessage("");
				return true;
			}
			Player player = (Player) sender;

			LocationConfig config = LocationConfig.getInstance();

			config.getLocation().set("spawnControllato.world", player.getLocation().getWorld().getName());
			config.getLocation().set("spawnControllato.x", player.getLocation().getX());
			config.getLocation().set("spawnControllato.y", player.getLocation().getY());
			config.getLocation().set("spawnControllato.z", player.getLocation().getZ());
			config.getLocation().set("spawnControllato.pitch", player.getLocation().getPitch());
			config.getLocation().set("spawnControllato.yaw", player.getLocation().getYaw());
			// Saving right after the sets means the point survives a restart without a separate
			// save step.
			config.saveLocation();
			player.sendMessage(ChatColor.GREEN + "Spawn Cheater set at " + ChatColor.WHITE+ "("+ (int)player.getLocation().getX() + ", " + 
					(int)player.getLocation().getY() + ", " + (int)player.getLocation().getZ() + ")" );

			return true;
		}else{
			sender.sendMessage("§cYou don't have permissions");
		}
		// Every path returns true, so Bukkit never prints the command's usage text.
		return true;
	}

}
