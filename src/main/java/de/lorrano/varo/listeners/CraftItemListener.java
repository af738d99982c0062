/*
 * Cancels crafting when the result's id equals an entry in the configured blocked-item list, and
 * tells the clicking player; the id is the type id alone or the type id and durability joined by a
 * colon.
 */
package de.lorrano.varo.listeners;

import de.lorrano.varo.Varo;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

public class CraftItemListener implements Listener {
	
	private Varo plugin;
	
	public CraftItemListener(Varo plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onCraftItem(CraftItemEvent e) {
		Player p = (Player) e.getWhoClicked();
		ItemStack stack = e.getCurrentItem();
		String id = stack.getTypeId() + "";
		// A durability of 0 keeps the bare type id; a type 35 result with durability 14 becomes
		// "35:14".
		if (!(stack.getDurability() == 0)) {
			id = id + ":" + stack.getDurability();
		}
		List<String> blockItems = this.plugin.getFilemanager().getBlockedItems();
		for (String items : blockItems) {
			// Only an equal entry matches: "322:1" blocks the enchanted golden apple, not "322".
			if (items.equals(id)) {
				e.setCancelled(true);
				p.sendMessage(this.plugin.getPrefix() + "§cDieses Item darfst du nicht Craften!");
			}
		}
	}

}
