/*
 * Handles the varo command for players. With no arguments it shows an operator or a player help
 * list; otherwise it picks a branch from the number of arguments and the first word, compared
 * without case. Branches that change game state act only for operators and stay silent for others.
 * The start branch runs a one-second countdown on the main server thread. At zero it gives each
 * team member a PlayerCountdown with the game's play time, kicks everyone without a team, marks
 * the game running and reapplies the border.
 */
package de.lorrano.varo.commands;

import de.lorrano.varo.Varo;
import de.lorrano.varo.countdown.PlayerCountdown;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VaroCommand implements CommandExecutor {
	
	//Variables
	private Varo plugin;
	/**
	 * Scheduler id of the countdown, kept so the repeating task can cancel itself at zero.
	 */
	private int task;
	/**
	 * Seconds left before the start; the countdown task lowers it by one on each run.
	 */
	private int time = 60;
	/**
	 * Set once the countdown is scheduled, so another start while it runs schedules nothing more.
	 */
	private boolean start = false;
	
	/**
	 * The command varo must be declared in the plugin description for getCommand to find it.
	 */
	public VaroCommand(Varo plugin) {
		this.plugin = plugin;
		this.plugin.getCommand("varo").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders that are not players, such as the console, get no reply.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(args.length == 0) {
				if(p.isOp()) {
					sendOpHelp(p);
				} else {
					sendHelp(p);
				}
			} else if(args.length == 1 && args[0].equalsIgnoreCase("middle")) {
				Double x = plugin.getGameManager().getMiddle().getX();
				Double z = plugin.getGameManager().getMiddle().getZ();
				Double y = plugin.getGameManager().getMiddle().getY();
				
				String xString = String.valueOf(x);
				String zString = String.valueOf(z);
				// Cuts the text to four characters, but never inside the whole number. For example,
				// 123.456 becomes "123." and prints 123.0, 12345.6 prints 12345.0, -12.75 prints
				// -12.0, and 5.5 stays 5.5. Y is printed in full.
				String shortX = xString.substring(0, Math.max(xString.indexOf('.'), Math.min(4, xString.length())));
				String shortZ = zString.substring(0, Math.max(zString.indexOf('.'), Math.min(4, zString.length())));
				
				p.sendMessage(plugin.getPrefix() + "§bX§7: §a" + Double.valueOf(shortX) + "§f, §bY§7: §a" + y + "§f, §bZ§7: §a" + Double.valueOf(shortZ));
				
			} else if(args.length == 1 && args[0].equalsIgnoreCase("border")) {
				p.sendMessage(plugin.getPrefix() + "§aDie §6Border §ahat eine größe von §b" + plugin.getBorderManager().getBorderSize());
			} else if(args.length == 1 && args[0].equalsIgnoreCase("changesetup")) {
				if(p.isOp()) {
					if(plugin.getGameManager().isSetup()) {
						plugin.getGameManager().setSetup(false);
						p.sendMessage(plugin.getPrefix() + "§aDu hast den §6Setupstatus §aauf §cfalse §agesetzt");
					} else {
						plugin.getGameManager().setSetup(true);
						p.sendMessage(plugin.getPrefix() + "§aDu hast den §6Setupstatus §aauf §2true §agesetzt");
					}
				}
			} else if(args.length == 1 && args[0].equalsIgnoreCase("setmiddle")) {
				if(p.isOp()) {
					// Stores the player's current location as the middle.
					plugin.getGameManager().setMiddle(p.getLocation());
					p.sendMessage(plugin.getPrefix() + "§aDu hast die §6Mitte §agesetzt!");
				}
			} else if(args.length == 1 && args[0].equalsIgnoreCase("start")) {
				if(p.isOp()) {
					// Nothing happens while a game is already running or a countdown is already
					// scheduled.
					if(!plugin.getGameManager().isRunning()) {
						if(!start) {
							start = true;
							// Delay and period are both 20 ticks, so the first run comes one
							// second after the command and announces 60; later runs follow once a
							// second.
							task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
								public void run() {
									// Announce only at 60, 45, 30, 15, 10 and the last five seconds
									if(time != 60 && time != 45 && time != 30 && time != 15 && time != 10 && (time > 5 || time == 0)) {
										// Values such as 20 or 7 also land in this branch and send
										// nothing; only 0 starts the game.
										if(time == 0) {
											Bukkit.getScheduler().cancelTask(task);
											Bukkit.broadcastMessage(plugin.getPrefix() + "§aDas Projekt startet!");
											
											for(Player all : Bukkit.getOnlinePlayers()) {
												if(plugin.getTeamManager().isInTeam(all.getName())) {
													// Each team member gets its own kick timer and quit
													// listener, starting from the game's configured play
													// time.
													new PlayerCountdown(plugin, all, plugin.getGameManager().getTime());
													all.setHealth(20);
													all.setFoodLevel(20);
													all.setGameMode(GameMode.SURVIVAL);
												} else {
													// Players without a team are removed before the game
													// is marked running.
													all.kickPlayer(plugin.getPrefix() + "§cDu bist in keinem Team");
												}
											}
											plugin.getGameManager().setRunning(true);
											plugin.getBorderManager().setBorder();
										}
									} else {
										Bukkit.broadcastMessage(plugin.getPrefix() + "§aDas Projekt startet in §e" + time + " §aSekunden");
									}
									time--;
								}
							}, 20, 20);
						}
					}
				}
			} else if(args.length == 2 && args[0].equalsIgnoreCase("setspawn")) {
				if(p.isOp()) {
					// A spawn is stored only for a name that is already in a team; the name is
					// used as typed.
					if(plugin.getTeamManager().isInTeam(args[1])) {
						plugin.getTeamManager().addSpawn(args[1], p.getLocation());
						p.sendMessage(plugin.getPrefix() + "§aDu hast den Spawn für den Spieler §6" + args[1] + " §agesetzt");
					} else {
						p.sendMessage(plugin.getPrefix() + "§cDer Spieler ist in keinem Team");
					}
				}
			} else if(args.length == 4 && args[0].equalsIgnoreCase("create")) {
				if(p.isOp()) {
					// Arguments go to createTeam as team name and two player names, in that order.
					plugin.getTeamManager().createTeam(args[1], args[2], args[3]);
					p.sendMessage(plugin.getPrefix() + "§aDu hast das Team §6" + args[1] + " §aerstellt!");
				}
			}
		}
		// Returning true keeps Bukkit from also sending the command's usage text.
		return true;
	}
	
	/**
	 * Send the help command for op's
	 * @param p the player
	 */
	private void sendOpHelp(Player p) {
		// Operators see every subcommand, including the two that players see.
		p.sendMessage(plugin.getPrefix() + "§aAlle Befehle für §cOperator");
		p.sendMessage("§7/§avaro create <Teamname> <Spieler1> <Spieler2>");
		p.sendMessage("§7/§avaro setspawn <Spieler>");
		p.sendMessage("§7/§avaro changesetup");
		p.sendMessage("§7/§avaro start");
		p.sendMessage("§7/§avaro setmiddle");
		p.sendMessage("§7/§avaro middle");
		p.sendMessage("§7/§avaro border");
	}
	
	/**
	 * Send the help command for players
	 * @param p the player
	 */
	private void sendHelp(Player p) {
		p.sendMessage(plugin.getPrefix() + "§aAlle Befehle für §2Spieler");
		p.sendMessage("§7/§avaro middle");
		p.sendMessage("§7/§avaro border");
	}
	
}
