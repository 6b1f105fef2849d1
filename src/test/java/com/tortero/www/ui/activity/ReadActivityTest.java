/*
 * Starts a fresh app, keeps MainActivity alive and opens the first book from it, so tests can
 * leave the reader and look at the shelf again. The tests cover unpacking the book's archive on
 * first open, the contents drawer and the chapter seek bar, and night mode. They also cover the
 * auto-read timer with its speed dialog, and how leaving a book reorders the shelf and updates its
 * progress.
 */
package com.tortero.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tortero.www.AppTestSupport;
import com.tortero.www.db.DbseeionHelper;
import com.tortero.www.jywx.MainActivity;
import com.tortero.www.jywx.R;
import com.tortero.www.jywx.util.Constant;
import com.tortero.www.jywx.util.ReadSettingManager;
import com.tortero.www.jywx.widght.page.PageLoader;
import com.tortero.www.jywx.widght.page.PageStyle;
import com.tortero.www.jywx.widght.page.PageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivityTest {
    private ActivityController<MainActivity> main;
    private ActivityController<ReadActivity> controller;
    private ReadActivity reader;
    private PageView page;
    private PageLoader loader;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        controller = AppTestSupport.openBook(main, 0);
        reader = controller.get();
        page = reader.findViewById(R.id.read_pv_page);
        loader = page.getPageLoader(null);
    }

    private int chaptersListed(ReadActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.read_iv_category)).getAdapter().getItemCount();
    }

    @Test
    public void theFirstOpenUnpacksTheBookAndLaterOpensTakeTheStoredChapters() {
        // The first open leaves book 1's chapter files unpacked, removes 1.zip and stores the
        // book's three chapters.
        assertTrue(new File(Constant.BOOK_FILE_DIR + "/1/13.txt").exists());
        assertFalse(new File(Constant.BOOK_FILE_DIR + "/1.zip").exists());
        assertEquals(3, DbseeionHelper.getsInstance().getChapterList(1).size());
        assertEquals(3, chaptersListed(reader));
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());

        controller.pause().stop().destroy();
        // With 1.json deleted, a second reader still lists three chapters, so a later open takes
        // the chapter list from the database and not from that file.
        new File(Constant.BOOK_FILE_DIR + "/1/1.json").delete();
        Intent again = new Intent(main.get(), ReadActivity.class).putExtra("bookId", "1").putExtra("chapterId", "11");
        ReadActivity second = Robolectric.buildActivity(ReadActivity.class, again).setup().get();
        assertEquals(3, chaptersListed(second));
    }

    @Test
    public void theContentsListJumpsToAChapterAndTheSeekBarToAPage() {
        reader.findViewById(R.id.read_tv_category).performClick();
        DrawerLayout drawer = reader.findViewById(R.id.read_dl_slide);
        // Forty frames of 16 ms give the drawer 640 ms; pageColour's result is thrown away, and it
        // is called only to draw the window.
        for (int frame = 0; frame < 40; frame++) {
            // The drawer slides as it is drawn.
            AppTestSupport.idle(16);
            AppTestSupport.pageColour(reader.getWindow().getDecorView());
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        RecyclerView contents = reader.findViewById(R.id.read_iv_category);
        // The third item is chapter index 2.
        contents.getChildAt(2).findViewById(R.id.category_tv_chapter).performClick();
        assertEquals(2, loader.getChapterPos());

        reader.findViewById(R.id.read_tv_pre_chapter).performClick();
        assertEquals(1, loader.getChapterPos());
        SeekBar bar = reader.findViewById(R.id.read_sb_chapter_progress);
        // setProgress does not call onStopTrackingTouch, so the test calls the listener itself;
        // the page jump happens there, to page 2 of chapter 1.
        bar.setProgress(2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(2, loader.getPagePos());
    }

    @Test
    public void theNightButtonSwitchesThePageAndItsLabel() {
        TextView night = reader.findViewById(R.id.read_tv_night_mode);
        assertEquals("夜间", night.getText().toString());
        night.performClick();

        assertEquals("日间", night.getText().toString());
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        // pageColour samples the left margin, so it reads the page style's background and not the
        // text.
        assertEquals(ContextCompat.getColor(reader, PageStyle.NIGHT.getBgColor()), AppTestSupport.pageColour(page));

        night.performClick();
        assertEquals("夜间", night.getText().toString());
        // Turning night mode off brings back the BG_0 background in this fresh app.
        assertEquals(ContextCompat.getColor(reader, PageStyle.BG_0.getBgColor()), AppTestSupport.pageColour(page));
    }

    @Test
    public void autoReadTurnsPagesUntilATouchOpensItsSpeedDialog() {
        reader.findViewById(R.id.read_tv_auto_read).performClick();
        // The first page turn comes more than 14 s and at most 15.1 s after starting.
        AppTestSupport.idle(14_000);
        assertEquals(0, loader.getPagePos());
        AppTestSupport.idle(1_100);
        assertEquals(1, loader.getPagePos());

        // A tap in the middle stops the timer and opens the speed dialog.
        AppTestSupport.tap(page, 0.5f, 0.5f);
        assertFalse(loader.getIsRunning());
        Dialog speed = ShadowDialog.getLatestDialog();
        assertTrue(speed.isShowing());
        // Fifty presses up leave the label at 60 seconds, and sixty presses down then leave it at
        // 10.
        for (int i = 0; i < 50; i++) {
            speed.findViewById(R.id.add_speed).performClick();
        }
        assertEquals("当前速度:60秒", ((TextView) speed.findViewById(R.id.now_speed)).getText().toString());
        for (int i = 0; i < 60; i++) {
            speed.findViewById(R.id.reduce_speed).performClick();
        }
        assertEquals("当前速度:10秒", ((TextView) speed.findViewById(R.id.now_speed)).getText().toString());

        // Dismissing the dialog restarts the timer once the looper runs; the next turn then comes
        // within 10.1 s, at the new 10 s speed.
        speed.dismiss();
        AppTestSupport.idle(0);
        assertTrue(loader.getIsRunning());
        AppTestSupport.idle(10_100);
        assertEquals(2, loader.getPagePos());

        AppTestSupport.tap(page, 0.5f, 0.5f);
        // Closing auto-read from the dialog stops the timer, drops the page view's auto bitmap and
        // unlocks the contents drawer.
        speed.findViewById(R.id.close_auto).performClick();
        assertFalse(loader.getIsRunning());
        assertNull(page.getAutoBitmap());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED,
                ((DrawerLayout) reader.findViewById(R.id.read_dl_slide)).getDrawerLockMode(Gravity.START));
    }

    @Test
    public void leavingTheReaderPutsTheBookFirstWithItsProgress() {
        controller.pause().stop().destroy();
        ActivityController<ReadActivity> second = AppTestSupport.openBook(main, 1);
        // The shelf is paused and stopped as it would be when the reader covers it, so the restart
        // and resume below are valid steps and let it reload.
        main.pause().stop();
        second.get().findViewById(R.id.read_tv_next_chapter).performClick();
        second.pause().stop().destroy();
        main.restart().resume();
        AppTestSupport.idle(100);

        RecyclerView shelf = main.get().findViewById(R.id.index_recy);
        assertEquals("海岛灯塔记", AppTestSupport.shelfText(shelf, 0, R.id.item_title));
        // Chapter two of three gives 66.67%, and the book read last is now first on the shelf.
        assertEquals("进度:66.67%", AppTestSupport.shelfText(shelf, 0, R.id.item_progress));
        shelf.getChildAt(0).performClick();
        // A tap opens the book at the chapter where it was left.
        assertEquals("22", shadowOf(main.get()).getNextStartedActivity().getStringExtra("chapterId"));
    }
}
