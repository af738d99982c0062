/*
 * Keeps team membership and spawns in teams.yml and holds no state besides the plugin. Every call
 * loads the file from disk, and each change is saved back at once, so nothing is cached between
 * calls. Spawns are written and read through the game manager's location helpers under
 * Teams.<player>.Spawn.
 */
package de.lorrano.varo.utils;

import de.lorrano.varo.Varo;

import java.io.File;
import java.io.IOException;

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
		// Both players get the same team name; a player already in a team is overwritten, and the
		// same name given twice writes one entry.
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
		plugin.getGameManager().setLocation(cfg, "Teams." + playerName + ".Spawn", loc);
		saveFile(cfg, file);
	}
	
	public Location getSpawn(String playerName) {
		return plugin.getGameManager().getLocation(getTeamsConfig(), "Teams." + playerName + ".Spawn");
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
			// A failed save is only printed, so the caller cannot tell that the change was lost.
			e.printStackTrace();
		}
	}
}
