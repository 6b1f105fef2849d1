/*
 * Turns one book's chapters into drawn pages and moves through them. setChapterList picks the
 * saved chapter and prepareDisplay works out how many lines fit; openChapter does nothing until
 * both the list and a width exist, then reads the chapter's file, converts it to the chosen
 * script, wraps it into pages of mMaxLines lines and reports chapter, page count and page to the
 * OnPageChangeListener. PageView calls drawCurPage and drawNextPage, which paint with the shared
 * metrics and style and with the cached battery and time. The turning methods move mChapterPos and
 * mPagePos, and auto read reposts mAutoTurn on the main thread, keeping elapsed time across pauses
 * so that getAutoProgress can drive PageView's reveal line.
 */
package com.tortero.www.jywx.widght.page;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.tortero.www.db.DbseeionHelper;
import com.tortero.www.jywx.Entity.BookShelf;
import com.tortero.www.jywx.Entity.ChapterEntity;
import com.tortero.www.jywx.util.Constant;
import com.tortero.www.jywx.util.ReadSettingManager;
import com.tortero.www.jywx.util.Tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads the chapters of one book from its unpacked text files, splits the current chapter into
 * pages that fit the PageView, draws them and turns them, by hand or by auto read.
 */
public class PageLoader {
    /**
     * LOADING holds until the first chapter is opened; openChapter then sets FINISH or ERROR, and
     * drawPage uses ERROR to choose between its two messages.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;

    private final PageView mPageView;
    private final Context mContext;
    private final BookShelf mBookShelf;
    /**
     * The main looper runs mAutoTurn on the UI thread, so it can touch the view and these fields
     * without locking.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPageChangeListener mPageChangeListener;

    /**
     * Empty until setChapterList and again after closeBook; openChapter and saveRecord check for
     * this.
     */
    private List<ChapterEntity> mChapterList = new ArrayList<>();
    // Lines of each page of the current chapter.
    List<List<String>> mPages = new ArrayList<>();
    private String mTitle = "";
    private int mStatus = STATUS_LOADING;
    private int mChapterPos;
    private int mPagePos;
    /**
     * Keeps goFinal to one call per stretch at the book's end until resetgoFinal clears it.
     */
    private boolean mGoFinalSent;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel metrics fixed in the constructor from the display density; loadPages and drawPage both
     * depend on them.
     */
    private final float mMargin;
    private final float mTipTop;
    private final float mContentTop;
    private final float mLineHeight;
    private int mWidth;
    private int mHeight;
    /**
     * Lines per page, set by prepareDisplay; it is 0 before that, but openChapter waits for a
     * non-zero width, so no pages are split with it.
     */
    private int mMaxLines;

    private PageStyle mPageStyle;
    private boolean mNightMode;
    private int mBattery = 100;
    private String mTime = "";
    // Set when the reader comes back: the next page drawn reads the time and battery anew.
    private boolean mRestart = true;

    private boolean mIsRunning;
    private int mAutoPlayTime;
    /**
     * Uptime when the current running stretch of the interval began; uptimeMillis stops during
     * deep sleep, as Handler delays do.
     */
    private long mAutoStart;
    // Time of the current auto-read interval that passed before the last pause.
    private long mAutoDone;
    /**
     * Starts a fresh interval, turns the page, and on success repaints the next page into
     * PageView's bitmap and waits a whole interval again; at the book's end it stops auto read.
     */
    private final Runnable mAutoTurn = new Runnable() {
        @Override
        public void run() {
            mAutoDone = 0;
            mAutoStart = SystemClock.uptimeMillis();
            if (skipToNextPage()) {
                mPageView.openAutoBitmap();
                mHandler.postDelayed(this, mAutoPlayTime * 1000L);
            } else {
                stopAuRead();
            }
        }
    };

