package de.lorrano.varo;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;

/**
 * Loads Varo from its plugin.yml into a new stand-in server, with no files left from the test
 * before, and acts through the server's console lines.
 */
public abstract class ServerTestBase {
	
	protected Server server;
	protected Varo plugin;
	
	@Before
	public void enable() throws Exception {
		delete(new File("plugins"));
		server = new Server();
		plugin = (Varo) server.loadPlugin(getClass().getResourceAsStream("/plugin.yml"), getClass().getClassLoader());
	}
	
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) for (File child : children) delete(child);
		file.delete();
	}
	
	protected void run(String... lines) {
		for (String line : lines) server.run(line);
	}
	
	/**
	 * What the server printed since the last call.
	 */
	protected String out() {
		String out = String.join("\n", server.lines);
		server.lines.clear();
		return out;
	}
	
	protected void config(String path, Object value) throws Exception {
		File file = plugin.getFilemanager().getConfigFile();
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set(path, value);
		cfg.save(file);
	}
	
	/**
	 * Operator Alice creates Rot (Bob, Carl) and Blau (Dave, Eve), sets the spawns of Bob and Dave
	 * far apart and the middle, and finishes the setup.
	 */
	protected void setup() {
		run("join Alice op", "say Alice /varo create Rot Bob Carl", "say Alice /varo create Blau Dave Eve",
				"walk Alice 100 64 100", "say Alice /varo setspawn Bob", "walk Alice -100 64 -100", "say Alice /varo setspawn Dave",
				"walk Alice 5 64 7", "say Alice /varo setmiddle", "say Alice /varo changesetup");
	}
	
	/**
	 * The setup, Bob and Dave join, and the game starts.
	 */
	protected void start() {
		setup();
		run("join Bob", "join Dave", "say Alice /varo start", "tick 1240");
		out();
	}
}
