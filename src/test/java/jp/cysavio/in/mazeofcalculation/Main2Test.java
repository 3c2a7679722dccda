/*
 * Opens Main2Activity, takes its Main2 view and drives it with synthetic touches on a 480x800
 * board at scale 1. The tests cover level select, stage marks loaded from the per-level save
 * files, arithmetic while dragging, undo and reset, and saving on a clear. gplay draws into the
 * static Main2.canvas, which every test replaces before it runs. chooseStage, drag and mark all
 * assume the five-column stage grid and the board offset of 80 pixels.
 */
package jp.cysavio.in.mazeofcalculation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

/** The game view as Main2Activity holds it, driven by touches on the 480x800 board. */
@RunWith(RobolectricTestRunner.class)
public class Main2Test {
    /**
     * Y positions of the level buttons at x 240, indexed by level number; index 0 is unused.
     */
    private static final int[] LEVEL_Y = {0, 250, 400, 550};
    private Main2 main2;

    @Before
    public void setUp() {
        // The canvas is static, so each test gets a fresh bitmap that gplay can draw into and
        // ShadowCanvas can record text from.
        Main2.canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
    }

    /** A new game screen, with the scale that surfaceCreated would set on a 480x800 surface. */
    private void open() {
        Main2Activity game = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Relies on Main2 being the first child of the layout that also holds button6.
        main2 = (Main2) ((ViewGroup) game.findViewById(R.id.button6).getParent()).getChildAt(0);
        // Scale 1 makes touch coordinates equal board pixels.
        main2.scaleX = 1;
        main2.scaleY = 1;
    }

    private void touch(int action, int x, int y) {
        main2.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps a stage on the stage select screen (stage counts from 1), then draws its first frame. */
    private void chooseStage(int stage) {
        // Five columns with a 72-pixel pitch starting at (88,118); stage 7 gives x = 1*72+88 = 160
        // and y = 1*72+118 = 190.
        tap((stage - 1) % 5 * 72 + 88, (stage - 1) / 5 * 72 + 118);
        main2.gplay();
    }

    /** Presses on the current cell, then drags one cell per letter R, L, D or U. */
    private void drag(String moves) {
        // Cell (x,y) has its centre at x*ms+ms/2 across and y*ms+ms/2+80 down, the 80 being the
        // board's top offset.
        int x = main2.px, y = main2.py, ms = main2.ms;
        touch(MotionEvent.ACTION_DOWN, x * ms + ms / 2, y * ms + ms / 2 + 80);
        for (char m : moves.toCharArray()) {
            // Any letter other than R, L, D or U leaves the cell unchanged but still sends a move
            // event.
            x += m == 'R' ? 1 : m == 'L' ? -1 : 0;
            y += m == 'D' ? 1 : m == 'U' ? -1 : 0;
            touch(MotionEvent.ACTION_MOVE, x * ms + ms / 2, y * ms + ms / 2 + 80);
        }
    }

    /**
     * Writes 40 comma-terminated slots with 1 only at stage-1; stage 2 gives "0,1,0,...".
     */
    private static void save(String file, int stage) throws Exception {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            marks.append(i == stage - 1 ? "1," : "0,");
        }
        write(file, marks.toString());
    }

