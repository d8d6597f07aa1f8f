package com.solvinix.babbonatale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvinix.babbonatale.backend.Backend;
import com.solvinix.babbonatale.model.ConfigResponse;
import com.solvinix.babbonatale.util.AdmobNativeHolder;
import com.solvinix.babbonatale.util.Pref;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** Test-side reading of the post lists: what rows show, and what the stand-in's data says they should. */
final class PostRows {

    static final String AD = "<ad>";

    private PostRows() {
    }

    /** Saves the stand-in's config in Pref the way SplashActivity does (native_count 4, admob). */
    static void saveConfig() {
        ConfigResponse config = new Gson().fromJson("{\"data\":[" + Backend.data().get("config") + "]}", ConfigResponse.class);
        new Pref(RuntimeEnvironment.getApplication()).saveData(config.getData().get(0));
    }

    /** The titles of the rows laid out on screen, top to bottom. */
    static List<String> shown(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    /** The list's rows in order, each made and bound by the list's adapter: the text it shows, or AD for a native row. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView rv) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder instanceof AdmobNativeHolder ? AD
                    : ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    /** Titles of the posts kept, by ascending id (or descending when latest), pages 0..lastPage joined. */
    static List<String> titles(Predicate<JsonObject> keep, boolean latest, int lastPage) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : Backend.data().getAsJsonArray("posts")) {
            if (keep.test(e.getAsJsonObject())) {
                posts.add(e.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byId = Comparator.comparingInt(p -> p.get("id").getAsInt());
        posts.sort(latest ? byId.reversed() : byId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < posts.size() && i < (lastPage + 1) * 10; i++) {
            JsonObject post = posts.get(i);
            // a status row (viewType 2) shows its text, every other row its title
            out.add(post.get("viewType").getAsInt() == 2 ? Html.fromHtml(post.get("description").getAsString()).toString()
                    : post.get("title").getAsString());
        }
        return out;
    }

    /** The titles with a native row after every n-th post. */
    static List<String> withAds(List<String> titles, int n) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            out.add(titles.get(i));
            if ((i + 1) % n == 0) {
                out.add(AD);
            }
        }
        return out;
    }

    /** Pulls the list down to refresh, as the user's swipe does: the spinner shows and the screen's listener runs. */
    static void refresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /** Scrolls as a user's fling would end: to the very bottom of the laid-out content. */
    static void scrollToBottom(NestedScrollView scrollView) {
        shadowOf(Looper.getMainLooper()).idle();
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
    }

    /** A list showing adapter's rows as the activity's content, once every row is laid out. */
    static RecyclerView laidOut(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        TestSupport.waitFor(() -> rv.getChildCount() == adapter.getItemCount());
        return rv;
    }
}
