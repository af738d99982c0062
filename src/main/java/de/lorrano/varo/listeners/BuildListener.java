package de.lorrano.varo.listeners;

import de.lorrano.varo.Varo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BuildListener implements Listener {
	
	private Varo plugin;
	
	public BuildListener(Varo plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		// A chest placed by a team player becomes a chest of that team.
		if (e.getBlock().getType().equals(Material.CHEST) && this.plugin.getTeamManager().isInTeam(p.getName())) {
			this.plugin.getChestManager().addChest(this.plugin.getTeamManager().getTeam(p.getName()), e.getBlock().getLocation());
		}
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (e.getBlock().getType().equals(Material.CHEST)) {
			Player p = e.getPlayer();
			String team = this.plugin.getTeamManager().getTeam(p.getName());
			Location loc = e.getBlock().getLocation();
			// Only the team the chest belongs to may break it; it is then taken off the list.
			if (this.plugin.getChestManager().canChestOpen(team, loc)) {
				this.plugin.getChestManager().removeChest(team, loc);
			} else {
				e.setCancelled(true);
				p.sendMessage(this.plugin.getPrefix() + "§cDiese Kiste gehört nicht deinem Team!");
			}
		}
	}

}
