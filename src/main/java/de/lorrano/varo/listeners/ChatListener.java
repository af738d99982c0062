/*
 * Rewrites chat while the game manager reports chat as on. Team members get the configured
 * ChatLayout with %TEAM% and %NAME% filled in and & turned into § colour codes, while others get a
 * fixed green-name layout; in both cases the message itself is appended to the format string.
 */
package de.lorrano.varo.listeners;

import de.lorrano.varo.Varo;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
	
	private Varo plugin;
	
	public ChatListener(Varo plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onChatEvent(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Wenn der Chat disabled ist, dann Abbruch.
		if (this.plugin.getGameManager().isChat()) {
			if (this.plugin.getTeamManager().isInTeam(p.getName())) {
				String chatLayout = this.plugin.getFilemanager().getConfig().getString("ChatLayout");
				if (chatLayout.contains("%TEAM%")){
					chatLayout = chatLayout.replaceAll("%TEAM%", 
							this.plugin.getTeamManager().getTeam(p.getName()));
				}
				if (chatLayout.contains("%NAME%")){
					chatLayout = chatLayout.replaceAll("%NAME%", p.getName());
				}
				// Runs after both substitutions, so an & inside a team name or player name also
				// becomes a colour code, while the message appended below keeps its & unchanged.
				chatLayout = chatLayout.replaceAll("&", "§");
				// Das Format wird mit String.format verarbeitet, daher % in der Nachricht maskieren
				e.setFormat(chatLayout + e.getMessage().replace("%", "%%"));
			} else {
				e.setFormat("§a" + p.getName() + "§7: §f" + e.getMessage().replace("%", "%%")); // Ohne Team einfach einen normalen Chat
			}
			
		}
	}

}
