/*
 * Reads and writes game settings and state in config.yml through the file manager, and decides the
 * winner from the teams configuration. Setters load the config, change one key and save it back,
 * while getters reload it on each call. setMiddle and getMiddle go through setLocation and
 * getLocation, which store a location as world name, coordinates, yaw and pitch under one path.
 */
package de.lorrano.varo.utils;

import de.lorrano.varo.Varo;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class GameManager {
	
	private Varo plugin;
	
	public GameManager(Varo plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Builds the list of players marked alive, then the distinct teams they belong to, and exactly
	 * one remaining team ends the game. With no one alive, or with two or more teams, nothing
	 * happens beyond printing the team count. Example: alive players A and B in team Red and C in
	 * Blue give 2 teams, so play goes on.
	 */
	public void checkWin() {
		ArrayList<String> alive = new ArrayList<>();
		ArrayList<String> teams = new ArrayList<>();
		Set<String> players = plugin.getTeamManager().getTeamsConfig().getConfigurationSection("Teams.").getKeys(false);
		for(String player : players) {
			if(plugin.getPlayerManager().isAlive(player)) {
				alive.add(player);
			}
		}
		if(!(alive.isEmpty())) {
			for(String s : alive) {
				if(!(teams.contains(plugin.getTeamManager().getTeam(s)))) {
					teams.add(plugin.getTeamManager().getTeam(s));
				}
			}
			if(teams.size() ==1) {
					// Cancels every task of this plugin, including the border countdown.
					Bukkit.getScheduler().cancelTasks(plugin);
					Bukkit.broadcastMessage(plugin.getPrefix()+"§aDas Team §6"+ teams.get(0) + " §ahat das Projekt gewonnen!");
			}
		}
		System.out.println(teams.size());
	}

	public Integer getTime() {
		return plugin.getFilemanager().getConfig().getInt("Time");
	}
	
	public Integer getDistanceForKick() {
		return plugin.getFilemanager().getConfig().getInt("DistanceForKick");
	}
	
	public Integer getBlockTime() {
		return plugin.getFilemanager().getConfig().getInt("BlockTime");
	}
	
	public boolean isBlockAfterKick() {
		return plugin.getFilemanager().getConfig().getBoolean("BlockAfterKick");
	}
	
	public boolean isChat() {
		return plugin.getFilemanager().getConfig().getBoolean("ChatPrefix");
	}
	
	/**
	 * Persists the flag that isRunning reads, and BorderManager.setBorder does nothing while it is
	 * false.
	 */
	public void setRunning(boolean b) {
		FileConfiguration cfg = plugin.getFilemanager().getConfig();
		File file = plugin.getFilemanager().getConfigFile();
		cfg.set("isRunning", b);
		plugin.getFilemanager().saveConfig(cfg, file);
	}
	
	public void setSetup(boolean b) {
		FileConfiguration cfg = plugin.getFilemanager().getConfig();
		File file = plugin.getFilemanager().getConfigFile();
		cfg.set("Setup", b);
		plugin.getFilemanager().saveConfig(cfg, file);
	}
	
	public boolean isRunning() {
		return plugin.getFilemanager().getConfig().getBoolean("isRunning");
	}
	
	public boolean isSetup() {
		return plugin.getFilemanager().getConfig().getBoolean("Setup");
	}
	
	public void setMiddle(Location loc) {
		File file = plugin.getFilemanager().getConfigFile();
		FileConfiguration cfg = plugin.getFilemanager().getConfig();
		String path = "Middle.";
		setLocation(cfg, path, loc);
		plugin.getFilemanager().saveConfig(cfg, file);
	}
	
	/**
	 * Stores the location under the path, the way TeamManager stores the spawns too.
	 */
	public void setLocation(FileConfiguration cfg, String path, Location loc) {
		cfg.set(path + ".world", loc.getWorld().getName());
		cfg.set(path + ".x", loc.getX());
		cfg.set(path + ".y", loc.getY());
		cfg.set(path + ".z", loc.getZ());
		cfg.set(path + ".yaw", loc.getYaw());
		cfg.set(path + ".pitch", loc.getPitch());
	}
	
	public Location getMiddle() {
		FileConfiguration cfg = plugin.getFilemanager().getConfig();
		String path = "Middle.";
		return getLocation(cfg, path);
	}
	
	/**
	 * Loads a location stored by setLocation
	 */
	public Location getLocation(FileConfiguration cfg, String path) {
		String world = cfg.getString(path + ".world");
		Double x = cfg.getDouble(path + ".x");
		Double y = cfg.getDouble(path + ".y");
		Double z = cfg.getDouble(path + ".z");
		// Yaw and pitch are read as strings and parsed, so a missing value makes Float.valueOf
		// throw instead of defaulting to 0.
		Float yaw = Float.valueOf(cfg.getString(path + ".yaw"));
		Float pitch = Float.valueOf(cfg.getString(path + ".pitch"));
		// If the stored world is not loaded, Bukkit.getWorld gives null and the location has no
		// world.
		return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
	}
}
