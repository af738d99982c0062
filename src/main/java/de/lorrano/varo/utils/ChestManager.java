/*
 * Records which chest locations belong to which team in chest.yml, as a list of location strings
 * under Chests.<team>. addChest and removeChest edit that list and save it, and canChestOpen
 * checks whether a location is in it. Each call reloads the file from disk, so nothing is cached
 * between calls.
 */
package de.lorrano.varo.utils;

import de.lorrano.varo.Varo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class ChestManager implements Listener {
	
	private Varo plugin;
	
	public ChestManager(Varo plugin) {
		this.plugin = plugin;
	}
	
	public void addChest(String teamName, Location loc) {
		File file = getChestFile();
		FileConfiguration cfg = getChestConfig();
		
		List<String> locationList = null;
		
		if(cfg.getStringList("Chests." + teamName) != null) {
			locationList = cfg.getStringList("Chests." + teamName);
		} else {
			locationList = new ArrayList<>();
		}
		
		// The location's string form is the key, so a later lookup only matches when that text is
		// identical. Adding the same location twice stores two entries.
		locationList.add(loc.toString());
		
		cfg.set("Chests." + teamName, locationList);
		
		saveFile(cfg, file);
	}

	public void removeChest(String teamName, Location loc) {
		File file = getChestFile();
		FileConfiguration cfg = getChestConfig();
		
		if(file.exists()) {
			List<String> locationList = cfg.getStringList("Chests." + teamName);
			
			if(locationList.contains(loc.toString())) {
				// List.remove drops only the first matching entry, so a location added twice needs
				// two removals.
				locationList.remove(loc.toString());
				cfg.set("Chests." + teamName, locationList);
				
				saveFile(cfg, file);
			}
		}
	}
	
	public boolean canChestOpen(String teamName, Location loc) {
		File file = getChestFile();
		FileConfiguration cfg = getChestConfig();
		
		// Without chest.yml no team owns any chest, so the answer is false.
		if(file.exists()) {
			List<String> locationList = cfg.getStringList("Chests." + teamName);
						
			if(locationList.contains(loc.toString())) return true;
		}
		return false;
	}
	
	public File getChestFile() {
		return new File("plugins//Varo", "chest.yml");
	}
	
	public FileConfiguration getChestConfig() {
		return YamlConfiguration.loadConfiguration(getChestFile());
	}
	
	public void saveFile(FileConfiguration cfg, File file) {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
