/*
 * Answers the command with three grey plugin-information lines, ignoring the label and arguments.
 */
package Commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class PremiumFreeze implements CommandExecutor {
	
	// plugin info
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		
		// Only players and the console get the lines; any other sender type receives nothing, yet
		// the command still counts as handled.
		if(sender instanceof Player || sender instanceof ConsoleCommandSender) {
			sender.sendMessage("§7Premium Freeze 1.1.2");
			sender.sendMessage("§7Created by ExampleDev");
			sender.sendMessage("§7Resource:§e https://plugins.example/resources/freeze/");

		}
	
		return true;
	}

}
