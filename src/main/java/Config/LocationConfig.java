/*
 * Holds one shared handle on location.yml in the plugin's data folder, through which the spawn
 * commands write points and the disconnect listener reads them. setup must run before any
 * getLocation, saveLocation or reloadLocation call, because only it assigns the file and the
 * loaded configuration.
 */
package Config;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/*
 * 
 * 
 * 
 * Config to manage the location.yml file
 * 
 * 
 * 
 * 
 */

public class LocationConfig {
	
	private static final String locationName = "location.yml";

	/**
	 * Created eagerly at class load, so getInstance never returns null, though its fields stay
	 * unset until setup.
	 */
	private static LocationConfig instance = new LocationConfig();
	private Plugin plugin;

	private File locationFile;
	private FileConfiguration location;

	public static LocationConfig getInstance() {
		return instance;
	}

	public void setup(Plugin plugin) {

		this.plugin = plugin;

		locationFile = new File(plugin.getDataFolder(), locationName);
		/*
		 * 
		 * create the file if it does not exist and log an error if it cannot
		 * be created
		 * 
		 * 
		 */
		if (!plugin.getDataFolder().exists()) {
			plugin.getDataFolder().mkdir();
		}

		if (!locationFile.exists()) {
			try {
				locationFile.createNewFile();
				// With replace set to true, the bundled location.yml overwrites the empty file
				// just created.
				plugin.saveResource(locationName, true);
			} catch (IOException e) {
				// A failure is only logged; loading below still runs on whatever file exists.
				Bukkit.getServer().getLogger().severe(ChatColor.RED + "Impossibile to create location file");
				Bukkit.getServer().getLogger().info("try to delete the file.");
				Bukkit.getServer().getLogger().info("plugin off");
			}

		}
		location = YamlConfiguration.loadConfiguration(locationFile);

	}
	

	// save file
	public void saveLocation() {
		try {
			location.save(locationFile);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe(ChatColor.RED + "Impossibile to update location file");
		}
	}

	// reload file
	public void reloadLocation() {
		location = YamlConfiguration.loadConfiguration(locationFile);
	}


	// return file
	public FileConfiguration getLocation() {
		return location;
	}

}
