package com.tortero.www;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortero.www.db.DbseeionHelper;
import com.tortero.www.jywx.MainActivity;
import com.tortero.www.jywx.R;
import com.tortero.www.jywx.util.Constant;
import com.tortero.www.jywx.util.FileUtils;
import com.tortero.www.ui.activity.ReadActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Helpers shared by the Robolectric tests that drive the shelf and the reader.
 */
public final class AppTestSupport {

    /**
     * Robolectric keeps static fields from one test to the next: each test gets a new database
     * on its own application, and no books unpacked by an earlier test.
     */
    public static void freshApp() throws Exception {
        // The field is looked up by name, so renaming it makes every test fail here with
        // NoSuchFieldException.
        Field instance = DbseeionHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The field is static, so there is no target object.
        instance.set(null, null);
        FileUtils.deleteFile(new File(Constant.BOOK_FILE_DIR));
    }

    /** Starts the shelf, taps the book at that place and opens the reader it asks for. */
    public static ActivityController<ReadActivity> openBook(int position) {
        return openBook(Robolectric.buildActivity(MainActivity.class).setup(), position);
    }

    public static ActivityController<ReadActivity> openBook(ActivityController<MainActivity> main, int position) {
        RecyclerView shelf = main.get().findViewById(R.id.index_recy);
        // This is a child index among the laid-out items, so only items on screen can be tapped.
        shelf.getChildAt(position).performClick();
        ActivityController<ReadActivity> reader =
                Robolectric.buildActivity(ReadActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        // This gives the reader 1.5 s of fake time to finish its delayed work on the main looper.
        idle(1500);
        return reader;
    }

    /** The colour of the page's left margin, half way down. */
    public static int pageColour(View page) {
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        // The pixel is 2 px in from the left. The view must be laid out, because createBitmap
        // throws on a zero width or height.
        return bitmap.getPixel(2, page.getHeight() / 2);
    }

    /** The text of a view in the shelf's item at that place. */
    public static String shelfText(RecyclerView shelf, int position, int viewId) {
        return ((TextView) shelf.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    public static void idle(long millis) {
        // The main looper is paused, so this moves its clock forward and runs whatever falls due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap at the given share of the view's width and height. */
    public static void tap(View view, float xShare, float yShare) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * xShare;
        float y = view.getHeight() * yShare;
        // Down and up land on the same point 50 ms apart, so the view sees a tap and not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // This runs what the tap posted.
        idle(0);
    }
}
