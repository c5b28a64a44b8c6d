// Stand-in for the Bukkit server API, written for this plug-in: not the real server.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	File getDataFolder();

	void saveResource(String resourcePath, boolean replace);
}
