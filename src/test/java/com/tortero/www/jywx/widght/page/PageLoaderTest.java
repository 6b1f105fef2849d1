/*
 * Opens the first book from the shelf and tests the reader's PageLoader through its PageView. The
 * tests cover how a chapter file is split into pages and how taps, volume keys and skip calls move
 * between pages and chapters and stop at the book's ends. They also check how a missing chapter
 * file is reported and how the language switch changes the page and contents text.
 */
package com.tortero.www.jywx.widght.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortero.www.AppTestSupport;
import com.tortero.www.jywx.R;
import com.tortero.www.jywx.util.Constant;
import com.tortero.www.ui.activity.ReadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLoaderTest {
    private ReadActivity reader;
    private PageView page;
    private PageLoader loader;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        reader = AppTestSupport.openBook(0).get();
        page = reader.findViewById(R.id.read_pv_page);
        // The page view holds the same loader the reader drives, so taps and keys on the activity
        // show up in its positions.
        loader = page.getPageLoader(null);
    }

    /**
     * Joins every line of every page of the current chapter, so the comparison catches both lost
     * and repeated characters.
     */
    private String pagesText() {
        StringBuilder text = new StringBuilder();
        for (List<String> lines : loader.mPages) {
            for (String line : lines) {
                text.append(line);
            }
        }
        return text.toString();
    }

    @Test
    public void theChapterIsSplitIntoPagesHoldingItsTextOnceInOrder() throws Exception {
        StringBuilder expected = new StringBuilder();
        for (String paragraph : Files.readAllLines(new File(Constant.BOOK_FILE_DIR + "/1/11.txt").toPath(), StandardCharsets.UTF_8)) {
            // Each file line is a paragraph, and on the pages it opens with two ideographic spaces
            // (U+3000); the expected text joins these paragraphs with no line breaks.
            expected.append("\u3000\u3000").append(paragraph);
        }

        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        assertTrue(loader.mPages.size() > 2);
        assertEquals(expected.toString(), pagesText());
    }

    @Test
    public void tapsAndVolumeKeysTurnPagesAcrossChaptersAndStopAtTheBooksEnds() {
        // A tap on the right part of the page goes forward and one on the left goes back; volume
        // down goes forward and volume up goes back.
        AppTestSupport.tap(page, 0.9f, 0.9f);
        assertEquals(1, loader.getPagePos());
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(2, loader.getPagePos());
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        AppTestSupport.tap(page, 0.1f, 0.1f);
        assertEquals(0, loader.getPagePos());
        assertFalse(loader.skipToPrePage());

        // From the last page, going forward opens page 0 of chapter 1, and going back returns to
        // the last page of chapter 0, whose pages mPages holds again.
        loader.skipToPage(loader.mPages.size() - 1);
        AppTestSupport.tap(page, 0.9f, 0.5f);
        assertEquals(1, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());
        AppTestSupport.tap(page, 0.1f, 0.5f);
        assertEquals(0, loader.getChapterPos());
        assertEquals(loader.mPages.size() - 1, loader.getPagePos());

        // Chapter 2 is the book's last, so it has no next chapter and no page after its last one,
        // and the chapter stays the same.
        loader.skipToChapter(2);
        assertFalse(loader.skipNextChapter());
        loader.skipToPage(loader.mPages.size() - 1);
        assertFalse(loader.skipToNextPage());
        assertEquals(2, loader.getChapterPos());
    }

    @Test
    public void aMissingChapterFileShowsAFailedChapter() {
        // Chapter 12 is book 1's second chapter, so the next-chapter button loads a file that is
        // gone; the chapter seek bar is then disabled.
        new File(Constant.BOOK_FILE_DIR + "/1/12.txt").delete();
        reader.findViewById(R.id.read_tv_next_chapter).performClick();

        assertEquals(PageLoader.STATUS_ERROR, loader.getPageStatus());
        assertFalse(reader.findViewById(R.id.read_sb_chapter_progress).isEnabled());
    }

    @Test
    public void theLanguageSwitchShowsThePageInTraditionalScript() {
        assertTrue(pagesText().contains("带着两箱书"));
        // A tap in the middle opens the menu that holds the language button.
        AppTestSupport.tap(page, 0.5f, 0.5f);
        reader.findViewById(R.id.reader_top_menu_language_img).performClick();

        assertTrue(pagesText().contains("帶着兩箱書"));
        // The page text changes at once, but the contents list needs the looper run before its
        // third item, chapter index 2, shows the converted title.
        AppTestSupport.idle(100);
        RecyclerView contents = reader.findViewById(R.id.read_iv_category);
        assertEquals("第三章 閣樓上的書", ((TextView) contents.getChildAt(2).findViewById(R.id.category_tv_chapter)).getText().toString());
    }
}
