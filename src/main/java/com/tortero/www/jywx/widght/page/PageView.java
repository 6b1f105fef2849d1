package com.tortero.www.jywx.widght.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tortero.www.jywx.Entity.BookShelf;
import com.tortero.www.jywx.Entity.ChapterEntity;

import java.util.List;

/**
 * The reader's page: PageLoader draws the current page on it; a tap on the right or left part,
 * or a swipe, turns the page, and a tap in the middle asks for the menus. During auto read the
 * next page is revealed from the top, down to a line that reaches the bottom when the page turns.
 */
public class PageView extends View {
    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    // The next page, kept while an auto-read run exists, running or paused.
    private Bitmap mAutoBitmap;
    // Volume keys turn pages unless this is 10.
    private int mChangePage;
    private final Paint mLinePaint = new Paint();
    private final int mTouchSlop;
    private float mDownX;
    private boolean mIgnoreTouch;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The one loader of this view, made for the book on the first call. */
    public PageLoader getPageLoader(BookShelf bookShelf) {
        // Later calls return the same loader, even for another book.
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(this, bookShelf);
        }
        return mPageLoader;
    }

    public void setmChapterList(List<ChapterEntity> chapterList) {
        // Needs getPageLoader to have been called first.
        mPageLoader.setChapterList(chapterList);
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    public Bitmap getAutoBitmap() {
        return mAutoBitmap;
    }

    public int getChangePage() {
        return mChangePage;
    }

    /** Paints the page after the current one into the auto-read bitmap, making it if needed. */
    void openAutoBitmap() {
        if (mAutoBitmap == null) {
            // Made once, at the view's size, at least 1 by 1 because createBitmap throws on a zero
            // size. It isn't remade when the size changes.
            mAutoBitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        }
        mPageLoader.drawNextPage(new Canvas(mAutoBitmap));
        invalidate();
    }

    void closeAutoBitmap() {
        mAutoBitmap = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageLoader != null) {
            // The loader splits pages only once it has a size, so the first layout also opens the
            // chapter.
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader == null) {
            return;
        }
        mPageLoader.drawCurPage(canvas);
        if (mAutoBitmap != null) {
            // A progress of 0.4 on a 1000 px view reveals the top 400 px of the next page.
            int y = (int) (getHeight() * mPageLoader.getAutoProgress());
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), y);
            canvas.drawBitmap(mAutoBitmap, 0, 0, null);
            canvas.restore();
            canvas.drawLine(0, y, getWidth(), y, mLinePaint);
            if (mPageLoader.getIsRunning()) {
                // Redraws every 50 ms only while running, so a paused run stays still.
                postInvalidateDelayed(50);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPageLoader == null || mTouchListener == null) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                // A touch during auto read only pauses it; its up event is ignored, so it doesn't
                // also turn the page.
                if (mPageLoader.getIsRunning()) {
                    mPageLoader.pauseAutoRead();
                    mTouchListener.pauseAutoRead();
                    mIgnoreTouch = true;
                } else {
                    // When onTouch returns false, the up event of this touch is ignored.
                    mIgnoreTouch = !mTouchListener.onTouch();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIgnoreTouch) {
                    break;
                }
                float dx = x - mDownX;
                // A move past the touch slop counts as a swipe; right to left turns forward.
                if (Math.abs(dx) > mTouchSlop) {
                    turnPage(dx < 0);
                } else if (x > getWidth() / 3f && x < getWidth() * 2 / 3f
                        && y > getHeight() / 3f && y < getHeight() * 2 / 3f) {
                    mTouchListener.center();
                } else {
                    turnPage(x > getWidth() / 2f);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void turnPage(boolean next) {
        if (next) {
            // The listener hears only of turns that actually happened.
            if (mPageLoader.skipToNextPage()) {
                mTouchListener.nextPage();
            }
        } else if (mPageLoader.skipToPrePage()) {
            mTouchListener.prePage();
        }
    }

    public interface TouchListener {
        void pauseSpeechRead();

        void pauseAutoRead();

        void visibityAdView();

        void invisibityAdView();

        void cancel();

        /** False when the touch is used up elsewhere, e.g. to close the menus. */
        boolean onTouch();

        void center();

        void prePage();

        void nextPage();

        void finish1(int code, String msg);

        void finish(int code, String message);
    }
}
