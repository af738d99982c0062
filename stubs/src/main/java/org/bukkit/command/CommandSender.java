/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
