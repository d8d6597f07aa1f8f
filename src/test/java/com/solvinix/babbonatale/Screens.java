package com.solvinix.babbonatale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;
import com.solvinix.babbonatale.backend.Backend;
import com.solvinix.babbonatale.model.ConfigResponse;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.util.Pref;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;

/** What the viewer tests share: the data served, the saved config, and the list screens that open the viewers. */
final class Screens {

    private Screens() {
    }

    /** The post of that id as the backend serves it. */
    static PostResponse post(int id) {
        return new Gson().fromJson(Backend.data().getAsJsonArray("posts").get(id - 1), PostResponse.class);
    }

    /** What SplashActivity stores from api/v1/config before it opens the app. */
    static void saveConfig() {
        JsonArray data = new JsonArray();
        data.add(Backend.data().get("config"));
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        Pref pref = new Pref(RuntimeEnvironment.getApplication());
        pref.setAdReady(true);
        pref.saveData(new Gson().fromJson(reply, ConfigResponse.class).getData().get(0));
    }

    /** A category screen for a subcategory, as a tap on the subcategory opens it, once rows rows show. */
    static <T extends Activity> T openList(Class<T> screen, String subcat, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("type", "child");
        return openList(screen, subcat, rows, intent);
    }

    /** A category screen with the extras of intent and the "id" and "title" every caller gives. */
    static <T extends Activity> T openList(Class<T> screen, String cat, int rows, Intent intent) {
        intent.putExtra("id", cat);
        intent.putExtra("title", "Category " + cat);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertTrue(TestSupport.waitFor(() -> rv.getChildCount() >= rows));
        return activity;
    }

    /** Taps the view clickId of row position (the row itself for 0) and returns the screen it starts. */
    static Intent tapRow(Activity activity, int position, int clickId) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (clickId == 0 ? row : row.findViewById(clickId)).performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A finger's tap on the middle of row position, through the list's touch handling. */
    static void touchRow(RecyclerView rv, int position) {
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the permission screen Dexter started from activity as Android 10 and later do for the
     * storage permission, declared only up to Android 9: refused.
     */
    static void refuseInDexter(Activity activity) {
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The system's permission dialog, recorded as a started activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
    }

    /**
     * Host fix: FileProvider keeps the folders it shares per authority in a static map, which outlives
     * the test that filled it, while every test's app has folders of its own.
     */
    static void forgetFileProviderRoots() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** Whether Glide has put a downloaded image (not the placeholder) in the view. */
    static boolean loaded(ImageView view) {
        Drawable d = view.getDrawable();
        return d != null && shadowOf(d).getCreatedFromResId() != R.drawable.image_placeholder;
    }
}
