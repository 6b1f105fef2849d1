/*
 * Checks how DbseeionHelper stores shelf entries and chapter lists, on a new database for each
 * test: freshApp clears the helper's singleton before getsInstance builds a new one. Shelf entries
 * are matched by bid, so storing a known bid updates it, and the shelf list is ordered by date,
 * newest first.
 */
package com.tortero.www.db;

import static org.junit.Assert.assertEquals;

import com.tortero.www.AppTestSupport;
import com.tortero.www.jywx.Entity.BookShelf;
import com.tortero.www.jywx.Entity.ChapterEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbseeionHelperTest {
    private DbseeionHelper helper;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        helper = DbseeionHelper.getsInstance();
    }

    @Test
    public void addBookShelfInsertsANewBidAndUpdatesAKnownOne() {
        // The last argument is the date, left null here; the record is then read back by the
        // number 7 and stored again under the same bid.
        helper.addBookShelf(new BookShelf(null, "7", "书", "71", 5, null));
        BookShelf stored = helper.getBookShelf(7);
        stored.setChapterid("74");
        helper.addBookShelf(stored);

        // There is one row, not two, because the second addBookShelf updated the bid it already
        // held.
        assertEquals(1, helper.getBookShelfList().size());
        assertEquals("74", helper.getBookShelf(7).getChapterid());
    }

    @Test
    public void shelfListPutsTheMostRecentlyReadFirst() {
        helper.addBookShelf(new BookShelf(null, "1", "一", "11", 3, new Date(1000)));
        helper.addBookShelf(new BookShelf(null, "2", "二", "21", 3, new Date(3000)));
        helper.addBookShelf(new BookShelf(null, "3", "三", "31", 3, new Date(2000)));

        List<BookShelf> shelf = helper.getBookShelfList();
        // Dates of 1000, 3000 and 2000 ms give the order 2, 3, 1, with the latest read first.
        assertEquals(Arrays.asList("2", "3", "1"),
                Arrays.asList(shelf.get(0).getBid(), shelf.get(1).getBid(), shelf.get(2).getBid()));
    }

    @Test
    public void chapterListIsStoredOnceAndReadPerBook() {
        helper.addChapterList(Arrays.asList(new ChapterEntity("11", "1", "甲"), new ChapterEntity("12", "1", "乙")), 1);
        helper.addChapterList(Collections.singletonList(new ChapterEntity("21", "2", "丙")), 2);
        // More than one chapter is stored for book 1, so a new list is skipped.
        helper.addChapterList(Collections.singletonList(new ChapterEntity("13", "1", "丁")), 1);
        // Book 2 holds a single chapter, which a new list still joins.
        helper.addChapterList(Collections.singletonList(new ChapterEntity("22", "2", "戊")), 2);

        // Chapter 13 was skipped, so book 1 keeps only the two chapters of its first list.
        assertEquals(2, helper.getChapterList(1).size());
        assertEquals(2, helper.getChapterList(2).size());
        // Chapter 21 was stored first and stays at the head of book 2's list.
        assertEquals("丙", helper.getChapterList(2).get(0).ChapterName);
    }
}
