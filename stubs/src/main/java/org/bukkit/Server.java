/*
 * Stand-in for a Bukkit 1.8.8 server (stubs/), not a Minecraft server: it loads plug-in jars from
 * plugins/ and reads console lines that act for players, as no game client exists here.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.jar.JarFile;

import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	/**
	 * Every line the server printed, in order.
	 */
	public final List<String> lines = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public Server() {
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.loadPlugins(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!server.run(line)) return;
		}
		server.stop();
	}

	public void print(String line) {
		System.out.println(line);
		lines.add(line);
	}

	private void print(String label, String message) {
		if (message != null) print(label + message);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	public World getWorld(String name) {
		// The name is matched with case here, whereas Bukkit servers ignore case when looking up a
		// world by name.
		return world.getName().equals(name) ? world : null;
	}

	public int broadcastMessage(String message) {
		print("[Broadcast] " + message);
		return players.size() + 1;
	}

	/**
	 * Loads and enables every jar in the folder.
	 */
	public void loadPlugins(File folder) {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) return;
		Arrays.sort(jars);
		for (File jar : jars) {
			try (JarFile file = new JarFile(jar)) {
				loadPlugin(file.getInputStream(file.getEntry("plugin.yml")), new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
			} catch (Exception e) {
				print("Could not load " + jar + ": " + e);
			}
		}
	}

	/**
	 * Creates the main class of plugin.yml, registers it, hands it its description and commands,
	 * then enables it.
	 */
	public JavaPlugin loadPlugin(InputStream pluginYml, ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		plugin.init(description);
		pluginManager.addPlugin(plugin);
		// The plug-in is enabled at once with no onLoad call, which Bukkit makes for each plug-in
		// before any is enabled.
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Runs one console line; false once the server stops.
	 */
	public boolean run(String line) {
		String[] a = line.trim().split(" +");
		try {
			switch (a[0]) {
				case "join": join(a[1], a.length > 2 && a[2].equals("op")); break;
				case "quit": quit(a[1]); break;
				case "say": say(a[1], line.trim().split(" +", 3)[2]); break;
				case "tick": tick(Integer.parseInt(a[1])); break;
				case "walk": walk(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])); break;
				case "hurt": hurt(a[1]); break;
				case "kill": kill(a[1], a.length > 2 ? a[2] : null); break;
				case "craft": craft(a[1], a[2]); break;
				case "drink": drink(a[1], Short.parseShort(a[2])); break;
				case "place": place(a[1], Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])); break;
				case "break": breakBlock(a[1], Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])); break;
				case "open": open(a[1], Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])); break;
				case "info": info(a[1]); break;
				case "border": border(); break;
				case "stop": stop(); return false;
				case "": break;
				default: print("Lines: join NAME [op], quit NAME, say NAME TEXT, tick N, walk NAME X Y Z, hurt NAME, kill NAME [KILLER], "
						+ "craft NAME ID[:DATA], drink NAME DATA, place|break|open NAME X Y Z, info NAME, border, stop");
			}
		} catch (IndexOutOfBoundsException e) {
			print("Not done: arguments missing");
		} catch (IllegalArgumentException e) {
			print("Not done: " + e.getMessage());
		}
		return true;
	}

	public Player player(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		throw new IllegalArgumentException(name + " is not online");
	}

	/**
	 * Calls the event and prints it if a plug-in cancelled it; true when it goes ahead.
	 */
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		if (event.isCancelled()) print("(cancelled " + event.getClass().getSimpleName() + ")");
		return !event.isCancelled();
	}

	/**
	 * Logs the player in; null when a plug-in refused the login.
	 */
	public Player join(String name, boolean op) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) throw new IllegalArgumentException(name + " is already online");
		}
		Player player = new Player(name, op, new Location(world, 0, 64, 0));
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			print("[Refused] " + name + ": " + login.getKickMessage());
			return null;
		}
		players.add(player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		pluginManager.callEvent(join);
		print("[Join] ", join.getJoinMessage());
		return player;
	}

	public void quit(String name) {
		leave(player(name));
	}

	public void kick(Player player, String message) {
		// Unlike Bukkit's kickPlayer, no PlayerKickEvent is called, so a plug-in can neither
		// cancel the kick nor change its message.
		if (!players.contains(player)) return;
		print("[Kick] " + player.getName() + ": " + message);
		leave(player);
	}

	private void leave(Player player) {
		PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
		pluginManager.callEvent(quit);
		players.remove(player);
		print("[Quit] ", quit.getQuitMessage());
	}

	/**
	 * Text that starts with / runs that command, else it is chat.
	 */
	public void say(String name, String text) {
		Player player = player(name);
		if (text.startsWith("/")) {
			String[] words = text.substring(1).split(" +");
			for (Plugin plugin : pluginManager.getPlugins()) {
				PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0]);
				if (command != null) {
					command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
					return;
				}
			}
			player.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			// The chat event runs on the calling thread here, while Bukkit fires it asynchronously
			// for player chat.
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, text);
			if (call(chat)) print("[Chat] " + String.format(chat.getFormat(), player.getName(), chat.getMessage()));
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) scheduler.tick();
	}

	public void walk(String name, double x, double y, double z) {
		Player player = player(name);
		Location from = player.getLocation();
		Location to = new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch());
		if (call(new PlayerMoveEvent(player, from, to))) player.teleport(to);
		info(name);
	}

	public void hurt(String name) {
		Player player = player(name);
		if (call(new EntityDamageEvent(player))) player.setHealth(player.getHealth() - 1);
		info(name);
	}

	public void kill(String name, String killerName) {
		Player player = player(name);
		player.setKiller(killerName == null ? null : player(killerName));
		player.setHealth(0);
		PlayerDeathEvent death = new PlayerDeathEvent(player, name + (killerName == null ? " died" : " was slain by " + killerName));
		pluginManager.callEvent(death);
		print("[Death] ", death.getDeathMessage());
	}

	public void craft(String name, String id) {
		String[] parts = id.split(":");
		ItemStack item = new ItemStack(Integer.parseInt(parts[0]), parts.length > 1 ? Short.parseShort(parts[1]) : 0);
		Player player = player(name);
		if (call(new CraftItemEvent(player, item))) {
			player.getInventory().addItem(item);
			print(name + " crafted " + item);
		}
	}

	/**
	 * A right click with the potion in hand; if nothing stops it the potion is drunk.
	 */
	public void drink(String name, short data) {
		ItemStack potion = new ItemStack(Material.POTION.getId(), data);
		Player player = player(name);
		player.getInventory().addItem(potion);
		if (call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, potion, null))) {
			player.getInventory().remove(potion);
			print(name + " drank potion " + data);
		} else if (!player.getInventory().contains(potion)) {
			print(name + " no longer has potion " + data);
		}
	}

	private Block chest(int x, int y, int z) {
		return new Block(Material.CHEST, new Location(world, x, y, z));
	}

	public void place(String name, int x, int y, int z) {
		if (call(new BlockPlaceEvent(chest(x, y, z), player(name)))) print(name + " placed a chest at " + x + " " + y + " " + z);
	}

	public void breakBlock(String name, int x, int y, int z) {
		if (call(new BlockBreakEvent(chest(x, y, z), player(name)))) print(name + " broke the chest at " + x + " " + y + " " + z);
	}

	public void open(String name, int x, int y, int z) {
		if (call(new PlayerInteractEvent(player(name), Action.RIGHT_CLICK_BLOCK, null, chest(x, y, z)))) print(name + " opened the chest at " + x + " " + y + " " + z);
	}

	public void info(String name) {
		Player player = player(name);
		Location at = player.getLocation();
		print(name + ": " + at.getX() + " " + at.getY() + " " + at.getZ() + ", health " + player.getHealth() + ", food " + player.getFoodLevel()
				+ ", game mode " + player.getGameMode() + ", flight allowed " + player.getAllowFlight());
	}

	public void border() {
		Location center = world.getWorldBorder().getCenter();
		print("Border: centre " + (center == null ? "0.0 0.0" : center.getX() + " " + center.getZ()) + ", size " + world.getWorldBorder().getSize());
	}

	public void stop() {
		// Calls onDisable in load order and neither unregisters listeners nor cancels tasks, while
		// Bukkit disables plug-ins from last to first and clears both.
		for (Plugin plugin : pluginManager.getPlugins()) ((JavaPlugin) plugin).onDisable();
		print("Server stopped");
	}
}
