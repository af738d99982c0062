/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		super(usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Runs the executor; when it returns false the sender also gets the usage text.
	 */
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success && !getUsage().isEmpty()) {
			for (String line : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
		}
		return success;
	}
}
