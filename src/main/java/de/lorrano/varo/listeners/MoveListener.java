package de.lorrano.varo.listeners;

import de.lorrano.varo.Varo;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener {
	
	private Varo plugin;
	
	public MoveListener(Varo plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// Turning and looking stay free; only a change of x or z is checked.
		if (e.getFrom().getX() != e.getTo().getX() || e.getFrom().getZ() != e.getTo().getZ()) {
			// After the setup and before the start, players stay on their spawn.
			if (this.plugin.getGameManager().isSetup() && !this.plugin.getGameManager().isRunning()) {
				e.setCancelled(true);
			}
		}
	}

}
