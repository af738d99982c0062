package de.lorrano.varo.utils;

import de.lorrano.varo.Varo;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Teams live in plugins/Varo/teams.yml under Teams.<player>, beside the player's Alive and
 * BlockedTime values, so every key under Teams is a player.
 */
public class TeamManager {
	
	private Varo plugin;
	
	public TeamManager(Varo plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Stores the team of both players and marks them alive.
	 */
	public void createTeam(String teamName, String player1, String player2) {
		File file = getTeamsFile();
		FileConfiguration cfg = getTeamsConfig();
		for(String playerName : new String[] {player1, player2}) {
			cfg.set("Teams." + playerName + ".Team", teamName);
			cfg.set("Teams." + playerName + ".Alive", true);
		}
		saveFile(cfg, file);
	}
	
	public boolean isInTeam(String playerName) {
		return getTeamsConfig().contains("Teams." + playerName + ".Team");
	}
	
	public String getTeam(String playerName) {
		return getTeamsConfig().getString("Teams." + playerName + ".Team");
	}
	
	public void addSpawn(String playerName, Location loc) {
		File file = getTeamsFile();
		FileConfiguration cfg = getTeamsConfig();
		// Stored the way GameManager stores the middle.
		String path = "Teams." + playerName + ".Spawn";
		cfg.set(path + ".world", loc.getWorld().getName());
		cfg.set(path + ".x", loc.getX());
		cfg.set(path + ".y", loc.getY());
		cfg.set(path + ".z", loc.getZ());
		cfg.set(path + ".yaw", loc.getYaw());
		cfg.set(path + ".pitch", loc.getPitch());
		saveFile(cfg, file);
	}
	
	public Location getSpawn(String playerName) {
		FileConfiguration cfg = getTeamsConfig();
		String path = "Teams." + playerName + ".Spawn";
		Float yaw = Float.valueOf(cfg.getString(path + ".yaw"));
		Float pitch = Float.valueOf(cfg.getString(path + ".pitch"));
		return new Location(Bukkit.getWorld(cfg.getString(path + ".world")), cfg.getDouble(path + ".x"), cfg.getDouble(path + ".y"), cfg.getDouble(path + ".z"), yaw, pitch);
	}
	
	public File getTeamsFile() {
		return new File("plugins//Varo", "teams.yml");
	}
	
	public FileConfiguration getTeamsConfig() {
		return YamlConfiguration.loadConfiguration(getTeamsFile());
	}
	
	public void saveFile(FileConfiguration cfg, File file) {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
