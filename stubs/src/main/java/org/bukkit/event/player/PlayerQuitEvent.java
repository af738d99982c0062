/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	private String message;

	public PlayerQuitEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getQuitMessage() {
		return message;
	}

	public void setQuitMessage(String message) {
		this.message = message;
	}
}
