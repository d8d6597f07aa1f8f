/*
 * Starts the app on the backend stand-in, Robolectric being the host: the backend in-process,
 * SplashActivity until it opens MainActivity, then the home screen until its lists fill. Prints
 * what the home screen shows and writes target/screenshots/home.png. Named so that surefire runs
 * it only when asked: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.solvinix.babbonatale.backend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.autoimageslider.SliderViewAdapter;
import com.solvinix.babbonatale.ui.activity.MainActivity;
import com.solvinix.babbonatale.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    static {
        Backend.start();
    }

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + System.getProperty("babbonatale.baseUrl"));

        // the splash waits 5 s, loads the config and then opens MainActivity
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                intent = next;
            }
        }
        assertNotNull("SplashActivity did not open MainActivity", intent);

        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView categories = home.findViewById(R.id.rv);
        RecyclerView feed = home.findViewById(R.id.rvpost);
        for (int i = 0; i < 300 && (count(categories) == 0 || count(feed) == 0); i++) {
            idle();
        }
        // a little longer, for the images
        for (int i = 0; i < 20; i++) {
            idle();
        }

        System.out.println("countdown: " + texts(home.findViewById(R.id.christmasCountdownLayout)));
        System.out.println("banners: " + bannerCount(home.findViewById(R.id.imageSlider)));
        System.out.println("categories (" + count(categories) + "):");
        print(categories);
        System.out.println("feed (" + count(feed) + "):");
        print(feed);

        View decor = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/home.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        assertTrue("the home screen lists stayed empty", count(categories) > 0 && count(feed) > 0);
    }

    /** Network replies arrive on the main looper, so it is run while real time passes. */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static void print(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> row = texts(rv.getChildAt(i));
            if (!row.isEmpty()) {
                System.out.println("  " + String.join(" | ", row));
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** SliderView has no getter for its adapter, so the field holding it is read. */
    private static String bannerCount(View slider) throws IllegalAccessException {
        for (Field f : slider.getClass().getDeclaredFields()) {
            if (SliderViewAdapter.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                SliderViewAdapter<?> adapter = (SliderViewAdapter<?>) f.get(slider);
                return adapter == null ? "0" : adapter.getCount() + " pages";
            }
        }
        return "?";
    }
}
