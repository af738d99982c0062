/*
 * Drives a shrinking world border centred on the stored middle location. setBorder applies the
 * configured size and starts a repeating task. Every BorderTime hours that task lowers the stored
 * Border value by BorderSmaller, and the world border only takes on the new value at the next
 * setBorder call. Every getter reloads config.yml, so that file must exist.
 */
package de.lorrano.varo.utils;

import de.lorrano.varo.Varo;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.WorldBorder;
import org.bukkit.configuration.file.FileConfiguration;

public class BorderManager {
	
	private Varo plugin;
	
	public BorderManager(Varo plugin) {		
		this.plugin = plugin;
 	}
	
	public Integer getBorderSize() {
		return plugin.getFilemanager().getConfig().getInt("Border");
	}
	
	public Integer getBorderSmaller() {
		return plugin.getFilemanager().getConfig().getInt("BorderSmaller");
	}
	
	public Integer getBorderTime() {
		return plugin.getFilemanager().getConfig().getInt("BorderTime");
	}
	
	public void setBorder() {
		// Nothing happens unless the game is running and a middle point has been stored, because
		// getMiddle reads that section.
		if(!plugin.getGameManager().isRunning()) return;
		if(!plugin.getFilemanager().getConfig().contains("Middle")) return;
		WorldBorder border = Bukkit.getWorld(this.plugin.getGameManager().getMiddle().getWorld().getName()).getWorldBorder();
		border.setCenter(this.plugin.getGameManager().getMiddle());
		border.setSize(this.getBorderSize());
		startCountdown();
	}
	
	public void changeBorderSize() {
		int newBorder = getBorderSize() - getBorderSmaller();
		FileConfiguration cfg = plugin.getFilemanager().getConfig();
		File file = plugin.getFilemanager().getConfigFile();
		cfg.set("Border", newBorder);
		plugin.getFilemanager().saveConfig(cfg, file);
	}
	
	/**
	 * Counts the seconds since the last shrink for the repeating task, and goes back to 0 at each
	 * shrink point.
	 */
	private int seconds = 0;
	
	public void startCountdown() {		    	           
        Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {							
			
			@Override
			public void run() {
				// runs every 200 ticks, i.e. counts up in steps of 10 seconds
				seconds += 10;
				// BorderTime is in hours, converted to seconds. The default of 12 gives 43,200,
				// reached after 4,320 runs.
				int time = getBorderTime() * 60 * 60;
				if(seconds == time) {
					seconds = 0;
					// Shrinking stops once the size is 50 or less. With the defaults 2000 and 50,
					// the value steps down to 50 and stays there.
					if(getBorderSize() > 50) {
						changeBorderSize();
					}	
				}
			}
		}, 200, 200);      
    }
}
