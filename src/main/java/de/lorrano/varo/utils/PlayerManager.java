/*
 * Keeps per-player session data in plugins/Varo/temp/<name>.yml, holding a time value and a
 * reconnect count under the player's name. The alive flag is kept in the teams configuration
 * instead. Every method reloads the file it needs and, when writing, saves it straight back, so
 * calls see each other's changes without shared in-memory state.
 */
package de.lorrano.varo.utils;

import de.lorrano.varo.Varo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerManager {
	
	private Varo plugin;
	
	public HashMap<Player, Integer> joinScheduler = new HashMap<>();
	public HashMap<Player, Integer> joinTime = new HashMap<>();
	
	public PlayerManager(Varo plugin) {
		this.plugin = plugin;
	}
	
	public void createTempFile(String playerName, int time) {
		File file = getPlayerFile(playerName);
		FileConfiguration cfg = getPlayerConfig(playerName);
		// Starting a new temp file also sets the reconnect count back to 0.
		cfg.set(playerName + ".Time", time);
		cfg.set(playerName + ".Reconnect", 0);
		saveFile(cfg, file);
	}
	
	public void deleteTempFile(String playerName) {
		File file = getPlayerFile(playerName);
		// The boolean result of delete is ignored, so a missing file is not an error.
		file.delete();
	}
	
	public Integer getTime(String playerName) {
		FileConfiguration cfg = getPlayerConfig(playerName);
		return cfg.getInt(playerName + ".Time");
	}
	
	/**
	 * Overwrites the stored time with currentTime instead of adding to it.
	 */
	public void addTime(String playerName, int currentTime) {
		File file = getPlayerFile(playerName);
		FileConfiguration cfg = getPlayerConfig(playerName);
		cfg.set(playerName + ".Time", currentTime);
		saveFile(cfg, file);
	}
	
	public Integer getReconnect(String playerName) {
		FileConfiguration cfg = getPlayerConfig(playerName);
		return cfg.getInt(playerName + ".Reconnect"); 
	}
	
	public void addReconnect(String playerName) {
		File file = getPlayerFile(playerName);
		FileConfiguration cfg = getPlayerConfig(playerName);
		// getReconnect reloads the file and gives 0 when the key or file is missing, so the first
		// call stores 1.
		int newReconnect = getReconnect(playerName) + 1;
		cfg.set(playerName + ".Reconnect", newReconnect);
		saveFile(cfg, file);
	}
	
	public boolean isAlive(String playerName){
		FileConfiguration cfg = this.plugin.getTeamManager().getTeamsConfig();
		// getBoolean gives false for a player with no Alive entry.
		return cfg.getBoolean("Teams." + playerName + ".Alive");
	}
	
	public void setAlive(String playerName, boolean b){
		File file = this.plugin.getTeamManager().getTeamsFile();
		FileConfiguration cfg = this.plugin.getTeamManager().getTeamsConfig();
		cfg.set("Teams." + playerName + ".Alive", b);
		this.plugin.getTeamManager().saveFile(cfg, file);
	}
	
	public boolean isPlayerFileExists(String playerName) {
		if(getPlayerFile(playerName).exists()) return true;
		return false;
	}
	
	public File getPlayerFile(String playerName) {
		return new File("plugins//Varo//temp", playerName + ".yml");
	}
	
	public FileConfiguration getPlayerConfig(String playerName) {
		return YamlConfiguration.loadConfiguration(getPlayerFile(playerName));
	}
	
	public void saveFile(FileConfiguration cfg, File file) {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
