/*
 * Runs MainActivity on a fresh app and checks that the first start puts two books on the shelf,
 * each at its first chapter. It also checks that tapping a book starts ReadActivity with the
 * book's id and its stored chapter. A last test checks how LanguageTool picks a script: a stored
 * language choice decides, and without one the device locale does.
 */
package com.tortero.www.jywx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tortero.www.AppTestSupport;
import com.tortero.www.jywx.util.SharedPreferencesUtil;
import com.tortero.www.ui.activity.ReadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
    }

    @Test
    public void firstStartSeedsTheShelfAndATapOpensTheBook() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shelf = main.findViewById(R.id.index_recy);

        assertEquals(2, shelf.getChildCount());
        assertEquals("溪边小记", AppTestSupport.shelfText(shelf, 0, R.id.item_title));
        // Progress is the chapter's place over the chapter count, so chapter one of three gives
        // 33.33%.
        assertEquals("进度:33.33%", AppTestSupport.shelfText(shelf, 0, R.id.item_progress));
        assertEquals("海岛灯塔记", AppTestSupport.shelfText(shelf, 1, R.id.item_title));
        assertEquals("进度:33.33%", AppTestSupport.shelfText(shelf, 1, R.id.item_progress));

        shelf.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry the bid and the chapter id stored for that book, here its first
        // chapter, 21.
        assertEquals("2", intent.getStringExtra("bookId"));
        assertEquals("21", intent.getStringExtra("chapterId"));
    }

    @Test
    public void storedLanguageWinsAndWithoutItOnlyTaiwanGetsTraditional() {
        SharedPreferencesUtil.getInstance().putString("language", "ZH");
        // "ZH" turns traditional input into simplified script, and "TW" turns simplified input
        // into traditional.
        assertEquals("读书", LanguageTool.currentLocaleString("讀書"));
        SharedPreferencesUtil.getInstance().putString("language", "TW");
        assertEquals("讀書", LanguageTool.currentLocaleString("读书"));

        // With the stored value blank, the resource qualifiers decide: zh-rTW gives traditional,
        // and zh-rCN leaves the text simplified.
        SharedPreferencesUtil.getInstance().putString("language", "");
        RuntimeEnvironment.setQualifiers("zh-rTW");
        assertEquals("讀書", LanguageTool.currentLocaleString("读书"));
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("读书", LanguageTool.currentLocaleString("读书"));
    }
}
