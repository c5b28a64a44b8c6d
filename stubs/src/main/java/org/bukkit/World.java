// Stand-in for the Bukkit server API, written for this plug-in: not the real server.
package org.bukkit;

public class World {

	private final String name;

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
