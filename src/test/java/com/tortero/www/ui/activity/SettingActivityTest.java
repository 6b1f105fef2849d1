/*
 * Moves book 1 to its third chapter, so its progress reads 100.00%. It then opens SettingActivity
 * from the shelf's setting button and stops the shelf behind it. Each test acts in the settings
 * and then brings the shelf back to read what it shows. A language choice converts the titles and
 * progress text. Confirming clear cache reseeds both books at their first chapters, while
 * cancelling changes nothing.
 */
package com.tortero.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortero.www.AppTestSupport;
import com.tortero.www.db.DbseeionHelper;
import com.tortero.www.jywx.Entity.BookShelf;
import com.tortero.www.jywx.MainActivity;
import com.tortero.www.jywx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ActivityController<MainActivity> main;
    private SettingActivity setting;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        BookShelf book = DbseeionHelper.getsInstance().getBookShelf(1);
        book.setChapterid("13");
        // addBookShelf updates the existing bid, so this rewrites the seeded entry.
        DbseeionHelper.getsInstance().addBookShelf(book);
        main.get().findViewById(R.id.setting).performClick();
        setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        main.pause().stop();
    }

    /** Back on the shelf: the title and progress text of the book at that place. */
    private String shelfItem(int position) {
        main.restart().resume();
        // Running the looper lets the shelf reload its items after resume.
        AppTestSupport.idle(100);
        RecyclerView shelf = main.get().findViewById(R.id.index_recy);
        return AppTestSupport.shelfText(shelf, position, R.id.item_title) + " "
                + AppTestSupport.shelfText(shelf, position, R.id.item_progress);
    }

    @Test
    public void choosingTraditionalShowsTheShelfInIt() {
        setting.findViewById(R.id.setting_language).performClick();
        AppTestSupport.idle(100);
        // The language dialog's content holds a list whose item at index 1 is the traditional
        // choice, as the converted title below shows.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((RecyclerView) content.getChildAt(0)).getChildAt(1).performClick();

        assertEquals("溪邊小記 進度:100.00%", shelfItem(0));
    }

    @Test
    public void confirmingClearCacheReseedsTheShelfAndCancellingKeepsIt() {
        setting.findViewById(R.id.setting_clear_cache).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps the stored progress.
        confirm.findViewById(R.id.btn_cancle).performClick();
        assertFalse(confirm.isShowing());
        assertEquals("溪边小记 进度:100.00%", shelfItem(0));

        // shelfItem left the shelf resumed, so it is stopped again before the settings screen
        // acts.
        main.pause().stop();
        setting.findViewById(R.id.setting_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        AppTestSupport.idle(100);
        // Both books are back at chapter one of three, which gives 33.33%.
        assertEquals("溪边小记 进度:33.33%", shelfItem(0));
        assertEquals("海岛灯塔记 进度:33.33%", shelfItem(1));
    }
}
