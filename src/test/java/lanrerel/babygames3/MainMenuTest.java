package lanrerel.babygames3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.admob.android.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@SuppressWarnings("unchecked")
	static Activity startLauncher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		return Robolectric.buildActivity(type, launch).setup().get();
	}

	@Test
	public void launcherShowsFourButtonsAndAdAtBottom() throws Exception {
		Activity menu = startLauncher();
		for (int id : new int[] { R.id.botonzoo, R.id.botonwho, R.id.botonbody, R.id.moregames }) {
			Button b = menu.findViewById(id);
			assertTrue(b.isShown());
			assertTrue(b.getHeight() > 0);
		}
		View content = menu.findViewById(android.R.id.content);
		AdView ad = findAd(content);
		RelativeLayout holder = (RelativeLayout) ad.getParent();
		assertTrue(ad.isShown());
		assertTrue(ad.getHeight() > 0);
		assertEquals(holder.getHeight(), ad.getBottom());
	}

	private static AdView findAd(View v) {
		if (v instanceof AdView) return (AdView) v;
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				AdView found = findAd(g.getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}
}
