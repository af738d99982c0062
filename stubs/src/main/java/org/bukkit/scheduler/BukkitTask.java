/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
	private final int id;
	final Plugin owner;
	private final Runnable runnable;
	private final long period;
	private long next;
	boolean cancelled;

	BukkitTask(int id, Plugin owner, Runnable runnable, long next, long period) {
		this.id = id;
		this.owner = owner;
		this.runnable = runnable;
		this.next = next;
		this.period = period;
	}

	public int getTaskId() {
		return id;
	}

	public void cancel() {
		cancelled = true;
	}

	void run(long now) {
		if (cancelled || now < next) return;
		next += period;
		try {
			runnable.run();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
