/*
 * Keeps a per-player block deadline in the teams configuration as an absolute epoch time in
 * milliseconds, and formats the time left as German text. setBlockTime stores now plus the
 * configured BlockTime hours and resetTimer stores 0. Each call reloads the teams file through the
 * team manager, and the setters save it back.
 */
package de.lorrano.varo.utils;

import de.lorrano.varo.Varo;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public class BlockTimer {
	
	private Varo plugin;
	
	public BlockTimer(Varo plugin) {
		this.plugin = plugin;
	}
	
	public Long getBlockedTime(String playerName) {
		FileConfiguration cfg = plugin.getTeamManager().getTeamsConfig();
		return cfg.getLong("Teams." + playerName + ".BlockedTime");
	}
	
	public void setBlockTime(String playerName) {
		File file = plugin.getTeamManager().getTeamsFile();
		FileConfiguration cfg = plugin.getTeamManager().getTeamsConfig();
		// BlockTime is in hours, so the default 12 gives 12 × 3,600,000 = 43,200,000 ms added to
		// the current time.
		long time = (plugin.getGameManager().getBlockTime() * 60 * 60 * 1000) + System.currentTimeMillis();
		cfg.set("Teams." + playerName + ".BlockedTime", time);
		plugin.getTeamManager().saveFile(cfg, file);
	}
	
	public void resetTimer(String playerName) {
		File file = plugin.getTeamManager().getTeamsFile();
		FileConfiguration cfg = plugin.getTeamManager().getTeamsConfig();
		cfg.set("Teams." + playerName + ".BlockedTime", 0);
		plugin.getTeamManager().saveFile(cfg, file);
	}	
	
	public String getRemainingBlockTime(String playerName) {
		long current = getBlockedTime(playerName);		
		
		// A stored value of -1 is reported as permanent before any arithmetic is done.
		if(current == -1L) return "§4Permanent";
		
		long millis = current - System.currentTimeMillis();
		
		long hours = 0;
        long minutes = 0;
        long seconds = 0;
        
        // A past or reset deadline makes millis negative, so no loop runs and the result is 0
        // seconds. Example: 3,725,500 ms gives 3,725 s, then 62 min 5 s, then 1 h 2 min 5 s, and
        // the leftover 500 ms is dropped.
        while(millis >= 1000){
            millis -= 1000;
            seconds++;
        }
        while(seconds >= 60){
            seconds -= 60;
            minutes++;
        }
        while(minutes >= 60){
            minutes -= 60;
            hours++;
        }
        
        if(hours == 0 && minutes == 0) return seconds + " Sekunde(n)";
        if(hours == 0) return minutes + " Minute(n) " + seconds + " Sekunde(n)";
        return hours + " Stunde(n) " + minutes + " Minute(n) " + seconds + " Sekunde(n)";
	}
}
