/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/**
	 * Reads the file; a missing file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object data = new Yaml().load(reader);
				// Nested maps stay plain maps, not sections as in Bukkit. A top level that is not
				// a map leaves the configuration empty without a message, where Bukkit logs that
				// it cannot load.
				if (data instanceof Map) cfg.map = withTextKeys((Map<?, ?>) data);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return cfg;
	}

	private static Map<String, Object> withTextKeys(Map<?, ?> data) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : data.entrySet()) {
			Object value = entry.getValue();
			map.put(String.valueOf(entry.getKey()), value instanceof Map ? withTextKeys((Map<?, ?>) value) : value);
		}
		return map;
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(map);
	}
}
