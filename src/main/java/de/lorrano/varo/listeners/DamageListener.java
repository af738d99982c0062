package de.lorrano.varo.listeners;

import de.lorrano.varo.Varo;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageListener implements Listener {
	
	private Varo plugin;
	
	public DamageListener(Varo plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Players in the join protection (JoinListener keeps them in joinTime) take no damage.
		if (this.plugin.getPlayerManager().joinTime.containsKey(e.getEntity())) {
			e.setCancelled(true);
		}
	}

}
