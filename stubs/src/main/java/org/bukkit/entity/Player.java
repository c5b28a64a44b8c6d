// Stand-in for the Bukkit server API, written for this plug-in: not the real server.
package org.bukkit.entity;

import java.util.Collection;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/** An online player: prints what it receives behind its name, and every teleport. */
public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private Location location;

	public Player(String name, Location location, Collection<String> permissions) {
		this.name = name;
		this.location = location;
		this.permissions = Set.copyOf(permissions);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
		System.out.println(name + " teleported to " + location);
	}

	public void closeInventory() {
		// No inventory screen is ever open here.
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		/** Prints a clickable line with its hover text and click command. */
		public void sendMessage(BaseComponent component) {
			Object hover = ((Text) component.getHoverEvent().getContents().get(0)).getValue();
			Player.this.sendMessage(component.toLegacyText() + " (hover: "
					+ (hover instanceof BaseComponent[] ? BaseComponent.toLegacyText((BaseComponent[]) hover) : hover)
					+ "; click: " + component.getClickEvent().getValue() + ")");
		}
	}
}
