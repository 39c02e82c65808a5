/*
 * Starts screens through Robolectric's full lifecycle up to resumed and visible, then reads their
 * state back from Robolectric shadows. dialog, answer and message always act on the latest alert
 * dialog, and nextStarted takes Intents from the screen's queue of started activities. Tests
 * therefore call them right after the step that opens a dialog or a screen.
 */
package lanrerel.babygames3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app's screens as a user does: menu items, dialog buttons, what a view shows. */
final class Screens {

	private Screens() {
	}

	/** Starts the Activity that the manifest names as launcher, as a phone's launcher does. */
	@SuppressWarnings("unchecked")
	static Activity startLauncher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch Intent comes from the package manager, so whatever the manifest names as
		// launcher is what gets started.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		return Robolectric.buildActivity(type, launch).setup().get();
	}

	static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Picks the options menu item with this title from the menu that the screen builds. */
	static void select(Activity screen, String title) {
		// A fresh menu is built on every call, filled only by onCreateOptionsMenu;
		// onPrepareOptionsMenu is not run.
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.equals(item.getTitle().toString())) {
				// Passing the options-panel feature routes the item through the Activity as a real
				// menu tap would, ending in onOptionsItemSelected.
				screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
				return;
			}
		}
		// A title that no item has fails the test instead of passing silently.
		throw new AssertionError("no menu item " + title);
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks a button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE) of the open dialog. */
	static void answer(int which) {
		dialog().getButton(which).performClick();
		// The button's click posts the dialog's dismissal to the main looper, so the looper is run
		// until idle before the caller checks isShowing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** The drawable resource that a view shows as its background. */
	static int shown(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static Intent nextStarted(Activity screen) {
		// getNextStartedActivity removes the Intent it returns, so each call gives the next
		// started screen, or null when none is left.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The SoundPool that a screen's SoundManager plays through. */
	static SoundPool pool(Activity screen) throws Exception {
		// The private fields mSoundManager and mSoundPool are read by name, so renaming either
		// breaks every test that checks sounds.
		return (SoundPool) field(field(screen, "mSoundManager"), "mSoundPool");
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at fields declared on the object's runtime class, not on its
		// superclasses.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
