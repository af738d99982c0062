/*
 * Drives the test server through console lines and checks the Varo game flow by the lines it
 * printed and by the managers' state. Each test starts from an empty plugins folder and uses the
 * teams Rot (Bob, Carl) and Blau (Dave, Eve) made by setup. Time is given in ticks, 20 to a
 * second.
 */
package de.lorrano.varo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * The start, and how team players log in, join, play their time, quit and die.
 */
public class GameTest extends ServerTestBase {
	
	@Test
	public void startCountsDownThenReadiesTeamPlayersAndKicksTheOthers() {
		setup();
		run("join Bob", "join Zed");
		server.player("Bob").setHealth(5);
		// 1200 ticks are 60 seconds, yet the game is not running after them; it runs only after
		// the 40 further ticks.
		run("say Alice /varo start", "say Alice /varo start", "tick 1200");
		assertFalse(plugin.getGameManager().isRunning());
		run("tick 40");
		String out = out();
		// Splitting and subtracting one counts the matches, so the second start during the
		// countdown must not print the 60 again.
		assertEquals(1, out.split("startet in §e60 §aSekunden").length - 1);
		assertTrue(out.contains("startet in §e1 §aSekunden\n[Broadcast] §7[§eVaro§7] §aDas Projekt startet!"));
		assertTrue(out.contains("[Kick] Zed: §7[§eVaro§7] §cDu bist in keinem Team"));
		Player bob = server.player("Bob");
		assertEquals(20, bob.getHealth(), 0);
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());
		assertTrue(plugin.getGameManager().isRunning());
		run("border", "join Admin op", "say Admin /varo start", "tick 40");
		out = out();
		// Centre 5 7 is the middle Alice set in setup, and a start while the game runs prints no
		// countdown.
		assertTrue(out.contains("Border: centre 5.0 7.0, size 2000.0"));
		assertFalse(out.contains("startet in"));
	}
	
	@Test
	public void loginRefusesOthersBeforeSetupAndDeadOrBlockedTeamPlayers() {
		run("join Bob", "join Alice op");
		assertTrue(out().contains("[Refused] Bob: §7[§eVaro§7] §cDas §6Setup §cwurde noch nicht abgeschlossen"));
		setup();
		plugin.getPlayerManager().setAlive("Bob", false);
		plugin.getBlockTimer().setBlockTime("Dave");
		run("join Bob", "join Dave", "join Zed");
		String out = out();
		assertTrue(out.contains("[Refused] Bob: §7[§eVaro§7] §cDu bist bereits §4gestorben!"));
		// Only the first digit of the seconds is matched, as the remaining block time shrinks
		// while the test runs.
		assertTrue(out.contains("[Refused] Dave: §7[§eVaro§7] §cBitte warte bist du wieder Spielen kannst\n§bverbleibende Zeit§7: §e11 Stunde(n) 59 Minute(n) 5"));
		// Zed has no team yet logs in here; players without a team are kicked at the start
		// instead.
		assertFalse(out.contains("[Refused] Zed"));
	}
	
	@Test
	public void joinBeforeStartGoesToTheSpawnWithTheFullTimeAndQuitDeletesIt() {
		setup();
		run("join Bob");
		assertEquals(100, server.player("Bob").getLocation().getZ(), 0);
		// Bob stands on his spawn at 100 64 100 with the default 300 seconds.
		assertEquals(300, (int) plugin.getPlayerManager().getTime("Bob"));
		run("quit Bob");
		assertFalse(plugin.getPlayerManager().isPlayerFileExists("Bob"));
	}
	
	@Test
	public void firstJoinInGameIsProtectedForTenSecondsThenCountsDown() {
		start();
		run("join Carl", "hurt Carl");
		// The join protection cancels the damage and allows flight while it lasts.
		assertTrue(out().contains("(cancelled EntityDamageEvent)"));
		assertTrue(server.player("Carl").getAllowFlight());
		run("tick 200");
		assertTrue(out().contains("§bCarl §aist in §e10 §aSekunden verwundbar"));
		assertFalse(plugin.getPlayerManager().isPlayerFileExists("Carl"));
		// The protected seconds cost no play time: the quit after the protection ends stores 295
		// of the 300.
		run("tick 20", "hurt Carl", "tick 100", "quit Carl");
		String out = out();
		assertTrue(out.contains("[Carl] §7[§eVaro§7] §aDu bist nun verwundbar!"));
		assertTrue(out.contains("health 19.0"));
		assertEquals(295, (int) plugin.getPlayerManager().getTime("Carl"));
	}
	
	@Test
	public void rejoinInGameResumesTheStoredTime() {
		start();
		run("tick 200", "quit Bob", "join Bob");
		// 200 ticks of play, ten seconds, leave 289 seconds at the rejoin.
		assertTrue(out().contains("§bBob §aist reconnected! Verbleibende Zeit §e289 §aSekunden"));
		run("tick 20", "quit Bob");
		// The 20 ticks after the rejoin take 289 to 288, so the rejoin resumes the stored time
		// rather than resetting it.
		assertEquals(288, (int) plugin.getPlayerManager().getTime("Bob"));
	}
	
	@Test
	public void quitMessagesSurviveTheOtherQuitHandlers() {
		run("join Alice op", "quit Alice");
		// The server prints the quit message left after every handler ran, so no other handler may
		// clear it; Alice, in no team, is shown in §c, while Bob is shown in §b.
		assertTrue(out().contains("[Quit] §7[§eVaro§7] §aDer Spieler §cAlice §ahat den Server verlassen"));
		start();
		run("quit Bob");
		assertTrue(out().contains("[Quit] §7[§eVaro§7] §aDer Spieler §bBob §ahat den Server verlassen"));
	}
	
	@Test
	public void playTimeRunsOutWithAKickAndABlock() throws Exception {
		config("Time", 40);
		start();
		// 820 ticks are 41 seconds, just past the 40 of play time, enough for the warnings at 30
		// and 1 seconds and the kick.
		run("tick 820");
		String out = out();
		assertTrue(out.contains("§bBob §awird in §e30 §aSekunden gekickt"));
		assertTrue(out.contains("§bBob §awird in §e1 §aSekunden gekickt"));
		assertTrue(out.contains("[Kick] Bob: §7[§eVaro§7] §aDeine §6Zeit §aist abgelaufen"));
		assertFalse(plugin.getPlayerManager().isPlayerFileExists("Bob"));
		assertTrue(plugin.getBlockTimer().getBlockedTime("Bob") > System.currentTimeMillis());
	}
	
	@Test
	public void kickWaitsWhileAPlayerOfAnotherTeamIsNear() throws Exception {
		config("Time", 40);
		config("BlockAfterKick", false);
		start();
		// Dave at 90 64 90 is near Bob's spawn at 100 64 100, so Bob's kick is held back past his
		// 40 seconds.
		run("walk Dave 90 64 90", "tick 860");
		String out = out();
		assertTrue(out.contains("[Bob] §7[§eVaro§7] §cEin Gegner ist zu nahe"));
		assertFalse(out.contains("[Kick]"));
		// Dave, whose time ran out too, leaves and comes back far away with none left.
		run("quit Dave", "join Dave", "tick 40");
		out = out();
		assertTrue(out.contains("[Kick] Bob: §7[§eVaro§7] §aDeine §6Zeit §aist abgelaufen"));
		assertTrue(out.contains("[Kick] Dave: §7[§eVaro§7] §aDeine §6Zeit §aist abgelaufen"));
		// With BlockAfterKick off, the kick stores no block time, which reads as 0.
		assertEquals(0, (long) plugin.getBlockTimer().getBlockedTime("Bob"));
	}
	
	@Test
	public void deathKicksForGoodAndTheLastTeamAliveWins() {
		start();
		run("kill Bob Dave");
		String out = out();
		assertTrue(out.contains("§bBob §awurde von §bDave §cgetötet"));
		assertTrue(out.contains("[Kick] Bob: §7[§eVaro§7] §cDu bist §6gestorben"));
		assertFalse(plugin.getPlayerManager().isAlive("Bob"));
		assertFalse(out.contains("gewonnen"));
		// A timer from outside Varo counts its runs; a count of 1 after one tick shows that the
		// win left it running.
		int[] otherPluginRuns = {0};
		server.getScheduler().runTaskTimer(() -> null, () -> otherPluginRuns[0]++, 1, 1);
		run("join Carl", "kill Carl", "tick 1");
		out = out();
		assertTrue(out.contains("§bCarl §aist §cgestorben!"));
		assertTrue(out.contains("Das Team §6Blau §ahat das Projekt gewonnen!"));
		assertEquals(1, otherPluginRuns[0]);
	}
}
