/*
 * Checks the More Games list. It must hold eight rows whose titles come from the screen's LISTA
 * array and whose icons are the listed drawables, in the same order. A tap on row i must open an
 * Android Market search for package i in a new task.
 */
package lanrerel.babygames3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

	@Test
	public void listShowsEachTitleWithItsIcon() {
		MoreGames games = Screens.start(MoreGames.class);
		ListView list = games.findViewById(R.id.listagames);
		int[] icons = { R.drawable.icon_babygames1, R.drawable.icon_babygames2, R.drawable.icon_babygames3,
				R.drawable.icon_babygames4, R.drawable.icon_babygamesall, R.drawable.icon_tokentime,
				R.drawable.icon_xmas, R.drawable.icon_xmaspro };
		assertEquals(8, list.getAdapter().getCount());
		for (int i = 0; i < icons.length; i++) {
			// Each row is built fresh by the adapter with no recycled view, so the check sees row
			// i exactly as the adapter makes it.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(games.LISTA[i], ((TextView) row.findViewById(R.id.firstLine)).getText().toString());
			ImageView icon = row.findViewById(R.id.icon);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void tappingRowOpensItsMarketSearchInNewTask() {
		MoreGames games = Screens.start(MoreGames.class);
		ListView list = games.findViewById(R.id.listagames);
		String[] packages = { "lanrerel.babygames", "lanrerel.babygames2", "lanrerel.babygames3",
				"lanrerel.babygames4", "lanrerel.babygamesall", "lanrerel.tokentime", "lanrerel.XmasSMS",
				"lanrerel.XmasSMSPRO" };
		for (int i = 0; i < packages.length; i++) {
			// performItemClick takes the row view, its position and its id; here both position and
			// id are i.
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			Intent open = Screens.nextStarted(games);
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			assertEquals("http://market.android.com/search?q=pname:" + packages[i], open.getDataString());
			// The new-task flag is tested as one bit, since other flags may be set alongside it.
			assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		}
	}
}
