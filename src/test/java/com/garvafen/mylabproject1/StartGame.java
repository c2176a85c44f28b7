/*
 * Starts MainActivity under Robolectric's native graphics and renders its window into a 1280 x 720
 * bitmap. The image is written as a PNG under target/screens. The test then only checks that the
 * file is not empty.
 */
package com.garvafen.mylabproject1;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The host's part of the start: starts MainActivity and writes its screen to target/screens/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // A window under Robolectric has no real display size, so the decor view is measured at
        // exactly 1280 x 720 before it can be laid out and drawn.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1280, 720);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        // Under GraphicsMode NATIVE this draws real pixels; legacy mode would not render the
        // views.
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/main.png");
        // Creates target/screens if needed; without it the stream below would throw.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // A non-empty file shows the PNG was written; its content is not compared.
        assertTrue(out.length() > 0);
    }
}
