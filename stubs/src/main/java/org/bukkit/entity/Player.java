/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player on the stand-in server; each login makes a new one.
 */
public class Player implements HumanEntity, CommandSender {
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private double health = 20;
	private int foodLevel = 20;
	private GameMode gameMode;
	private boolean allowFlight;
	private Player killer;

	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public Player getKiller() {
		return killer;
	}

	/**
	 * Stand-in only: set by the server before the player dies.
	 */
	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("[" + name + "] hears " + sound);
	}

	/**
	 * The other online players in the same world within the box that reaches x, y and z blocks in
	 * each direction.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Player other : Bukkit.getOnlinePlayers()) {
			Location at = other.location;
			if (other != this && at.getWorld() == location.getWorld() && Math.abs(at.getX() - location.getX()) <= x
					&& Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) {
				nearby.add(other);
			}
		}
		return nearby;
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().kick(this, message);
	}
}
