/*
 * Checks the Body screen: each of ten part buttons puts that part's drawable on the picture view
 * and speaks the part's name, and tapping the picture itself shows the pressed image and speaks
 * "body". The arrays parts, images and words are parallel, so index i in all three must describe
 * the same part.
 */
package lanrerel.babygames3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class BodyTest {

	@Test
	public void partShowsItsImageOnPictureAndSpeaksItsName() {
		Body body = Screens.start(Body.class);
		// The screen's speech engine is the last one Robolectric created, so it is fetched only
		// after the screen has started.
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		View picture = body.findViewById(R.id.boton_body);
		assertEquals(R.drawable.buton_bodyapp, Screens.shown(picture));
		int[] parts = { R.id.boton_head, R.id.boton_ear, R.id.boton_nose, R.id.boton_legs, R.id.boton_feet,
				R.id.boton_eyes, R.id.boton_mouth, R.id.boton_arm, R.id.boton_hand, R.id.boton_knees };
		int[] images = { R.drawable.img_body_head, R.drawable.img_body_ear, R.drawable.img_body_nose,
				R.drawable.img_body_legs, R.drawable.img_body_feet, R.drawable.img_body_eyes,
				R.drawable.img_body_mouth, R.drawable.img_body_arm, R.drawable.img_body_hand,
				R.drawable.img_body_knees };
		String[] words = { "head", "ear", "nose", "legs", "feet", "eyes", "mouth", "arm", "hand", "knees" };
		for (int i = 0; i < parts.length; i++) {
			body.findViewById(parts[i]).performClick();
			assertEquals(images[i], Screens.shown(picture));
			assertEquals(words[i], tts.getLastSpokenText());
		}
		picture.performClick();
		assertEquals(R.drawable.img_body_press, Screens.shown(picture));
		assertEquals("body", tts.getLastSpokenText());
	}
}
