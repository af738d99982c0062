/*
 * Registers itself on construction and cancels a right click on a chest that the chest manager
 * says the clicker's team may not open, telling the player why.
 */
package de.lorrano.varo.listeners;

import de.lorrano.varo.Varo;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractListener implements Listener {
	
	private Varo plugin;
	
	public InteractListener(Varo plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		// A chest opens only for a player of the team it belongs to.
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getClickedBlock().getType().equals(Material.CHEST)) {
			Player p = e.getPlayer();
			// A player in no team reaches canChestOpen with a null team, because getString gives
			// null for a missing key.
			if (!this.plugin.getChestManager().canChestOpen(this.plugin.getTeamManager().getTeam(p.getName()), e.getClickedBlock().getLocation())) {
				e.setCancelled(true);
				p.sendMessage(this.plugin.getPrefix() + "§cDiese Kiste gehört nicht deinem Team!");
			}
		}
	}

}
