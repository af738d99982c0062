/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.command;

public abstract class Command {
	private final String usage;

	protected Command(String usage) {
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
