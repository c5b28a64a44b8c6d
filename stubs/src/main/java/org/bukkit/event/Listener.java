// Stand-in for the Bukkit server API, written for this plug-in: not the real server.
package org.bukkit.event;

public interface Listener {
}
