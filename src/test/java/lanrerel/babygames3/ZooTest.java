/*
 * Tests the Zoo screen. In sound mode each animal button plays only its own raw sound, and the
 * giraffe plays none. The sound button toggles a speech mode, marked by its pressed icon, in which
 * taps speak the animal's name instead. Choosing Back releases the pool, so a later tap plays
 * nothing.
 */
package lanrerel.babygames3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ZooTest {

	/**
	 * ANIMALS and SOUNDS are parallel: button i must play sound i, and the rhino's sound is
	 * R.raw.rhinoceros. The giraffe is left out because it has no sound.
	 */
	private static final int[] ANIMALS = { R.id.boton_elephant, R.id.boton_kangaroo, R.id.boton_lion,
			R.id.boton_monkey, R.id.boton_panda, R.id.boton_rhino, R.id.boton_tiger, R.id.boton_zebra };
	private static final int[] SOUNDS = { R.raw.elephant, R.raw.kangaroo, R.raw.lion, R.raw.monkey,
			R.raw.panda, R.raw.rhinoceros, R.raw.tiger, R.raw.zebra };

	@Test
	public void eachAnimalPlaysItsOwnSoundAndGiraffeNone() throws Exception {
		Zoo zoo = Screens.start(Zoo.class);
		ShadowSoundPool pool = shadowOf(Screens.pool(zoo));
		for (int i = 0; i < ANIMALS.length; i++) {
			// Cleared before each tap, so that wasResourcePlayed reflects this tap alone.
			pool.clearPlayed();
			zoo.findViewById(ANIMALS[i]).performClick();
			for (int j = 0; j < SOUNDS.length; j++) {
				// Tapping animal i must play sound i and none of the other seven.
				assertEquals(i == j, pool.wasResourcePlayed(SOUNDS[j]));
			}
		}
		pool.clearPlayed();
		zoo.findViewById(R.id.boton_giraffe).performClick();
		for (int sound : SOUNDS) {
			assertFalse(pool.wasResourcePlayed(sound));
		}
	}

	@Test
	public void soundButtonTogglesSpeechModeWhereTapsSpeakNames() throws Exception {
		Zoo zoo = Screens.start(Zoo.class);
		ShadowSoundPool pool = shadowOf(Screens.pool(zoo));
		// The speech engine is the last one Robolectric created, which is the one the screen made
		// when it started.
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals(R.drawable.icon_sound, Screens.shown(zoo.findViewById(R.id.boton_sound)));

		zoo.findViewById(R.id.boton_sound).performClick();
		assertEquals(R.drawable.icon_sound_press, Screens.shown(zoo.findViewById(R.id.boton_sound)));
		zoo.findViewById(R.id.boton_lion).performClick();
		assertEquals("lion", tts.getLastSpokenText());
		zoo.findViewById(R.id.boton_giraffe).performClick();
		assertEquals("giraffe", tts.getLastSpokenText());
		zoo.findViewById(R.id.boton_rhino).performClick();
		// The rhino button speaks the full word "rhinoceros".
		assertEquals("rhinoceros", tts.getLastSpokenText());
		// No pool sound plays in speech mode; the pool has not been cleared since the screen
		// started, so any earlier lion sound would show here.
		assertFalse(pool.wasResourcePlayed(R.raw.lion));

		zoo.findViewById(R.id.boton_sound).performClick();
		assertEquals(R.drawable.icon_sound, Screens.shown(zoo.findViewById(R.id.boton_sound)));
		// The spoken text is cleared so that a null afterwards proves sound mode spoke nothing.
		tts.clearLastSpokenText();
		zoo.findViewById(R.id.boton_lion).performClick();
		assertTrue(pool.wasResourcePlayed(R.raw.lion));
		assertNull(tts.getLastSpokenText());
	}

	@Test
	public void backReleasesSoundsSoNonePlaysAfter() throws Exception {
		Zoo zoo = Screens.start(Zoo.class);
		SoundPool pool = Screens.pool(zoo);
		zoo.findViewById(R.id.boton_lion).performClick();
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.lion));
		// The zoo object stays reachable after Back, so its buttons can still be clicked to test
		// the released pool.
		Screens.select(zoo, "Back");
		// Cleared after Back, so only the tap that follows counts.
		shadowOf(pool).clearPlayed();
		zoo.findViewById(R.id.boton_lion).performClick();
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.lion));
	}
}
