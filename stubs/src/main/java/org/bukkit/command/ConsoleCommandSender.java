/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}
}
