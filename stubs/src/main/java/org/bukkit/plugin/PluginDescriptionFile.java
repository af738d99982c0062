/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * The contents of a plug-in's plugin.yml.
 */
public class PluginDescriptionFile {
	private final Map<?, ?> data;

	public PluginDescriptionFile(InputStream stream) {
		this.data = (Map<?, ?>) new Yaml().load(stream);
	}

	/**
	 * A missing name gives the text "null" here, while Bukkit rejects a plugin.yml without name,
	 * version or main when reading it.
	 */
	public String getName() {
		return String.valueOf(data.get("name"));
	}

	public String getVersion() {
		return String.valueOf(data.get("version"));
	}

	public String getMain() {
		return String.valueOf(data.get("main"));
	}

	public List<String> getAuthors() {
		List<String> authors = new ArrayList<>();
		if (data.get("author") != null) authors.add(String.valueOf(data.get("author")));
		if (data.get("authors") instanceof List) {
			for (Object author : (List<?>) data.get("authors")) authors.add(String.valueOf(author));
		}
		return authors;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object commands = data.get("commands");
		return commands instanceof Map ? (Map<String, Map<String, Object>>) commands : new LinkedHashMap<String, Map<String, Object>>();
	}
}
