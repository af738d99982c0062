/*
 * Turns a player's death into elimination. The vanilla death message is replaced by a broadcast
 * that names the killer when there is one, every online player hears thunder at the victim's
 * location, and the victim is kicked, has the temp file deleted and is marked as dead before the
 * game manager checks for a win.
 */
package de.lorrano.varo.listeners;

import de.lorrano.varo.Varo;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {
	
	private Varo plugin;
	
	public DeathListener(Varo plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player victim = e.getEntity();
		e.setDeathMessage(null);	
		
		if (victim.getKiller() != null) {
			Player killer = victim.getKiller();
			Bukkit.broadcastMessage(this.plugin.getPrefix() + "§aDer Spieler §b" + victim.getName() + " §awurde von §b" + killer.getName() + " §cgetötet");
			for(Player all : Bukkit.getOnlinePlayers()) {
				all.playSound(victim.getLocation(), Sound.AMBIENCE_THUNDER, 2, 1);
			}
		} else {
			Bukkit.broadcastMessage(this.plugin.getPrefix() + "§aDer Spieler §b" + victim.getName() + " §aist §cgestorben!");
			for(Player all : Bukkit.getOnlinePlayers()) {
				all.playSound(victim.getLocation(), Sound.AMBIENCE_THUNDER, 2, 1);
			}
		}
		victim.kickPlayer(this.plugin.getPrefix() + "§cDu bist §6gestorben\n§cDamit bist du §4ausgeschieden!");
		this.plugin.getPlayerManager().deleteTempFile(victim.getName());
		// Once alive is false, LoginListener turns the player away at every later login with the
		// died message.
		this.plugin.getPlayerManager().setAlive(victim.getName(), false);
		this.plugin.getGameManager().checkWin();
	}

}
