/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit;

public class WorldBorder {
	private Location center;
	private double size = 60000000;

	public Location getCenter() {
		return center;
	}

	public void setCenter(Location center) {
		this.center = center;
	}

	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}
}
