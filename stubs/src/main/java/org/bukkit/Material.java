/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit;

public enum Material {
	CHEST(54), GOLDEN_APPLE(322), FISHING_ROD(346), POTION(373);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) return material;
		}
		return null;
	}
}
