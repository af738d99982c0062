/*
 * Handles leaving by game state: during setup it announces the quit, before the start it deletes
 * the temp file made on join, and while the game runs it stops a pending grace countdown started
 * in JoinListener.
 */
package de.lorrano.varo.listeners;

import de.lorrano.varo.Varo;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {
	
	private Varo plugin;
	
	public QuitListener(Varo plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// The default message is hidden first, and only the setup and grace branches set one, so
		// other quits in a running game stay silent.
		e.setQuitMessage(null);
		Player p = e.getPlayer();
		if(!this.plugin.getGameManager().isSetup()) {
			e.setQuitMessage(this.plugin.getPrefix() + "§aDer Spieler §c" + p.getName() + " §ahat den Server verlassen");
		} else if(!this.plugin.getGameManager().isRunning()) {
			this.plugin.getPlayerManager().deleteTempFile(p.getName());
		} else if (this.plugin.getPlayerManager().joinScheduler.containsKey(p)) {
			Bukkit.getScheduler().cancelTask(this.plugin.getPlayerManager().joinScheduler.get(p));
			this.plugin.getPlayerManager().joinScheduler.remove(p);
			this.plugin.getPlayerManager().joinTime.remove(p);
			p.setAllowFlight(false);
			e.setQuitMessage(this.plugin.getPrefix() + "§aDer Spieler §b" + p.getName() + " §ahat den Server verlassen");
		}
	}

}