    private static void write(String file, String text) throws Exception {
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(file, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private int mark(int stage) {
        // Indexed [column][row] in the same five-column layout as chooseStage.
        return main2.button[(stage - 1) % 5][(stage - 1) / 5].isOn;
    }

    @Test
    public void levelSelectShowsEachLevelsOwnMarks() throws Exception {
        // Each level's file marks a different stage, so level n must show a mark only on stage n.
        save("myfile.txt", 1);
        save("myfile2.txt", 2);
        save("myfile3.txt", 3);
        open();
        for (int level = 1; level <= 3; level++) {
            tap(240, LEVEL_Y[level]);
            // Stage select hides button6, and tapping (240,60) returns to level select, where it
            // is shown again.
            assertEquals(Main2.select2, main2.gameState);
            assertEquals(View.GONE, Main2Activity.button6.getVisibility());
            for (int stage = 1; stage <= 3; stage++) {
                assertEquals("level " + level + " stage " + stage, stage == level ? 1 : 0, mark(stage));
            }
            tap(240, 60);
            assertEquals(Main2.select1, main2.gameState);
            assertEquals(View.VISIBLE, Main2Activity.button6.getVisibility());
        }
    }

    @Test
    public void truncatedSaveFilesKeepWhatWasWritten() throws Exception {
        // Files shorter than 40 slots, without a trailing comma, or empty: slots that are missing
        // must read as 0.
        write("myfile.txt", "1,0,1,");
        write("myfile2.txt", "0,1,0");
        write("myfile3.txt", "");
        open();
        int[][] marks = {{1, 0, 1}, {0, 1, 0}, {0, 0, 0}};
        for (int level = 1; level <= 3; level++) {
            tap(240, LEVEL_Y[level]);
            for (int stage = 1; stage <= 3; stage++) {
                assertEquals("level " + level + " stage " + stage, marks[level - 1][stage - 1], mark(stage));
            }
            tap(240, 60);
        }
    }

    @Test
    public void playAddsSubtractsMultipliesAndUndoes() {
        open();
        tap(240, LEVEL_Y[3]);
        chooseStage(1);
        assertEquals(Main2.play, main2.gameState);
        // A move without a press on the current cell must not start a path.
        touch(MotionEvent.ACTION_MOVE, 80, 320);
        assertEquals("no drag without a press on the current cell", 0, main2.py);

        // Each step changes the running total nNum by its cell: down gives 6, then right 18, then
        // right 10.
        drag("D");
        assertEquals(6, main2.nNum);
        drag("R");
        assertEquals(18, main2.nNum);
        drag("R");
        assertEquals(10, main2.nNum);
        // L points back at a visited cell and (240,480) is a diagonal step, so the position stays
        // at (2,1).
        drag("L");
        touch(MotionEvent.ACTION_MOVE, 240, 480);
        assertEquals("a visited cell and a diagonal step are refused", 2, main2.px);
        assertEquals(1, main2.py);
        assertEquals(10, main2.nNum);
        touch(MotionEvent.ACTION_UP, 0, 0);

        // (100,635) is undo, which steps back one cell and restores the total of the cell before
        // it.
        tap(100, 635);
        assertEquals(18, main2.nNum);
        tap(100, 635);
        assertEquals(6, main2.nNum);
        assertEquals(0, main2.px);
        assertEquals(1, main2.py);
        drag("R");
        assertEquals("undo frees the cell again", 18, main2.nNum);

        // (240,635) resets to Start at (0,0) with a total of 0.
        tap(240, 635);
        assertEquals(0, main2.nNum);
        assertEquals(0, main2.px + main2.py);
        tap(100, 635);
        assertEquals("undo on Start does nothing", 0, main2.nNum);

        // (380,635) leaves play for stage select.
        tap(380, 635);
        assertEquals(Main2.select2, main2.gameState);
    }

    @Test
    public void clearingSavesTheStage() throws Exception {
        open();
        tap(240, LEVEL_Y[1]);
        chooseStage(1);
        // RRDD reaches the goal with the wrong total, so gplay must not report a clear.
        drag("RRDD");
        main2.gplay();
        assertFalse("Goal with the total off the target is no clear", main2.isClear);
        tap(240, 635);

        // After the reset the frame is redrawn and RDDR reaches the goal with the target total.
        main2.gplay();
        drag("RDDR");
        ShadowCanvas canvas = shadowOf(Main2.canvas);
        main2.gplay();
        // The last text drawn on the canvas must be the clear message.
        assertEquals("Clear!", canvas.getDrawnTextEvent(canvas.getTextHistoryCount() - 1).text);
        touch(MotionEvent.ACTION_UP, 400, 480);
        assertTrue(shadowOf(Main2.soundPool).wasResourcePlayed(R.raw.crrect));

        // Tapping (240,300) after a clear returns to stage select and writes the mark into slot 0
        // of the level-1 file.
        tap(240, 300);
        assertEquals(Main2.select2, main2.gameState);
        assertEquals(1, mark(1));
        try (FileInputStream in = RuntimeEnvironment.getApplication().openFileInput("myfile.txt")) {
            String[] slots = new String(in.readAllBytes(), StandardCharsets.UTF_8).split(",");
            assertEquals("1", slots[0]);
            assertEquals("0", slots[1]);
        }

        // A fresh activity must read the saved mark back from the file.
        open();
        tap(240, LEVEL_Y[1]);
        assertEquals(1, mark(1));
    }

    @Test
    public void everyStageCanBeCleared() throws Exception {
        open();
        try (BufferedReader moves = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("/moves.txt"), StandardCharsets.UTF_8))) {
            int level = 0;
            // Each line of moves.txt holds a level, a stage and a move string, separated by single
            // spaces.
            for (String line; (line = moves.readLine()) != null; ) {
                String[] f = line.split(" ");
                // When the level changes, the test goes back to level select and taps the new
                // level.
                if (Integer.parseInt(f[0]) != level) {
                    tap(240, 60);
                    level = Integer.parseInt(f[0]);
                    tap(240, LEVEL_Y[level]);
                }
                chooseStage(Integer.parseInt(f[1]));
                drag(f[2]);
                // Every move string must end on the bottom-right cell (mc-1, mc-1) with nNum equal
                // to the target tNum.
                assertEquals(line, main2.mc - 1, main2.px);
                assertEquals(line, main2.mc - 1, main2.py);
                assertEquals(line, main2.tNum, main2.nNum);
                touch(MotionEvent.ACTION_UP, 0, 0);
                tap(380, 635);
            }
        }
    }
}
