/*
 * Creates config.yml with default settings on first start and reads it back on each request.
 * createConfigFile must run first, since it fills prefix. The getters load a fresh copy every
 * time, so edits saved by other code are seen at once.
 */
package de.lorrano.varo.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Filemanager {
	
	/**
	 * Holds the chat prefix with its & colour markers turned into section signs, and stays empty
	 * until createConfigFile runs.
	 */
	public String prefix = "";
	
	public void createConfigFile() {
		File file = new File("plugins//Varo", "config.yml");						
		
		if(!file.exists()) {			
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// copyDefaults makes the save below write every addDefault entry into the new file.
			cfg.options().copyDefaults(true);
			cfg.addDefault("Prefix", "&7[&eVaro&7] ");
			cfg.addDefault("Setup", false);
			cfg.addDefault("isRunning", false);
			cfg.addDefault("Time", 5*60);
			cfg.addDefault("Border", 2000);
			cfg.addDefault("BorderTime", 12);
			cfg.addDefault("BorderSmaller", 50);
			cfg.addDefault("BlockAfterKick", true);
			cfg.addDefault("BlockTime", 12);
			cfg.addDefault("ChatPrefix", true);
			cfg.addDefault("ChatLayout", "&c%TEAM% &7| &a%NAME%&7:&f ");
			cfg.addDefault("DistanceForKick", 20);
			List<String> blockedItems = new ArrayList<>();
			List<String> blockedPotions = new ArrayList<>();
			blockedItems.add("322:1");
			blockedItems.add("346");
			blockedPotions.add("8206");
			blockedPotions.add("8238");
			blockedPotions.add("16430");
			blockedPotions.add("16462");
			cfg.addDefault("BlockedItems", blockedItems);
			cfg.addDefault("BlockedPotions", blockedPotions);												
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}			
		}
		// Runs whether or not the file was just created, so a prefix edited by hand is picked up.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		prefix = cfg.getString("Prefix").replaceAll("&", "§");
	}
	
	public List<String> getBlockedItems() {
		File file = new File("plugins//Varo", "config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getStringList("BlockedItems");
	}
	public List<String> getBlockedPotions() {
		File file = new File("plugins//Varo", "config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getStringList("BlockedPotions");
	}
	
	public FileConfiguration getConfig() {
		File file = new File("plugins//Varo", "config.yml");
		// Returns null when config.yml is missing, so callers that chain a getter on the result
		// need the file to exist.
		if(!file.exists()) return null;
		return YamlConfiguration.loadConfiguration(file);
	}
	
	public File getConfigFile() {
		return new File("plugins//Varo", "config.yml");
	}
	
	public void saveConfig(FileConfiguration cfg, File file) {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
