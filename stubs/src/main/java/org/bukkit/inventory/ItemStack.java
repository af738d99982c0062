/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final int type;
	private final short durability;

	public ItemStack(int type, short durability) {
		this.type = type;
		this.durability = durability;
	}

	public Material getType() {
		return Material.getMaterial(type);
	}

	public int getTypeId() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	@Override
	public String toString() {
		return type + ":" + durability;
	}
}
