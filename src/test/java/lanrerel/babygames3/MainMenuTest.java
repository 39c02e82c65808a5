/*
 * Checks the main menu and the options menu shared by the screens. The launcher must be MainMenu,
 * with four visible buttons and an ad banner at the bottom, and each button must open its screen.
 * Help must show each screen's own text until OK, Exit must need a Yes, and Back from a game
 * screen must start a fresh MainMenu.
 */
package lanrerel.babygames3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.admob.android.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Order matters: eachButtonOpensItsScreenAndFinishesMenu pairs BUTTONS[i] with screens[i], the
	 * screen it must open.
	 */
	private static final int[] BUTTONS = { R.id.botonzoo, R.id.botonwho, R.id.botonbody, R.id.moregames };

	@Test
	public void launcherShowsFourButtonsAndAdAtBottom() throws Exception {
		Activity menu = Screens.startLauncher();
		assertTrue(menu instanceof MainMenu);
		for (int id : BUTTONS) {
			Button button = menu.findViewById(id);
			assertTrue(button.isShown());
			assertTrue(button.getHeight() > 0);
		}
		ViewGroup content = menu.findViewById(android.R.id.content);
		// The ad holder is found by position, as the last child of the content view, so the menu
		// must add it after its layout; the banner is the holder's first child.
		RelativeLayout holder = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
		AdView ad = (AdView) holder.getChildAt(0);
		assertTrue(ad.isShown());
		assertTrue(ad.getHeight() > 0);
		// The ad's bottom edge equals the holder's height only when the banner sits at the bottom
		// of the holder.
		assertEquals(holder.getHeight(), ad.getBottom());
	}

	@Test
	public void eachButtonOpensItsScreenAndFinishesMenu() throws Exception {
		Class<?>[] screens = { Zoo.class, Who.class, Body.class, MoreGames.class };
		for (int i = 0; i < BUTTONS.length; i++) {
			// A fresh menu is started for each button, since each click finishes the menu it was
			// made on.
			Activity menu = Screens.startLauncher();
			menu.findViewById(BUTTONS[i]).performClick();
			assertEquals(screens[i].getName(), Screens.nextStarted(menu).getComponent().getClassName());
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void helpOnEachScreenShowsItsTextAndOkClosesIt() throws Exception {
		Class<?>[] types = { MainMenu.class, Zoo.class, Who.class, Body.class, MoreGames.class };
		for (Class<?> type : types) {
			@SuppressWarnings("unchecked")
			Activity screen = Screens.start((Class<? extends Activity>) type);
			Screens.select(screen, "Help");
			AlertDialog help = Screens.dialog();
			assertTrue(help.isShowing());
			// Each screen class must declare a public textHelp field, which is read by reflection
			// on the screen's own type.
			assertEquals(type.getField("textHelp").get(screen), Screens.message(help));
			Screens.answer(DialogInterface.BUTTON_POSITIVE);
			assertFalse(help.isShowing());
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void exitAsksAndOnlyYesFinishesMenu() throws Exception {
		Activity menu = Screens.startLauncher();
		Screens.select(menu, "Exit");
		assertEquals("Do you want to Exit?", Screens.message(Screens.dialog()));
		Screens.answer(DialogInterface.BUTTON_NEGATIVE);
		// dialog() still returns the Exit dialog here, now closed by No.
		assertFalse(Screens.dialog().isShowing());
		assertFalse(menu.isFinishing());

		Screens.select(menu, "Exit");
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
		// A Yes finishes the menu without starting any other screen.
		assertNull(Screens.nextStarted(menu));
	}

	@Test
	public void backOnEachScreenStartsNewMenuAndFinishes() {
		Class<?>[] types = { Zoo.class, Who.class, Body.class, MoreGames.class };
		for (Class<?> type : types) {
			@SuppressWarnings("unchecked")
			Activity screen = Screens.start((Class<? extends Activity>) type);
			Screens.select(screen, "Back");
			Intent next = Screens.nextStarted(screen);
			assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
			assertTrue(screen.isFinishing());
		}
	}
}
