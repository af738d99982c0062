/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent extends Event {
	private final HumanEntity whoClicked;
	private final ItemStack currentItem;

	public CraftItemEvent(HumanEntity whoClicked, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.currentItem = currentItem;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}
}
