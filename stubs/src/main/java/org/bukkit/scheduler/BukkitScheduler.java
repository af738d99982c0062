/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Delay and period in ticks, 20 ticks a second. Time passes only in tick().
 */
public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long now;
	private int lastId;

	public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(++lastId, plugin, runnable, now + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		return runTaskTimer(plugin, runnable, delay, period).getTaskId();
	}

	public void cancelTask(int taskId) {
		for (BukkitTask task : tasks) {
			if (task.getTaskId() == taskId) task.cancel();
		}
	}

	public void cancelTasks(Plugin plugin) {
		for (BukkitTask task : tasks) {
			if (task.owner == plugin) task.cancel();
		}
	}

	/**
	 * Stand-in only: one server tick. A task scheduled meanwhile first runs on a later tick; one
	 * cancelled meanwhile runs no more.
	 */
	public void tick() {
		now++;
		for (BukkitTask task : new ArrayList<>(tasks)) task.run(now);
		tasks.removeIf(task -> task.cancelled);
	}
}
