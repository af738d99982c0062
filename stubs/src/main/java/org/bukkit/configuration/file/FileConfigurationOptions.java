/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private boolean copyDefaults;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		this.copyDefaults = value;
		return this;
	}
}
