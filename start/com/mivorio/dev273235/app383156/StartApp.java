/*
 * Runs itself through JUnit as a program. main runs the single test, which launches MainActivity
 * under Robolectric and runs every service intent the activity started. It then idles the main
 * looper for ten seconds, lays the window out at 480x800, prints the title and each listed entry's
 * title and date, and writes the drawn screen to a PNG. The process exits with 1 if the test
 * failed and 0 otherwise. NATIVE graphics mode makes Robolectric render real pixels into the
 * bitmap.
 */
package com.mivorio.dev273235.app383156;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the launcher activity in Robolectric, runs the services that it starts (the
 * host's part), prints the entries that the screen lists and saves the screen to target/start.png.
 * The stand-in feed site must be served on 127.0.0.1:8383 (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static void main(String[] args) {
        // This is set before JUnitCore builds the Robolectric runner, which reads it when the run
        // starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // System.exit ends the JVM even if background threads are still alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService is called on each pass, so services started while this loop runs
        // are also drained. Every intent is run as RssService whatever its component, with
        // startCommand passing flags 0 and startId 1.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(RssService.class, service).create().startCommand(0, 1);
        }
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // the service and the thumbnails load on background threads
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // Without an explicit measure and layout, the views keep zero size and draw nothing. The
        // 480x800 size matches the bitmap below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        System.out.println(activity.getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.entry_title)).getText()
                    + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.entry_date)).getText());
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist. PNG is
        // lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }
}
