/*
 * Tests the Who memory game, sixteen cards holding eight shuffled pairs. readFaces learns every
 * face by turning the cards two by two, and faceDown and matchRest then use that map to pick
 * matching or non-matching cards still face down. The tests cover the deal and a miss that turns
 * back after one second, with every card disabled meanwhile. They also check that a match stays up
 * with a sound, and that the last pair opens a dialog whose positive button deals again and whose
 * negative button returns to MainMenu.
 */
package lanrerel.babygames3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class WhoTest {

	/**
	 * Card index i used throughout is a position in this array; faces[i] belongs to the same card.
	 */
	private static final int[] CARDS = { R.id.boton_card_1, R.id.boton_card_2, R.id.boton_card_3,
			R.id.boton_card_4, R.id.boton_card_5, R.id.boton_card_6, R.id.boton_card_7, R.id.boton_card_8,
			R.id.boton_card_9, R.id.boton_card_10, R.id.boton_card_11, R.id.boton_card_12, R.id.boton_card_13,
			R.id.boton_card_14, R.id.boton_card_15, R.id.boton_card_16 };

	private static View card(Who who, int i) {
		return who.findViewById(CARDS[i]);
	}

	/** A user can only tap a card that is enabled. */
	private static void tap(Who who, int i) {
		// The message counts cards from 1, as their ids do.
		assertTrue("card " + (i + 1) + " enabled", card(who, i).isEnabled());
		card(who, i).performClick();
	}

	private static void waitOneSecond() {
		// Advancing the main looper's clock by one second runs the delayed turn-back of a missed
		// pair.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Turns the cards over two by two, (1,2), (3,4) ..., and reads each face as it is shown. */
	private static int[] readFaces(Who who) {
		int[] faces = new int[CARDS.length];
		// An adjacent pair that happens to match stays face up and out of play afterwards;
		// faceDown skips such cards because they no longer show no_cards.
		for (int i = 0; i < CARDS.length; i += 2) {
			tap(who, i);
			tap(who, i + 1);
			// Faces are read after the second tap and before the wait, while both cards are still
			// shown.
			faces[i] = Screens.shown(card(who, i));
			faces[i + 1] = Screens.shown(card(who, i + 1));
			waitOneSecond();
		}
		return faces;
	}

	/** Index of a face-down card whose face is (or, with same false, is not) that of card other. */
	private static int faceDown(Who who, int[] faces, int other, boolean same) {
		for (int i = 0; i < CARDS.length; i++) {
			if (i != other && Screens.shown(card(who, i)) == R.drawable.no_cards
					&& (other < 0 || (faces[i] == faces[other]) == same)) {
				return i;
			}
		}
		return -1;
	}

	/** Matches every pair still face down. */
	private static void matchRest(Who who, int[] faces) {
		// The search restarts from the first card after every pair, because a matched pair stays
		// face up and drops out; it ends when faceDown returns -1. No wait is needed, since
		// matches never turn back.
		for (int first = faceDown(who, faces, -1, true); first >= 0; first = faceDown(who, faces, -1, true)) {
			tap(who, first);
			tap(who, faceDown(who, faces, first, true));
		}
	}

	@Test
	public void dealsEightShuffledPairsFaceDown() {
		Who who = Screens.start(Who.class);
		for (int i = 0; i < CARDS.length; i++) {
			assertEquals(R.drawable.no_cards, Screens.shown(card(who, i)));
			assertTrue(card(who, i).isEnabled());
		}
		int[] faces = readFaces(who);
		int[] inOrder = new int[CARDS.length];
		for (int i = 0; i < CARDS.length; i++) {
			// The test takes the eight faces to be the ids card_0 to card_0 + 7, two cards each; i
			// = 5 gives card_0 + 2.
			inOrder[i] = R.drawable.card_0 + i / 2;
		}
		assertFalse(Arrays.equals(inOrder, faces));
		Arrays.sort(faces);
		// Once sorted, the faces equal inOrder only if every face appears exactly twice.
		assertTrue(Arrays.equals(inOrder, faces));
	}

	@Test
	public void missTurnsBackAfterOneSecondAndMatchStaysWithSound() throws Exception {
		Who who = Screens.start(Who.class);
		int[] faces = readFaces(who);
		int a = faceDown(who, faces, -1, true);
		// b is a face-down card whose face differs from a's, so tapping both is a miss.
		int b = faceDown(who, faces, a, false);
		tap(who, a);
		assertFalse("a face-up card can't be tapped again", card(who, a).isEnabled());
		tap(who, b);
		assertEquals(faces[a], Screens.shown(card(who, a)));
		assertEquals(faces[b], Screens.shown(card(who, b)));
		// While a miss is on show, every card is disabled, including those still face down.
		for (int i = 0; i < CARDS.length; i++) {
			assertFalse(card(who, i).isEnabled());
		}
		waitOneSecond();
		assertEquals(R.drawable.no_cards, Screens.shown(card(who, a)));
		assertEquals(R.drawable.no_cards, Screens.shown(card(who, b)));
		for (int i = 0; i < CARDS.length; i++) {
			if (Screens.shown(card(who, i)) == R.drawable.no_cards) {
				assertTrue(card(who, i).isEnabled());
			}
		}

		ShadowSoundPool pool = shadowOf(Screens.pool(who));
		// Played sounds are cleared so that only the coming match counts.
		pool.clearPlayed();
		// a is face down again after the miss, so c is its partner among the face-down cards.
		int c = faceDown(who, faces, a, true);
		tap(who, a);
		tap(who, c);
		waitOneSecond();
		assertEquals(faces[a], Screens.shown(card(who, a)));
		assertEquals(faces[a], Screens.shown(card(who, c)));
		assertFalse(card(who, a).isEnabled());
		assertFalse(card(who, c).isEnabled());
		assertTrue(pool.wasResourcePlayed(R.raw.sound));

		// A later miss must turn back only its own two cards and leave the found pair disabled.
		int d = faceDown(who, faces, -1, true);
		tap(who, d);
		tap(who, faceDown(who, faces, d, false));
		waitOneSecond();
		assertFalse("a miss leaves the found pair out of play", card(who, a).isEnabled());
		assertFalse(card(who, c).isEnabled());
	}

	@Test
	public void lastPairOpensFinishWhereResetDealsAgainAndBackLeaves() throws Exception {
		Who who = Screens.start(Who.class);
		// readFaces may already match some pairs; matchRest finds the rest, and the last match
		// opens the finish dialog.
		matchRest(who, readFaces(who));
		AlertDialog finish = Screens.dialog();
		assertTrue(finish.isShowing());
		assertEquals(who.textFinish, Screens.message(finish));

		// The positive button deals again: every card returns face down and enabled.
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(finish.isShowing());
		for (int i = 0; i < CARDS.length; i++) {
			assertEquals(R.drawable.no_cards, Screens.shown(card(who, i)));
			assertTrue(card(who, i).isEnabled());
		}
		// Faces are read again, since the new deal may place them differently.
		int[] faces = readFaces(who);
		ShadowSoundPool pool = shadowOf(Screens.pool(who));
		pool.clearPlayed();
		int a = faceDown(who, faces, -1, true);
		tap(who, a);
		tap(who, faceDown(who, faces, a, true));
		// The match sound is checked right after the second tap, with no wait.
		assertTrue(pool.wasResourcePlayed(R.raw.sound));

		matchRest(who, faces);
		// The second finish shows a new dialog object, not the first one again.
		assertNotEquals(finish, Screens.dialog());
		Screens.answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(MainMenu.class.getName(), Screens.nextStarted(who).getComponent().getClassName());
		assertTrue(who.isFinishing());
	}
}
