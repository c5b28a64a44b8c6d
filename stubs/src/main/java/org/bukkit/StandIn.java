// Stand-in for the Bukkit server API, written for this plug-in: not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.plugin.java.JavaPlugin;

/** Starts a server, loads the plug-in into plugins/, then carries out one action a line from standard input. */
public class StandIn {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				try {
					server.run(line);
				} catch (RuntimeException e) {
					System.out.println("error: " + e);
				}
			}
		}
	}
}
