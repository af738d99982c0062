/*
 * Plugin entry point that builds one shared instance of each manager and passes itself to them, so
 * listeners and commands reach every manager through the getters here. On enable it reads its
 * description, makes sure the config file exists, registers the listeners and the varo command,
 * prints a start banner to the console and applies the world border. On disable it prints a
 * matching stop banner that uses the description read during enable.
 */
package de.lorrano.varo;

import de.lorrano.varo.commands.VaroCommand;
import de.lorrano.varo.countdown.PlayerCountdown;
import de.lorrano.varo.listeners.BuildListener;
import de.lorrano.varo.listeners.ChatListener;
import de.lorrano.varo.listeners.ConsumptionListener;
import de.lorrano.varo.listeners.CraftItemListener;
import de.lorrano.varo.listeners.DamageListener;
import de.lorrano.varo.listeners.DeathListener;
import de.lorrano.varo.listeners.InteractListener;
import de.lorrano.varo.listeners.JoinListener;
import de.lorrano.varo.listeners.LoginListener;
import de.lorrano.varo.listeners.MoveListener;
import de.lorrano.varo.listeners.QuitListener;
import de.lorrano.varo.utils.BlockTimer;
import de.lorrano.varo.utils.BorderManager;
import de.lorrano.varo.utils.ChestManager;
import de.lorrano.varo.utils.Filemanager;
import de.lorrano.varo.utils.GameManager;
import de.lorrano.varo.utils.PlayerManager;
import de.lorrano.varo.utils.TeamManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Varo extends JavaPlugin {
	
	//Variables
	private PluginDescriptionFile descriptionFile;
	/**
	 * Created in the constructor, so it already exists when onEnable calls createConfigFile on it.
	 */
	private Filemanager filemanager;
	private GameManager gameManager;
	private TeamManager teamManager;
	private PlayerManager playerManager;
	private BlockTimer blockTimer;
	private ChestManager chestManager;
	private BorderManager borderManager;
	
	/**
	 * Runs when the server loads the plugin class, before onEnable. Every manager except
	 * Filemanager receives this plugin. Managers are built in field order, and until a manager is
	 * built its getter returns null.
	 */
	public Varo() {
		this.filemanager = new Filemanager();
		this.gameManager = new GameManager(this);
		this.teamManager = new TeamManager(this);
		this.playerManager = new PlayerManager(this);
		this.blockTimer = new BlockTimer(this);
		this.chestManager = new ChestManager(this);
		this.borderManager = new BorderManager(this);
	}
	
	@Override
	public void onEnable() {
		// Looks the plugin up by the name Varo, so that name must match the plugin description;
		// the result feeds both console banners.
		this.descriptionFile = Bukkit.getPluginManager().getPlugin("Varo").getDescription();
		// The config file is created before any listener or command is registered and before the
		// border is set.
		getFilemanager().createConfigFile();
		
		initListener();
		initCommand();
		
		Bukkit.getConsoleSender().sendMessage("§7>-------§e§lVaro-Plugin§r§7-------<");
		Bukkit.getConsoleSender().sendMessage("§aEntwickler§7: §b" + this.descriptionFile.getAuthors());
		Bukkit.getConsoleSender().sendMessage("§aVersion§7: §b" + this.descriptionFile.getVersion());
		Bukkit.getConsoleSender().sendMessage("§aPlugin erfolgreich gestartet");
		Bukkit.getConsoleSender().sendMessage("§7>-------------------------<");
		
		// The border is applied after the banner; VaroCommand applies it again when a game starts.
		getBorderManager().setBorder();
	}
	
	@Override
	public void onDisable() {
		// Reads descriptionFile, which is set only in onEnable.
		Bukkit.getConsoleSender().sendMessage("§7>-------§e§lVaro-Plugin§r§7-------<");
		Bukkit.getConsoleSender().sendMessage("§aEntwickler§7: §b" + this.descriptionFile.getAuthors());
		Bukkit.getConsoleSender().sendMessage("§aVersion§7: §b" + this.descriptionFile.getVersion());
		Bukkit.getConsoleSender().sendMessage("§cPlugin erfolgreich gestoppt");
		Bukkit.getConsoleSender().sendMessage("§7>--------------------------<");
	}
	
	/**
	 * Listener Init
	 */
	private void initListener() {
		// None of these objects is stored; each is built only for what its constructor does. The
		// PlayerCountdown built here has no player and only registers its quit handler.
		new LoginListener(this);
		new JoinListener(this);
		new QuitListener(this);
		new PlayerCountdown(this);
		new DamageListener(this);
		new MoveListener(this);
		new DeathListener(this);
		new CraftItemListener(this);
		new ConsumptionListener(this);
		new BuildListener(this);
		new InteractListener(this);
		new ChatListener(this);
	}
	
	/**
	 * Command Init
	 */
	private void initCommand() {
		// Its constructor binds itself as the executor of the varo command.
		new VaroCommand(this);
	}
	
	/**
	 * Loads the prefix from the filemanager
	 * @return {@code String} prefix -> prefix of files
	 */
	public String getPrefix() {
		return this.filemanager.prefix;
	}
	
	/**
	 * Loads the filemanager
	 * @return {@link Filemanager}
	 */
	public Filemanager getFilemanager() {
		return this.filemanager;
	}
	
	/**
	 * Loads the gamemanager
	 * @return {@link GameManager}
	 */
	public GameManager getGameManager() {
		return this.gameManager;
	}
	
	/**
	 * Loads the teammanager
	 * @return {@link TeamManager}
	 */
	public TeamManager getTeamManager() {
		return this.teamManager;
	}
	
	/**
	 * Loads the playermanager
	 * @return {@link PlayerManager}
	 */
	public PlayerManager getPlayerManager() {
		return this.playerManager;
	}
	
	/**
	 * Loads the blocktimer
	 * @return {@link BlockTimer}
	 */
	public BlockTimer getBlockTimer() {
		return this.blockTimer;
	}
	
	/**
	 * Loads the chestmanager
	 * @return {@link ChestManager}
	 */
	public ChestManager getChestManager() {
		return this.chestManager;
	}
	
	/**
	 * Loads the bordermanager
	 * @return {@link BorderManager}
	 */
	public BorderManager getBorderManager() {
		return this.borderManager;
	}
}
