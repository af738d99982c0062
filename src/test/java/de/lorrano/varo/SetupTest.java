/*
 * Checks what enabling writes and prints, and what the operator commands create, show and switch,
 * through the test server's console lines and the plugin's managers.
 */
package de.lorrano.varo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Enabling and the operator's setup commands.
 */
public class SetupTest extends ServerTestBase {
	
	@Test
	public void enableWritesDefaultsAndBannerNamesAuthorsAndVersion() {
		// The config defaults are written on enable: 300 seconds of play time and 322:1 among the
		// blocked items.
		assertEquals(300, (int) plugin.getGameManager().getTime());
		assertTrue(plugin.getFilemanager().getBlockedItems().contains("322:1"));
		assertTrue(out().contains("Entwickler§7: §b[Lorrano]\n§aVersion§7: §b1.0\n§aPlugin erfolgreich gestartet"));
		run("stop");
		assertTrue(out().contains("Entwickler§7: §b[Lorrano]\n§aVersion§7: §b1.0\n§cPlugin erfolgreich gestoppt"));
	}
	
	@Test
	public void helpListsOperatorCommandsOnlyForOperators() {
		setup();
		run("join Bob");
		out();
		run("say Alice /varo");
		assertTrue(out().contains("Befehle für §cOperator"));
		run("say Bob /varo");
		String help = out();
		assertTrue(help.contains("Befehle für §2Spieler"));
		// A player gets the player help, which lists no operator command such as start.
		assertFalse(help.contains("varo start"));
	}
	
	@Test
	public void createPutsBothPlayersAliveInTheTeam() {
		run("join Alice op", "say Alice /varo create Rot Bob Carl");
		// Alice ran the command, but only the two named players are put in the team.
		assertEquals("Rot", plugin.getTeamManager().getTeam("Carl"));
		assertTrue(plugin.getPlayerManager().isAlive("Bob") && plugin.getPlayerManager().isAlive("Carl"));
		assertFalse(plugin.getTeamManager().isInTeam("Alice"));
	}
	
	@Test
	public void setspawnIsStoredForTeamPlayersOnly() {
		setup();
		// The spawn stored for Dave is where Alice stood, -100 64 -100.
		assertEquals(-100, plugin.getTeamManager().getSpawn("Dave").getX(), 0);
		run("say Alice /varo setspawn Nobody");
		assertTrue(out().contains("Der Spieler ist in keinem Team"));
	}
	
	@Test
	public void middleIsStoredAndShownCutToFourCharacters() {
		// 123.456 cut to four characters is 123. and is shown as 123.0, while -12.75 gives -12.0,
		// so the cut truncates rather than rounds.
		run("join Alice op", "walk Alice 123.456 70 -12.75", "say Alice /varo setmiddle", "say Alice /varo middle");
		assertTrue(out().contains("X§7: §a123.0§f, §bY§7: §a70.0§f, §bZ§7: §a-12.0"));
	}
	
	@Test
	public void borderShowsTheConfiguredSize() throws Exception {
		// The value is written to the config file before the command runs, and the command reads
		// it from there.
		config("Border", 1500);
		run("join Alice op", "say Alice /varo border");
		assertTrue(out().contains("größe von §b1500"));
	}
	
	@Test
	public void changesetupTogglesBothWays() {
		// Each changesetup flips the setup flag, from false to true and back.
		run("join Alice op", "say Alice /varo changesetup");
		assertTrue(plugin.getGameManager().isSetup());
		run("say Alice /varo changesetup");
		assertFalse(plugin.getGameManager().isSetup());
	}
}
