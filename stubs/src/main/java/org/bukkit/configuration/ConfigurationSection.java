/* Stand-in for the Bukkit 1.8.8 API (stubs/): only the members Varo and the stand-in server use. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Nested sections as maps. A path splits on '.', and empty parts are skipped.
 */
public class ConfigurationSection {
	protected Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	private static List<String> keys(String path) {
		List<String> keys = new ArrayList<>();
		for (String key : path.split("\\.")) {
			if (!key.isEmpty()) keys.add(key);
		}
		return keys;
	}

	public Object get(String path) {
		Object value = map;
		for (String key : keys(path)) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		List<String> keys = keys(path);
		Map<String, Object> section = map;
		for (String key : keys.subList(0, keys.size() - 1)) {
			if (!(section.get(key) instanceof Map)) section.put(key, new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(key);
		}
		String last = keys.get(keys.size() - 1);
		if (value == null) {
			section.remove(last);
		} else {
			section.put(last, value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/**
	 * The deep flag is ignored and only top-level keys come back, whereas Bukkit with deep set to
	 * true also lists every nested path, such as "a.b".
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	/**
	 * Every list entry is turned into text here, while Bukkit keeps only strings and primitive
	 * wrappers and skips other entries, such as nested maps.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object entry : (List<?>) value) list.add(String.valueOf(entry));
		}
		return list;
	}
}
