/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * The block placed or broken, and the player who did it.
 */
public abstract class BlockEvent extends Event {
	private final Block block;
	private final Player player;

	public BlockEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}
}
