/*
 * Filters logins: until setup is done only operators get in. Afterwards a team member is refused
 * if marked dead, or if the block timer's stored time still lies in the future. Players outside a
 * team are not checked here.
 */
package de.lorrano.varo.listeners;

import de.lorrano.varo.Varo;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener {
	
	private Varo plugin;
	
	public LoginListener(Varo plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		if(!this.plugin.getGameManager().isSetup()) {
			if (p.isOp()) {
				e.allow();
			} else {
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, this.plugin.getPrefix() + "§cDas §6Setup §cwurde noch nicht abgeschlossen");
			}
		} else {
			if (this.plugin.getTeamManager().isInTeam(p.getName())) {
				if (this.plugin.getPlayerManager().isAlive(p.getName())) {
					// The blocked time is compared with System.currentTimeMillis(), so it is an
					// epoch timestamp in milliseconds; once the current time reaches it, the login
					// result is left as it was.
					long time = this.plugin.getBlockTimer().getBlockedTime(p.getName());
				    long current = System.currentTimeMillis();
				    if (current < time) {
				    	 e.disallow(PlayerLoginEvent.Result.KICK_OTHER, this.plugin.getPrefix() + "§cBitte warte bist du wieder Spielen kannst\n§b" + "verbleibende Zeit§7: §e" + this.plugin.getBlockTimer().getRemainingBlockTime(p.getName()));
				    }
				} else {
					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, this.plugin.getPrefix() + "§cDu bist bereits §4gestorben!");
				}
			}
		
		}
			
	}
}
