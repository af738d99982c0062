/*
 * Handles joins according to game state: before setup only operators get an announcement and a
 * setup checklist, before the start players go to their team spawn, a player with a stored file
 * resumes a countdown with the stored time, and anyone else gets a ten-second grace period. The
 * grace task and its remaining seconds sit in the player manager's joinScheduler and joinTime
 * maps, which QuitListener also reads to cancel the task when the player leaves early.
 */
package de.lorrano.varo.listeners;

import de.lorrano.varo.Varo;
import de.lorrano.varo.countdown.PlayerCountdown;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
	
	private Varo plugin;
	
	public JoinListener(Varo plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		e.setJoinMessage(null);	
		
		// Falls das Setup noch nicht abgeschlossen ist.
		if(!this.plugin.getGameManager().isSetup()) {
			// Wenn der Spieler Operator ist.
			if (p.isOp()) {
				e.setJoinMessage(this.plugin.getPrefix() + "§aDer Spieler §c" + p.getName() + " §ahat den Server betreten");
				p.sendMessage(this.plugin.getPrefix() + "§aSetup einstellen");
				p.sendMessage("§71. §aTeams erstellen");
				p.sendMessage("§72. §aSpawns setzten");
				p.sendMessage("§73. §aMitte setzen");
				p.sendMessage("§aFertig!");
			}
		// Falls das Spiel noch nicht gestartet ist.
		} else if(!this.plugin.getGameManager().isRunning()) {
			p.teleport(this.plugin.getTeamManager().getSpawn(p.getName()));
			// The temp file starts with the game manager's time; QuitListener deletes it again if
			// the player leaves before the start.
			this.plugin.getPlayerManager().createTempFile(p.getName(), this.plugin.getGameManager().getTime());
		//Falls der Spieler das Spiel verlassen hat, im Wartezeit Status.
		} else if(this.plugin.getPlayerManager().isPlayerFileExists(p.getName())) {
			new PlayerCountdown(Varo.getPlugin(Varo.class), p, this.plugin.getPlayerManager().getTime(p.getName()));
			e.setJoinMessage(this.plugin.getPrefix() + "§aDer Spieler §b" + p.getName() + " §aist reconnected! Verbleibende Zeit §e" + this.plugin.getPlayerManager().getTime(p.getName()) + " §aSekunden");
		} else {
			e.setJoinMessage(this.plugin.getPrefix() + "§aDer Spieler §b" + p.getName() + " §ahat den Server betreten");
			this.plugin.getPlayerManager().joinTime.put(p, 10);
			p.setAllowFlight(true);
			// The task first runs after 20 ticks and then every 20 ticks, so it counts down one
			// step per second at the normal tick rate; the returned task id is stored so the task
			// can be cancelled here or on quit.
			this.plugin.getPlayerManager().joinScheduler.put(p, Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
				public void run() {
					int time = plugin.getPlayerManager().joinTime.get(p);
					// && binds before ||, so the broadcast fires at 10 and at 5 down to 1, while 9
					// to 6 only count down.
					if (time == 10 || time <= 5 && time != 0) {
						Bukkit.broadcastMessage(plugin.getPrefix() + "§aDer Spieler §b" + p.getName() + " §aist in §e" + time + " §aSekunden verwundbar");
					} else if (plugin.getPlayerManager().joinTime.get(p) == 0) {
						p.sendMessage(plugin.getPrefix() + "§aDu bist nun verwundbar!");
						new PlayerCountdown(Varo.getPlugin(Varo.class), p, plugin.getGameManager().getTime());
						plugin.getPlayerManager().createTempFile(p.getName(), plugin.getGameManager().getTime());
						Bukkit.getScheduler().cancelTask(plugin.getPlayerManager().joinScheduler.get(p));
						plugin.getPlayerManager().joinTime.remove(p);
						plugin.getPlayerManager().joinScheduler.remove(p);
						p.setAllowFlight(false);
						// Done: the time is not put back, so joinTime no longer holds the player.
						return;
					}
					time--;	
					plugin.getPlayerManager().joinTime.put(p, time);
				}
			}, 20, 20));
		}
	}

}