    PageLoader(PageView pageView, BookShelf bookShelf) {
        mPageView = pageView;
        mContext = pageView.getContext();
        mBookShelf = bookShelf;
        mPageStyle = ReadSettingManager.getInstance().getPageStyle();
        mNightMode = ReadSettingManager.getInstance().isNightMode();
        mAutoPlayTime = ReadSettingManager.getInstance().getAutoPlayTime();

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // With density and scaledDensity both 2: text 36 px, tips 24 px, margin 32 px, mTipTop 16
        // + 24 = 40, mContentTop 40 + 24 = 64, line height 54.
        mTextPaint.setTextSize(18 * metrics.scaledDensity);
        mTipPaint.setTextSize(12 * metrics.scaledDensity);
        mMargin = 16 * metrics.density;
        mTipTop = 8 * metrics.density + mTipPaint.getTextSize();
        mContentTop = mTipTop + 12 * metrics.density;
        mLineHeight = mTextPaint.getTextSize() * 1.5f;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    /** Takes the book's chapters and opens the saved one, or the first. */
    void setChapterList(List<ChapterEntity> chapterList) {
        // The listener is called here without a null check, so setOnPageChangeListener must come
        // first.
        mChapterList = chapterList;
        mPageChangeListener.onCategoryFinish(chapterList);
        mChapterPos = 0;
        // Finds the shelf's saved chapter ID; the last match wins, and with no match the book
        // opens at chapter 0.
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getChapterID().equals(mBookShelf.getChapterid())) {
                mChapterPos = i;
            }
        }
        // Does nothing more yet if the view has no size; prepareDisplay opens the chapter later at
        // page 0.
        openChapter(0);
    }

    void prepareDisplay(int width, int height) {
        mWidth = width;
        mHeight = height;
        // Content height minus the top area and two tip heights for the footer; with the numbers
        // above and a 1920 px height, (1920 − 64 − 80) / 54 = 32.9, so 32 lines; at least 1.
        mMaxLines = Math.max(1, (int) ((height - mContentTop - 2 * mTipTop) / mLineHeight));
        // Reopens at the same page index after a size change; openChapter clamps it to the new
        // page count.
        openChapter(mPagePos);
    }

    /** Reads and splits the current chapter and shows the given page of it, or its last. */
    private void openChapter(int pagePos) {
        // Stored before the early return, so a page asked for before the view is measured is used
        // once it is.
        mPagePos = pagePos;
        if (mChapterList.isEmpty() || mWidth == 0) {
            return;
        }
        ChapterEntity chapter = mChapterList.get(mChapterPos);
        mPageChangeListener.requestChapters(Collections.singletonList(chapter));
        mTitle = Tools.convertToCurrentLanguage(chapter.ChapterName);
        List<List<String>> pages = loadPages(chapter);
        mStatus = pages == null ? STATUS_ERROR : STATUS_FINISH;
        mPages = pages == null ? new ArrayList<List<String>>() : pages;
        // Clamps to 0 .. size − 1: Integer.MAX_VALUE lands on the last page, and an empty list
        // gives −1, raised to 0.
        mPagePos = Math.max(0, Math.min(pagePos, mPages.size() - 1));
        // Listener order for each open: chapter, then page count, then page.
        mPageChangeListener.onChapterChange(mChapterPos);
        mPageChangeListener.onPageCountChange(mPages.size());
        mPageChangeListener.onPageChange(mPagePos);
        mPageView.invalidate();
    }

    /** The chapter's text in the chosen script, split into pages; null when it can't be read. */
    private List<List<String>> loadPages(ChapterEntity chapter) {
        // Each chapter is its own UTF-8 file under BOOK_FILE_DIR/<book id>/<chapter id>.txt.
        File file = new File(Constant.BOOK_FILE_DIR + "/" + mBookShelf.getBid() + "/" + chapter.getChapterID() + ".txt");
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            // Any read failure, a missing file included, gives null and so STATUS_ERROR with no
            // pages.
            return null;
        }
        List<List<String>> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        float width = mWidth - 2 * mMargin;
        // The script is converted before wrapping, so line breaks are measured on the characters
        // that are drawn.
        for (String paragraph : Tools.convertToCurrentLanguage(text.toString()).split("\n")) {
            paragraph = paragraph.trim();
            // Blank lines are dropped, so paragraphs follow one another with no gap line.
            if (paragraph.isEmpty()) {
                continue;
            }
            // Two ideographic spaces indent the first line of each paragraph.
            paragraph = "\u3000\u3000" + paragraph;
            while (!paragraph.isEmpty()) {
                // breakText gives how many characters fit in the width; the minimum of 1 makes the
                // loop advance even when one character is wider than the line.
                int count = Math.max(1, mTextPaint.breakText(paragraph, true, width, null));
                lines.add(paragraph.substring(0, count));
                paragraph = paragraph.substring(count);
                // A page closes as soon as it holds mMaxLines lines, so a paragraph can run on
                // across pages.
                if (lines.size() == mMaxLines) {
                    pages.add(lines);
                    lines = new ArrayList<>();
                }
            }
        }
        // Keeps the partial last page; a chapter with no text still gives one empty page, so a
        // chapter that loads never has zero pages.
        if (!lines.isEmpty() || pages.isEmpty()) {
            pages.add(lines);
        }
        return pages;
    }

    void drawCurPage(Canvas canvas) {
        // lines is null only when there are no pages (a failed load or a closed book), and
        // drawPage then shows the loading or error message.
        List<String> lines = mPages.isEmpty() ? null : mPages.get(mPagePos);
        // The tip is one-based: page index 2 of 12 shows "3/12".
        drawPage(canvas, mTitle, lines, lines == null ? "" : (mPagePos + 1) + "/" + mPages.size());
    }

    /** Draws the page that the next turn shows: a blank page after the book's last one. */
    void drawNextPage(Canvas canvas) {
        if (mPagePos + 1 < mPages.size()) {
            drawPage(canvas, mTitle, mPages.get(mPagePos + 1), (mPagePos + 2) + "/" + mPages.size());
        } else if (mChapterPos + 1 < mChapterList.size()) {
            // The next chapter is read and split again on each call without changing mChapterPos,
            // so its first page can be painted before the turn.
            ChapterEntity next = mChapterList.get(mChapterPos + 1);
            List<List<String>> pages = loadPages(next);
            drawPage(canvas, Tools.convertToCurrentLanguage(next.ChapterName),
                    pages == null ? null : pages.get(0), pages == null ? "" : "1/" + pages.size());
        } else {
            // An empty list, not null, draws a blank page with no message and no page tip.
            drawPage(canvas, "", Collections.<String>emptyList(), "");
        }
    }

    private void drawPage(Canvas canvas, String title, List<String> lines, String pageTip) {
        // Time and battery are refreshed on the first draw after a restart; between restarts
        // updateTime and updateBattery set them.
        if (mRestart) {
            mRestart = false;
            mTime = currentTime();
            // A null receiver just returns the last sticky battery broadcast, so nothing is left
            // registered; a missing level keeps the old value.
            Intent battery = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                mBattery = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, mBattery);
            }
        }
        // Night mode replaces the day style for drawing but leaves mPageStyle as it is.
        PageStyle style = mNightMode ? PageStyle.NIGHT : mPageStyle;
        int fontColor = ContextCompat.getColor(mContext, style.getFontColor());
        canvas.drawColor(ContextCompat.getColor(mContext, style.getBgColor()));
        mTipPaint.setColor(fontColor);
        mTextPaint.setColor(fontColor);
        canvas.drawText(title, mMargin, mTipTop, mTipPaint);
        // Text is drawn at its baseline, so the first line sits one text size below the content
        // top.
        float y = mContentTop + mTextPaint.getTextSize();
        if (lines == null) {
            String message = mStatus == STATUS_ERROR ? "加载失败" : "正在加载…";
            canvas.drawText(Tools.convertToCurrentLanguage(message), mMargin, y, mTextPaint);
        } else {
            for (String line : lines) {
                canvas.drawText(line, mMargin, y, mTextPaint);
                y += mLineHeight;
            }
        }
        // Footer baseline near the bottom: with the numbers above, 1920 − 40 + 24 = 1904.
        float footer = mHeight - mTipTop + mTipPaint.getTextSize();
        canvas.drawText(Tools.convertToCurrentLanguage("电量 ") + mBattery + "%  " + mTime, mMargin, footer, mTipPaint);
        // The page tip is right-aligned by measuring its width.
        canvas.drawText(pageTip, mWidth - mMargin - mTipPaint.measureText(pageTip), footer, mTipPaint);
    }

    public int getPageStatus() {
        return mStatus;
    }

    public void setPageStatus(int status) {
        mStatus = status;
    }

    public int getChapterPos() {
        return mChapterPos;
    }

    public int getPagePos() {
        return mPagePos;
    }

    /**
     * pos must be a valid chapter index, since openChapter reads that entry; the chapter always
     * opens on its first page.
     */
    public void skipToChapter(int pos) {
        mChapterPos = pos;
        openChapter(0);
    }

    public boolean skipNextChapter() {
        if (mChapterPos + 1 >= mChapterList.size()) {
            return false;
        }
        skipToChapter(mChapterPos + 1);
        return true;
    }

    public boolean skipPreChapter() {
        if (mChapterPos <= 0) {
            return false;
        }
        skipToChapter(mChapterPos - 1);
        return true;
    }

    /**
     * pos is not clamped; it must lie within the current chapter's pages, which drawCurPage
     * indexes with it.
     */
    public void skipToPage(int pos) {
        mPagePos = pos;
        mPageChangeListener.onPageChange(pos);
        mPageView.invalidate();
    }

    /** Turns to the next page, into the next chapter after the last; false at the book's end. */
    public boolean skipToNextPage() {
        if (mPagePos + 1 < mPages.size()) {
            skipToPage(mPagePos + 1);
            return true;
        }
        if (skipNextChapter()) {
            return true;
        }
        // At the book's end, goFinal fires once; later turns just return false until resetgoFinal.
        if (!mGoFinalSent) {
            mGoFinalSent = true;
            mPageChangeListener.goFinal();
        }
        return false;
    }

    /** Turns to the previous page, onto the last page of the previous chapter before the first. */
    public boolean skipToPrePage() {
        if (mPagePos > 0) {
            skipToPage(mPagePos - 1);
            return true;
        }
        // On the first page of the first chapter nothing changes and no callback fires.
        if (mChapterPos <= 0) {
            return false;
        }
        mChapterPos--;
        // Integer.MAX_VALUE is clamped by openChapter to the previous chapter's last page.
        openChapter(Integer.MAX_VALUE);
        return true;
    }

    public void resetgoFinal() {
        mGoFinalSent = false;
    }

    /** Splits the current chapter again, e.g. in the other script, staying on its page. */
    public void resetPage() {
        // Reads the file again and splits it anew, so a script change or new metrics take effect,
        // kept on the same page index where it still exists.
        openChapter(mPagePos);
    }

    public void setNightMode(boolean nightMode, int type) {
        // Only repaints; the night setting is not written to ReadSettingManager here.
        mNightMode = nightMode;
        mPageView.invalidate();
    }

    /** Saves and shows a day style; leaves night mode when it was on. */
    public void setPageStyle(PageStyle pageStyle) {
        mPageStyle = pageStyle;
        ReadSettingManager.getInstance().setPageStyle(pageStyle);
        // A day style also turns night mode off, saves that, and tells the listener.
        if (mNightMode) {
            mNightMode = false;
            ReadSettingManager.getInstance().setNightMode(false);
            mPageChangeListener.closeNight();
        }
        mPageView.invalidate();
    }

    public void updateBattery(int level) {
        // Drawn as given followed by "%", so callers pass a percentage.
        mBattery = level;
        mPageView.invalidate();
    }

    public void updateTime() {
        mTime = currentTime();
        mPageView.invalidate();
    }

    private static String currentTime() {
        // Hours and minutes in 24-hour form, e.g. "21:05".
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    public void setRestart(boolean restart) {
        mRestart = restart;
    }

    public void startAutoRead() {
        // Rereads the play time from settings and starts a fresh interval, with the next page
        // painted before the first tick.
        mAutoPlayTime = ReadSettingManager.getInstance().getAutoPlayTime();
        mAutoDone = 0;
        mPageView.openAutoBitmap();
        restartAutoRead();
    }

    public void pauseAutoRead() {
        // Ignores a pause while not running, so elapsed time is not counted twice.
        if (!mIsRunning) {
            return;
        }
        mIsRunning = false;
        // Example: a 15 s interval paused after 6 s leaves mAutoDone at 6000, and restartAutoRead
        // then waits 9000 ms.
        mAutoDone += SystemClock.uptimeMillis() - mAutoStart;
        mHandler.removeCallbacks(mAutoTurn);
    }

    /**
     * Resumes the interval where the pause left it; used after pauseAutoRead and by startAutoRead.
     */
    public void restartAutoRead() {
        mIsRunning = true;
        mAutoStart = SystemClock.uptimeMillis();
        // Zero when the time already done reaches the interval, e.g. after a shorter play time was
        // set during the pause, so the turn comes at once.
        mHandler.postDelayed(mAutoTurn, Math.max(0, mAutoPlayTime * 1000L - mAutoDone));
        // The redraw starts PageView's loop of 50 ms repaints, which moves the reveal line while
        // running.
        mPageView.invalidate();
    }

    public void stopAuRead() {
        pauseAutoRead();
        mAutoDone = 0;
        // Dropping the bitmap is what hides the reveal in PageView.onDraw.
        mPageView.closeAutoBitmap();
    }

    public void setAutoPlayTime(int seconds) {
        // Not saved; it takes effect at the next post and in getAutoProgress.
        mAutoPlayTime = seconds;
    }

    public boolean getIsRunning() {
        return mIsRunning;
    }

    /** How far the current auto-read interval has gone, 0 to 1. */
    float getAutoProgress() {
        // Example: 15 s interval, 6000 ms before a pause plus 1500 ms since resuming gives 7500 /
        // 15000 = 0.5; capped at 1.
        long done = mAutoDone + (mIsRunning ? SystemClock.uptimeMillis() - mAutoStart : 0);
        return Math.min(1f, done / (mAutoPlayTime * 1000f));
    }

    /** Stores the current chapter and the read date on the book's shelf row. */
    public void saveRecord() {
        if (mChapterList.isEmpty()) {
            return;
        }
        // Saves the chapter but not the page, so reopening starts at that chapter's first page.
        mBookShelf.setChapterid(mChapterList.get(mChapterPos).getChapterID());
        mBookShelf.setReaddate(new Date());
        DbseeionHelper.getsInstance().addBookShelf(mBookShelf);
    }

    public void closeBook() {
        stopAuRead();
        mChapterList = new ArrayList<>();
        // With no pages, drawCurPage paints the loading or error message until another chapter
        // list comes in.
        mPages = new ArrayList<>();
    }

    /**
     * Callbacks to the reading screen; openChapter reports chapter, page count and page, in that
     * order, each time a chapter opens.
     */
    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        void requestChapters(List<ChapterEntity> requestChapters);

        void onCategoryFinish(List<ChapterEntity> chapters);

        void onPageCountChange(int count);

        void onPageChange(int pos);

        void needbuy();

        void allbuy();

        void guanggao();

        void goFinal();

        void moreSet();

        void closeNight();
    }
}
