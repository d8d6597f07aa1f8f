/*
 * Shows one category's items of type "pdf" as a paged list, with the category's subcategories
 * above them, both fetched through Retrofit calls built from `ApiClient`. `onCreate` reads the
 * intent extras and sets up both lists. When a network is present it loads a banner, the first
 * page of posts and the subcategories. Scrolling to the bottom of the `NestedScrollView` requests
 * the next page, and `displayData` appends it, inserting extra view-type entries at intervals.
 * Swipe-to-refresh and the two sort menu items reset all state through `cleanData` before
 * reloading. Tapping a subcategory opens another `PdfActivity` with type "child", after an
 * interstitial when one is enabled.
 */
package com.solvinix.babbonatale.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvinix.babbonatale.App2;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.adapter.PostAdapter;
import com.solvinix.babbonatale.adapter.SubCatAdapter;
import com.solvinix.babbonatale.databinding.ActivityPdfBinding;
import com.solvinix.babbonatale.model.CatResponse;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.restApi.ApiClient;
import com.solvinix.babbonatale.restApi.ApiInterface;
import com.solvinix.babbonatale.util.AdsManager;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.Method;
import com.solvinix.babbonatale.util.Pref;
import com.solvinix.babbonatale.util.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PdfActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    ActivityPdfBinding binding;
    Activity activity;
    /**
     * Counts bottom-of-scroll events. Only `cleanData` resets it, so the 20-event cap on page
     * loads spans the time until the next refresh or sort.
     */
    int count;
    /**
     * Zero-based page index sent to `getPostCat`. It advances only after a non-empty page arrives
     * and goes back to 0 in `cleanData`.
     */
    int page = 0;
    /**
     * Posts added since the last inserted view-type entry. It carries over from one page to the
     * next, so insert positions stay evenly spaced across pages.
     */
    int item;
    PostAdapter adapter;
    SubCatAdapter subCatAdapter;
    String id;
    String type;
    Pref pref;
    /**
     * Sort order sent with both the post and subcategory requests. The menu switches it between
     * the two `Constant` values.
     */
    String FeedType = Constant.SHORT_BY_OLD;
    SearchView searchView;
    /**
     * False while a page is on its way and when a page comes back unsuccessful or empty, which
     * stops scroll-triggered loads. `cleanData`, a failure or the next non-empty page sets it back
     * to true.
     */
    private boolean loading = true;
    /** The newest requests: a reply to an older one, sent before a refresh or sort, is dropped. */
    Call<List<PostResponse>> postCall;
    Call<List<CatResponse>> catCall;
    List<PostResponse> list = new ArrayList<>();
    List<CatResponse> catlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityPdfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = PdfActivity.this;
        Method.supportRTL(this);
        pref = new Pref(activity);

        initialize();
        // Clears both lists and resets `page` so the reload starts from the first page. Unlike
        // `initialize`, this path does not check for a network.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            cleanData();
            loadCat();
            loadPost();
        });


        binding.rvCat.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rvCat, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // When the interstitial type is anything other than "off", navigation waits
                    // for the ad's close callback. Otherwise the child screen opens at once.
                    if (!App2.pref.getinterstitalType().equals("off")) {

                        AdsManager.showInterstitial(activity, new AdsManager.AdEventListener() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(activity, PdfActivity.class);
                                intent.putExtra("id", catlist.get(position).getId());
                                intent.putExtra("title", catlist.get(position).getCatName());
                                // The new activity's `toolbar()` treats any non-null "type" extra
                                // as child, so the string's value does not matter.
                                intent.putExtra("type", "child");
                                startActivity(intent);
                            }
                        });

                    } else {
                        Intent intent = new Intent(activity, PdfActivity.class);
                        intent.putExtra("id", catlist.get(position).getId());
                        intent.putExtra("title", catlist.get(position).getCatName());
                        intent.putExtra("type", "child");
                        startActivity(intent);
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }


    private void initialize() {
        toolbar();
        initRv();
        searchView = binding.lytTool.search;
        searchView.setOnQueryTextListener(this);
        // Without a network nothing is requested: the shimmer is swapped for the no-internet
        // layout. Swipe-to-refresh is the only later path that loads data.
        if (App2.hasNetwork()) {
            Method.loadBanner(activity, binding.layoutToolBelow.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.layoutToolBelow.ad.bannerAdView);
            loadPost();
            loadCat();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }
    }

    private void toolbar() {
        setSupportActionBar(binding.lytTool.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        id = getIntent().getStringExtra("id");
        // A launch without a "type" extra is a top-level category ("parent"). Launches from the
        // subcategory list always pass one, so they are "child".
        if (getIntent().getStringExtra("type") != null)
            type = "child";
        else
            type = "parent";
    }

    void initRv() {
        // Nested scrolling is turned off so this list scrolls with the outer `NestedScrollView`,
        // whose bottom position drives paging.
        binding.rvCat.setNestedScrollingEnabled(false);
        binding.rvCat.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCat.setItemAnimator(new DefaultItemAnimator());
        subCatAdapter = new SubCatAdapter(activity, catlist);
        binding.rvCat.setAdapter(subCatAdapter);

        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the same `list` instance that `displayData` appends to and `cleanData`
        // clears, so a notify call is enough to refresh it.
        adapter = new PostAdapter(activity, list, "");
        binding.rv.setAdapter(adapter);
        initScroll();
    }


    void loadPost() {
        // No other page is asked for until this one has arrived.
        loading = false;
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        // The request is built from the `page` and `FeedType` values current at call time.
        // Changing either afterwards does not affect a call already enqueued.
        Call<List<PostResponse>> call = postCall = apiInterface.getPostCat(id, "pdf", page, FeedType);
        call.enqueue(new Callback<List<PostResponse>>() {

            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                if (call != postCall) return;
                // All loading indicators are hidden whatever the outcome, so a failed or empty
                // page still ends the spinner.
                binding.layoutNoResult.setVisibility(View.GONE);
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                // `isSuccessful` is checked first so `size()` is only called on the body of a
                // successful response. On an empty or unsuccessful response, `page` stays the same
                // and paging stops.
                if (response.isSuccessful() && response.body().size() > 0) {
                    displayData(response);
                } else {
                    loading = false;
                }
            }

            @Override
            public void onFailure(Call<List<PostResponse>> call, Throwable t) {
                if (call != postCall) return;
                // The loading state ends; the next bottom hit or a refresh asks again.
                loading = true;
                Method.showLoadFailure(activity, binding.shimmerlayout, binding.layoutLoadMore, binding.swipeRefreshLayout);
            }
        });
    }

    private void initScroll() {
        // Load the next page when scrolled to the bottom, up to a fixed number of times
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when `scrollY` equals content height minus
            // viewport height: for example, content 3000 and viewport 1200 give 1800.
            if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                // The pre-increment happens even when `loading` is false. Events 1 to 19 may load
                // a page; from the 20th event on, none do until `cleanData` resets `count`.
                if (++count < 20) {
                    if (loading) {
                        binding.layoutLoadMore.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "loading....", Toast.LENGTH_SHORT).show();
                        loadPost();
                    }
                }
            }
        });
    }

    private void displayData(Response<List<PostResponse>> response) {
        for (int i = 0; i < response.body().size(); i++) {
            list.add(response.body().get(i));
            item++;
            // With `native_count` 5 and `item` at 3 from the previous page, the extra entry
            // follows the second post of the new page. A count of 0 or less never matches, because
            // `item` is at least 1 here.
            if (item == pref.getnative_count()) {
                item = 0;
                // View type 4, 5 or 6 is chosen by the native type preference. An unrecognised
                // type still resets `item` but inserts nothing.
                if (pref.getnativeType().equals("admob")) {
                    list.add(new PostResponse().setViewType(4));
                } else if (pref.getnativeType().equals("fb")) {
                    list.add(new PostResponse().setViewType(5));
                } else if (pref.getnativeType().equals("applovin")) {
                    list.add(new PostResponse().setViewType(6));
                }

            }
        }
        binding.rv.setVisibility(View.VISIBLE);
        page++;
        loading = true;
        // A full notify is used because the inserted entries make the new rows' positions
        // irregular.
        adapter.notifyDataSetChanged();
    }

    void loadCat() {
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        // Subcategories are fetched with the same `id`, the parent/child `type` and the current
        // sort.
        Call<List<CatResponse>> call = catCall = apiInterface.getsubCat(id, type, FeedType);
        call.enqueue(new Callback<List<CatResponse>>() {

            @Override
            public void onResponse(Call<List<CatResponse>> call, Response<List<CatResponse>> response) {
                if (call != catCall) return;
                if (response.isSuccessful() && response.body().size() > 0) {
                    // Results are appended to the list. Refresh and sort call `cleanData` first,
                    // so a reload does not duplicate entries.
                    binding.layoutNoInternet.setVisibility(View.GONE);
                    catlist.addAll(response.body());
                    subCatAdapter.notifyDataSetChanged();
                    binding.rvCat.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<CatResponse>> call, Throwable t) {
                // Only a transport failure shows this toast. An empty or unsuccessful response
                // just leaves `rvCat` hidden.
                Toast.makeText(activity, getText(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_sort_time:
                // Choosing the sort that is already active still clears and reloads everything.
                FeedType = Constant.SHORT_BY_OLD;
                cleanData();
                loadCat();
                loadPost();
                break;
            case R.id.action_sort_latest:
                FeedType = Constant.SHORT_BY_LATEST;
                cleanData();
                loadCat();
                loadPost();
                break;
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides both lists behind the shimmer and resets `page`, `count`, `item` and `loading`. The adapters
     * are notified right after the clears so they never keep stale positions.
     */
    private void cleanData() {
        binding.rvCat.setVisibility(View.GONE);
        binding.rv.setVisibility(View.GONE);
        binding.shimmerlayout.setVisibility(View.VISIBLE);
        page = 0;
        count = 0;
        item = 0;
        list.clear();
        catlist.clear();
        adapter.notifyDataSetChanged();
        subCatAdapter.notifyDataSetChanged();
        loading = true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        Toast.makeText(activity, "Clicked", Toast.LENGTH_SHORT).show();
        overridePendingTransition(R.anim.enter, R.anim.exit);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }
}
