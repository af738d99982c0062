/*
 * Counts one player's play time down each second and kicks the player at zero, but only once no
 * player from another team is within the game's kick distance; until then it checks again every
 * two seconds. Each timed instance also listens for quits: when its own player leaves during a
 * running game, it cancels both timers, saves the remaining seconds through the player manager and
 * sets a quit message. The one-argument instance only registers that listener.
 */
package de.lorrano.varo.countdown;

import de.lorrano.varo.Varo;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitTask;

public class PlayerCountdown implements Runnable, Listener {
	
	//Variables
	private Varo plugin;
	private Player p;
	private int time;
	private BukkitTask task;
	/**
	 * Holds only this instance's own player and timer, so each instance reacts only to its own
	 * player's quit.
	 */
	private HashMap<Player, BukkitTask> playerTasks = new HashMap<>();
	/**
	 * Scheduler id of the proximity recheck started by stop, kept so the recheck and the quit
	 * handler can cancel it.
	 */
	private HashMap<Player, Integer> checkScheduler = new HashMap<>();
	
	/**
	 * Listener-only instance with no player, no timer and an empty playerTasks, so its handler leaves
	 * every quit as it is.
	 */
	public PlayerCountdown(Varo plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	public PlayerCountdown(Varo plugin, Player p, int time) {
		this.plugin = plugin;
		this.p = p;
		this.time = time;
		// The first run comes one second after creation, then one run every 20 ticks, one second.
		this.task = Bukkit.getServer().getScheduler().runTaskTimer(plugin, this, 20, 20);
		Bukkit.getPluginManager().registerEvents(this, plugin);
		
		this.playerTasks.put(p, this.task);
	}
	
	public void run() {
		// Announces at 30, 15 and 10 seconds left, then at each second from 5 down to 1.
		if(time == 30) {
			Bukkit.broadcastMessage(plugin.getPrefix() + "§aDer Spieler §b" + p.getName() + " §awird in §e" + time + " §aSekunden gekickt");
		} else if(time == 15) {
			Bukkit.broadcastMessage(plugin.getPrefix() + "§aDer Spieler §b" + p.getName() + " §awird in §e" + time + " §aSekunden gekickt");
		} else if(time == 10) {
			Bukkit.broadcastMessage(plugin.getPrefix() + "§aDer Spieler §b" + p.getName() + " §awird in §e" + time + " §aSekunden gekickt");
		} else if(time <= 5 && time != 0) {
			Bukkit.broadcastMessage(plugin.getPrefix() + "§aDer Spieler §b" + p.getName() + " §awird in §e" + time + " §aSekunden gekickt");
		} else if(time == 0) {
			stop();
			// Stays at 0, so a player who quits now rejoins with no time left and is kicked again.
			return;
		}
		time--;
	}
	
	public void stop() {
		// With no enemy near, the kick happens at once; run calls stop only at time 0.
		if(!checkDistanz(p)) {
			if(time == 0) {
				task.cancel();
				p.kickPlayer(plugin.getPrefix() + "§aDeine §6Zeit §aist abgelaufen");
				plugin.getPlayerManager().deleteTempFile(p.getName());
				if(plugin.getGameManager().isBlockAfterKick()) plugin.getBlockTimer().setBlockTime(p.getName());
			}
		} else {
			// The main timer stops in both cases; while an enemy is near, only the recheck keeps
			// running.
			task.cancel();
			p.sendMessage(plugin.getPrefix() + "§cEin Gegner ist zu nahe um das Spiel verlassen zu können!");
			// Rechecks every 40 ticks, two seconds, after a first wait of the same length.
			checkScheduler.put(p, Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
				public void run() {
					if(!checkDistanz(p)) {
						p.kickPlayer(plugin.getPrefix() + "§aDeine §6Zeit §aist abgelaufen");
						// The recheck cancels itself through its id stored in checkScheduler.
						Bukkit.getScheduler().cancelTask(checkScheduler.get(p));
						plugin.getPlayerManager().deleteTempFile(p.getName());
						if(plugin.getGameManager().isBlockAfterKick()) plugin.getBlockTimer().setBlockTime(p.getName());
					} else {
						p.sendMessage(plugin.getPrefix() + "§cEin Gegner ist zu nahe um das Spiel verlassen zu können!");
					}
				}
			}, 40, 40));
		}
	}
	
	@EventHandler
	private void onQuitRunnable(PlayerQuitEvent e) {
		// QuitListener has already cleared the vanilla message. Only the instance owning the
		// quitting player sets one, so other instances keep what earlier handlers set.
		Player player = e.getPlayer();
		// When no game is running, a quit saves nothing and leaves the message unchanged.
		if(plugin.getGameManager().isRunning()) {
			if(playerTasks.containsKey(player)) {
				if(this.p == player) {
					if(this.playerTasks.get(p) != null) {
						this.playerTasks.get(p).cancel();	
					}
					if(this.checkScheduler.containsKey(p)) {
						Bukkit.getScheduler().cancelTask(this.checkScheduler.get(p));
					}
				}
				this.playerTasks.remove(p);
				// Saves the seconds left; a player who quits during the recheck has 0.
				plugin.getPlayerManager().addTime(player.getName(), time);
				e.setQuitMessage(plugin.getPrefix() + "§aDer Spieler §b" + player.getName() + " §ahat den Server verlassen");
			}
		}
	}
 	
	public boolean checkDistanz(Player p) {
		int distance = plugin.getGameManager().getDistanceForKick();
		// Searches a box that reaches distance blocks from the player along each axis, so 10 gives
		// a 20 by 20 by 20 box; the player itself is not in the result.
		for(Entity e : p.getNearbyEntities(distance, distance, distance)) {
			if(e instanceof Player) {
				// Team names are compared ignoring case; any player from another team counts as an
				// enemy.
				if(!plugin.getTeamManager().getTeam(p.getName()).equalsIgnoreCase(plugin.getTeamManager().getTeam(e.getName()))) {
					return true;
				}
			}
		}
		return false;
	}
	
}
