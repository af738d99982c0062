/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private PluginDescriptionFile description;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/**
	 * Stand-in only: the server hands over plugin.yml after the no-argument constructor.
	 */
	public final void init(PluginDescriptionFile description) {
		this.description = description;
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey(), new PluginCommand(usage == null ? "/" + command.getKey() : usage.toString()));
		}
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * Keys are kept as written in plugin.yml, so a key with capitals is never found, and aliases
	 * give null, unlike Bukkit.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
			if (type.isInstance(plugin)) return type.cast(plugin);
		}
		throw new IllegalArgumentException(type.getName() + " is not loaded");
	}
}
