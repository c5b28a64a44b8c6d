// Stand-in for the Bukkit server API, written for this plug-in: not the real server.
package org.bukkit;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static void broadcastMessage(String message) {
		server.getOnlinePlayers().forEach(p -> p.sendMessage(message));
		server.getConsoleSender().sendMessage(message);
	}
}
