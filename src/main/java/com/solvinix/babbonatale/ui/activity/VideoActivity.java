/*
 * Shows one category's video posts, with its sub-categories above them, fetched through the REST
 * client and paged as the user scrolls. initialize reads the id and type extras from the Intent
 * and, when a network is present, starts loadPost and loadCat. Their callbacks append to list and
 * catlist, which the two adapters hold by reference, so each change is followed by
 * notifyDataSetChanged. Pull-to-refresh and the sort menu both call cleanData first, which resets
 * page, item and loading, and then reload both lists using the current FeedType. Tapping a
 * sub-category opens another instance of this activity for it, sometimes after an interstitial ad.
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
import com.solvinix.babbonatale.databinding.ActivityVideoBinding;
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

public class VideoActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    ActivityVideoBinding binding;
    Activity activity;
    Pref pref;
    SearchView searchView;
    /**
     * FeedType starts in the old-first order and is sent with both requests; only the sort menu
     * changes it.
     */
    String id, type, FeedType = Constant.SHORT_BY_OLD;
    /**
     * page is the next page index sent to getPostCat, and item counts the posts added since the
     * last native ad slot; cleanData resets both to 0.
     */
    int item, page = 0;
    /**
     * A page on its way or an empty or unsuccessful post response clears this flag, and the scroll
     * listener then stops requesting pages until a later successful page, a failure or cleanData
     * sets it again.
     */
    private boolean loading = true;
    /** The newest requests: a reply to an older one, sent before a refresh or sort, is dropped. */
    Call<List<PostResponse>> postCall;
    Call<List<CatResponse>> catCall;
    List<PostResponse> list = new ArrayList<>();
    List<CatResponse> catlist = new ArrayList<>();
    PostAdapter adapter;
    SubCatAdapter subCatAdapter;
    /**
     * Counts how many times the scroll view has reached its bottom; initScroll stops loading more
     * pages once it reaches 20, and cleanData resets it.
     */
    int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = VideoActivity.this;
        Method.supportRTL(this);

        pref = new Pref(activity);
        initialize();
        // The order matters here: cleanData empties the shared lists before the two requests
        // refill them, so new results are not appended to stale data.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            cleanData();
            loadCat();
            loadPost();
        });

        binding.rvCat.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rvCat, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                try {
                    // Any setting other than "off" shows an interstitial first and opens the child
                    // screen only when that ad closes; the catch swallows exceptions such as a
                    // position outside catlist.
                    if (!App2.pref.getinterstitalType().equals("off")) {
                        AdsManager.showInterstitial(activity, new AdsManager.AdEventListener() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(activity, VideoActivity.class);
                                intent.putExtra("id", catlist.get(position).getId());
                                intent.putExtra("title", catlist.get(position).getCatName());
                                // The new screen is marked as a child, though initialize only
                                // checks that this extra is non-null.
                                intent.putExtra("type", "child");
                                startActivity(intent);
                            }
                        });

                    } else {

                        Intent intent = new Intent(activity, VideoActivity.class);
                        intent.putExtra("id", catlist.get(position).getId());
                        intent.putExtra("title", catlist.get(position).getCatName());
                        intent.putExtra("type", "child");
                        startActivity(intent);
                    }


                } catch (Exception e) {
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
        id = getIntent().getStringExtra("id");
        // Any non-null type extra gives "child", whatever its value, and a screen started without
        // it is "parent"; loadCat sends this value.
        if (getIntent().getStringExtra("type") != null) {
            type = "child";
        } else {
            type = "parent";
        }
        // With no network, no request is made and the shimmer placeholder is replaced by the
        // no-internet layout; pull-to-refresh can still start the requests later.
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
        // The title comes from the "title" extra set by whoever started this activity, such as the
        // sub-category click handler above.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    void initRv() {
        binding.rvCat.setNestedScrollingEnabled(false);
        binding.rvCat.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCat.setItemAnimator(new DefaultItemAnimator());
        subCatAdapter = new SubCatAdapter(activity, catlist);
        binding.rvCat.setAdapter(subCatAdapter);


        // The post list is paged by the scroll view listener set in initScroll, not by the
        // RecyclerView itself.
        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps the same list instance that displayData and cleanData change, so both
        // must change it in place and never replace it.
        adapter = new PostAdapter(activity, list, "");
        binding.rv.setAdapter(adapter);
        initScroll();
    }

    private void initScroll() {
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // on scroll change we are checking when users scroll as bottom.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // The bottom is reached when scrollY equals the child height minus the viewport
                // height, e.g. 3000 - 1800 = 1200. At that point another page is requested, but
                // only while count is below 20 and the last response was not empty.
                count++;
                if (count < 20 && loading) {
                    binding.layoutLoadMore.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, "loading....", Toast.LENGTH_SHORT).show();
                    loadPost();
                } else {
                    binding.layoutLoadMore.setVisibility(View.GONE);
                }
            }
        });
    }


    private void cleanData() {
        binding.rvCat.setVisibility(View.GONE);
        binding.rv.setVisibility(View.GONE);
        binding.shimmerlayout.setVisibility(View.VISIBLE);
        // Resetting page to 0 makes the next loadPost fetch the first page again, and resetting
        // item restarts the native ad spacing.
        page = 0;
        count = 0;
        item = 0;
        list.clear();
        catlist.clear();
        // The adapters are notified right after clearing so they never bind positions that no
        // longer exist.
        adapter.notifyDataSetChanged();
        subCatAdapter.notifyDataSetChanged();
        loading = true;
    }

    void loadPost() {
        // No other page is asked for until this one has arrived.
        loading = false;
        // Requests page number page of the "video" posts for id in the FeedType order; page only
        // moves forward in displayData, so an empty answer leaves it unchanged.
        (postCall = ApiClient.createAPI().create(ApiInterface.class).getPostCat(id, "video", page, FeedType)).enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                if (call != postCall) return;
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.layoutNoResult.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);

                // An empty body or an error response sets loading to false, which ends paging.
                // After a failed request onFailure sets loading again, so the next scroll to the
                // bottom asks for the same page again.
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

    private void displayData(Response<List<PostResponse>> response) {
        for (int i = 0; i < response.body().size(); i++) {
            list.add(response.body().get(i));
            item++;
            // After every native_count posts, a placeholder PostResponse with view type 4, 5 or 6
            // is added for the configured native ad network. For example, with a count of 5 a page
            // of 12 posts gets ads after posts 5 and 10 and leaves item at 2 for the next page. An
            // unknown type adds nothing but still resets item.
            if (item == pref.getnative_count()) {
                item = 0;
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
        // page moves forward only after a non-empty page, and loading is set to true again so
        // scrolling can request the next one.
        page = page + 1;
        loading = true;
        adapter.notifyDataSetChanged();
    }

    void loadCat() {
        // Sends id, the parent or child type and FeedType; the results fill the sub-category list
        // shown above the posts.
        (catCall = ApiClient.createAPI().create(ApiInterface.class).getsubCat(id, type, FeedType)).enqueue(new Callback<List<CatResponse>>() {
            @Override
            public void onResponse(Call<List<CatResponse>> call, Response<List<CatResponse>> response) {
                if (call != catCall) return;
                binding.layoutNoResult.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body().size() > 0) {
                    binding.layoutNoInternet.setVisibility(View.GONE);
                    // Categories are appended, not replaced, so callers empty catlist through
                    // cleanData before calling loadCat again.
                    catlist.addAll(response.body());
                    subCatAdapter.notifyDataSetChanged();
                    binding.rvCat.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<CatResponse>> call, Throwable t) {
                // A failed request leaves the sub-categories hidden; a refresh or sort asks again.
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

            // Both sort options set FeedType and then rebuild the screen the same way
            // pull-to-refresh does, so paging starts again from page 0 in the new order.
            case R.id.action_sort_latest:
                FeedType = Constant.SHORT_BY_LATEST;
                cleanData();
                loadCat();
                loadPost();
                break;

            case R.id.action_sort_time:
                FeedType = Constant.SHORT_BY_OLD;
                cleanData();
                loadCat();
                loadPost();
                break;
        }
        // Every item, including those handled above, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submitting a search only shows a toast and sets the transition animations; returning
        // false leaves the default handling to SearchView.
        Toast.makeText(activity, "Clicked", Toast.LENGTH_SHORT).show();
        overridePendingTransition(R.anim.enter, R.anim.exit);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Text changes are ignored, and returning false lets SearchView handle them its own way.
        return false;
    }
}
