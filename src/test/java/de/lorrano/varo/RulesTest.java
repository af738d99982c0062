/*
 * Checks the rules Varo enforces around play by running console lines on the test server and
 * reading what it printed.
 */
package de.lorrano.varo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules around the game: chat layout, blocked items and potions, team chests, the spawn
 * before the start and the shrinking border.
 */
public class RulesTest extends ServerTestBase {
	
	@Test
	public void chatUsesTheTeamLayoutUnlessChatPrefixIsOff() throws Exception {
		setup();
		run("join Bob", "say Bob 100% sicher", "say Alice hallo");
		String out = out();
		// The % in the message checks that the text goes into the chat format as an argument;
		// inside the format itself, String.format would misread it.
		assertTrue(out.contains("[Chat] §cRot §7| §aBob§7:§f 100% sicher"));
		assertTrue(out.contains("[Chat] §aAlice§7: §fhallo"));
		config("ChatPrefix", false);
		run("say Bob hallo");
		assertTrue(out().contains("[Chat] <Bob> hallo"));
	}
	
	@Test
	public void craftingABlockedItemIsCancelled() {
		// 322:1 is in the default blocked items, while a plain 322 is crafted with data 0 and goes
		// through.
		run("join Alice op", "craft Alice 322:1", "craft Alice 322");
		String out = out();
		assertTrue(out.contains("[Alice] §7[§eVaro§7] §cDieses Item darfst du nicht Craften!\n(cancelled CraftItemEvent)"));
		assertTrue(out.contains("Alice crafted 322:0"));
	}
	
	@Test
	public void aBlockedPotionIsCancelledAndTakenAway() {
		run("join Alice op", "drink Alice 8206", "drink Alice 0");
		String out = out();
		assertTrue(out.contains("§cDieser Trank ist nicht erlaubt!\n(cancelled PlayerInteractEvent)\nAlice no longer has potion 8206"));
		assertTrue(out.contains("Alice drank potion 0"));
	}
	
	@Test
	public void aTeamChestIsOpenedAndBrokenOnlyByItsTeam() {
		start();
		// Bob places the chest for Rot, so Carl of Rot may open it, while Dave of Blau can neither
		// open nor break it.
		run("join Carl", "place Bob 1 64 1", "open Carl 1 64 1", "open Dave 1 64 1", "break Dave 1 64 1");
		String out = out();
		assertTrue(out.contains("Carl opened the chest at 1 64 1"));
		assertTrue(out.contains("[Dave] §7[§eVaro§7] §cDiese Kiste gehört nicht deinem Team!\n(cancelled PlayerInteractEvent)"));
		assertTrue(out.contains("(cancelled BlockBreakEvent)"));
		// Once Bob breaks it, the chest is off the list, and an open at that spot is then
		// cancelled even for Bob.
		run("break Bob 1 64 1", "open Bob 1 64 1");
		out = out();
		assertTrue(out.contains("Bob broke the chest at 1 64 1"));
		assertTrue(out.contains("(cancelled PlayerInteractEvent)"));
	}
	
	@Test
	public void walkingOffTheSpawnIsCancelledOnlyBeforeTheStart() {
		setup();
		// Only the first walk changes x or z; the second changes just y and is let through, so one
		// cancellation is printed.
		run("join Bob", "walk Bob 101 64 100", "walk Bob 100 70 100");
		String out = out();
		assertEquals(1, out.split("cancelled PlayerMoveEvent").length - 1);
		run("say Alice /varo start", "tick 1240", "walk Bob 101 64 100");
		assertEquals(101, server.player("Bob").getLocation().getX(), 0);
	}
	
	@Test
	public void theBorderShrinksAfterBorderTimeHours() throws Exception {
		config("BorderTime", 1);
		start();
		// 71970 and then 10 more ticks bracket the shrink, which takes 50 off the 2000 once the
		// hour of BorderTime has passed.
		run("tick 71970");
		assertEquals(2000, (int) plugin.getBorderManager().getBorderSize());
		run("tick 10");
		assertEquals(1950, (int) plugin.getBorderManager().getBorderSize());
	}
}
