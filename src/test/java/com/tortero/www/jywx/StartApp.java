/*
 * Drives MainActivity through Robolectric's full setup with native graphics, so drawing yields
 * real pixels. It waits for the first shelf item's cover and prints each item's title and
 * progress. It then draws the whole decor view into a bitmap and writes that bitmap out as a PNG.
 */
package com.tortero.www.jywx;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would and prints what the shelf shows; saves the window to
 * target/start.png. Runs only when asked: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shelf = activity.findViewById(R.id.index_recy);
        // Polls at most 100 times. Each round runs 16 ms of the paused main looper and sleeps 10
        // ms of real time. The loop ends once the first item's cover has a drawable; otherwise it
        // gives up after the last round and goes on.
        for (int i = 0; i < 100 && ((ImageView) shelf.getChildAt(0).findViewById(R.id.imageview)).getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        for (int i = 0; i < shelf.getChildCount(); i++) {
            View item = shelf.getChildAt(i);
            System.out.println(((TextView) item.findViewById(R.id.item_title)).getText() + "  "
                    + ((TextView) item.findViewById(R.id.item_progress)).getText());
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream fails if
        // no target directory exists there; PNG is lossless, so the quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved to target/start.png");
    }
}
