/*
 * Runs one activity headlessly under Robolectric against a local API server and dumps what it
 * shows. Extras are parsed from a system property into the Intent before launch. The main looper
 * is then drained repeatedly for the wait period so posted work and network results can reach the
 * UI. Next, visible texts are printed by a recursive walk of the view tree, and the window is
 * drawn into a PNG.
 */
package com.alvetro.shoppingguide.start;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvetro.shoppingguide.testing.StubApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): mvn -B test -Pstart [-Dactivity=CLASS] [-Dextras=key=value,...] [-Dwait=SECONDS].
 * Starts the stub API server, launches the activity under Robolectric with the string extras, lets it load its
 * data for a few seconds, prints the visible texts on the screen and saves a picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The server must be running before the activity starts, since it may request data during
        // setup.
        System.out.println("API: " + StubApi.start());
        Class<?> cls = Class.forName(System.getProperty("activity",
                "com.alvetro.shoppingguide.page.index.aindex.IndexActivity"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Splits at the first '=' only: "a=1,b=x=y" gives a="1" and b="x=y". A pair with no '=',
        // or starting with one, is skipped, as is the single empty entry produced by the default
        // "".
        for (String pair : System.getProperty("extras", "").split(",")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                intent.putExtra(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        // setup() takes the activity through create, start, resume and visible, so it is laid out
        // before the wait.
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        // The default wait is 4 seconds. Every 100 ms the paused main looper is idled so queued
        // callbacks run.
        for (long end = System.currentTimeMillis() + 1000 * Long.parseLong(System.getProperty("wait", "4"));
                System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("---- texts on the screen of " + cls.getName());
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Maven sets basedir to the project directory; outside Maven the path is relative to the
        // working directory.
        File png = new File(System.getProperty("basedir", "."), "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screen saved: " + png.getAbsolutePath());
    }

    /**
     * Depth-first: an INVISIBLE or GONE view hides its whole subtree, and empty texts are skipped.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
