/*
 * Drives the title menu, the help screen and the game activity under Robolectric, checking which
 * activity each button or the Back key starts and whether the current activity finishes.
 * Navigation is observed through the shadow's queue of started intents, which assertStarted and
 * the null checks read one at a time.
 */
package jp.cysavio.in.mazeofcalculation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The title menu, the help screen and the ways back to the title. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    /**
     * Fails with a NullPointerException rather than an assertion error when nothing was started,
     * because next is then null.
     */
    private static void assertStarted(Activity from, Class<?> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
    }

    @Test
    public void titleMenuButtons() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The store button opens a view intent on the app's store page while the menu stays open.
        menu.findViewById(R.id.button5).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=jp.cysavio.in.mazeofcalculation"), store.getData());
        assertFalse(menu.isFinishing());

        menu.findViewById(R.id.button4).performClick();
        assertStarted(menu, How.class);
        assertTrue(menu.isFinishing());

        // A new menu is built because the previous one is already finishing after starting How.
        menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.button3).performClick();
        assertStarted(menu, Main2Activity.class);
        assertTrue(menu.isFinishing());
    }

    /**
     * chosen is the language button and other is the one hidden once a language is picked. The
     * first click shows page one, the loop adds seven more clicks for pages two to eight, and only
     * the ninth click returns to the title.
     */
    private static void readThrough(int chosen, int other, String firstLine) {
        How how = Robolectric.buildActivity(How.class).setup().get();
        TextView text = how.findViewById(R.id.textView2);
        assertEquals("How To Play", text.getText().toString());
        how.findViewById(chosen).performClick();
        assertEquals(firstLine, text.getText().toString());
        assertEquals(View.GONE, how.findViewById(other).getVisibility());
        for (int page = 2; page < 9; page++) {
            how.findViewById(chosen).performClick();
        }
        // Proves that none of the first eight clicks started an activity, so the return comes from
        // the ninth click alone.
        assertNull(shadowOf(how).getNextStartedActivity());
        assertFalse(how.isFinishing());
        how.findViewById(chosen).performClick();
        assertStarted(how, MainActivity.class);
        assertTrue(how.isFinishing());
    }

    @Test
    public void helpInEnglish() {
        readThrough(R.id.button8, R.id.button7, "It is a computing game that moves from start to goal.");
    }

    @Test
    public void helpInJapanese() {
        readThrough(R.id.button7, R.id.button8, "スタートからゴールまで移動する計算ゲームです。");
    }

    @Test
    public void backKeyLeavesTitleAndReturnsFromGame() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // True means the key was handled. The title finishes without putting another menu on top.
        assertTrue(menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull("no new menu on top", shadowOf(menu).getNextStartedActivity());
        assertTrue(menu.isFinishing());

        Main2Activity game = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertStarted(game, MainActivity.class);
        assertTrue(game.isFinishing());
    }

    @Test
    public void gameScreenButtonReturnsToTitle() {
        Main2Activity game = Robolectric.buildActivity(Main2Activity.class).setup().get();
        game.findViewById(R.id.button6).performClick();
        assertStarted(game, MainActivity.class);
        assertTrue(game.isFinishing());
    }
}
