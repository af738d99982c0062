/*
 * On a right-click with a potion in hand, turns the potion's durability into a decimal string and
 * checks it against the blocked-potion list from the file manager. On a match the interaction is
 * cancelled, the stack is removed from the inventory and the player is told the potion is not
 * allowed.
 */
package de.lorrano.varo.listeners;

import de.lorrano.varo.Varo;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ConsumptionListener implements Listener {
	
	private Varo plugin;
	
	public ConsumptionListener(Varo plugin) {
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onConsumption(PlayerInteractEvent e) {
		
		// A right-click with an empty hand gives no item, so the NullPointerException from
		// getItem() ends the handler without any action.
		try {
			if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {	
				Player p = e.getPlayer();
				String subid = "";
				if (e.getItem().getType().equals(Material.POTION)) {
					ItemStack stack = e.getItem();
					subid = stack.getDurability() + "";
					List<String> blockedPotions = this.plugin.getFilemanager().getBlockedPotions();
					for (String potion : blockedPotions) {
						// Only an equal entry matches, so "8206" blocks neither water (0) nor
						// other potions whose value it contains.
						if (potion.equals(subid)) {
							e.setCancelled(true);
							p.getInventory().remove(stack);
							p.sendMessage(this.plugin.getPrefix() + "§cDieser Trank ist nicht erlaubt!");
						}
					}
				}
			}
		} catch (NullPointerException e1) {
			
		}
		
	}

}
