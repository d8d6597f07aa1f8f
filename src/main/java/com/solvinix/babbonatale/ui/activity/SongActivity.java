/*
 * Shows one category's sub-categories in a vertical list and its "song" posts in a two-column
 * grid, both fetched from the REST API using the launching intent's "id" extra. onCreate inflates
 * the binding, and initialize then wires the toolbar, lists and search box and, when a network is
 * present, fires the first post and sub-category requests. Posts are paged: page is sent with each
 * request and advances on every non-empty response, while loading turns false once a response is
 * empty or unsuccessful. Swipe-to-refresh and the sort menu both reset through cleanData before
 * asking for page 0 again.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvinix.babbonatale.App2;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.adapter.PostAdapter;
import com.solvinix.babbonatale.adapter.SubCatAdapter;
import com.solvinix.babbonatale.databinding.ActivitySongBinding;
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

/**
 * Registers itself as the search box's query listener in initialize; both query callbacks return
 * false.
 */
public class SongActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    ActivitySongBinding binding;
    Activity activity;
    /**
     * Incremented each time the scroll view reaches its bottom and never decreased, so from the
     * twentieth bottom hit onward initScroll stops requesting pages.
     */
    int count;
    SubCatAdapter subCatAdapter;
    PostAdapter adapter;
    SearchView searchView;
    /**
     * type is "child" whenever the launching intent carries any "type" extra, otherwise "parent";
     * it is sent with the sub-category request.
     */
    String id, type;
    /**
     * page is the zero-based index sent to getPostCat, advanced only by displayData; item is only
     * ever reset here by cleanData.
     */
    int item, page = 0;
    /**
     * False while a page is on its way and after an empty or unsuccessful response; displayData,
     * a failure or cleanData set it back.
     */
    private boolean loading = true;
    /** The newest requests: a reply to an older one, sent before a refresh or sort, is dropped. */
    Call<List<PostResponse>> postCall;
    Call<List<CatResponse>> catCall;
    List<PostResponse> list = new ArrayList<>();
    List<CatResponse> catlist = new ArrayList<>();
    Pref pref;
    /**
     * Sort order sent with both requests; the options menu switches it between the two Constant
     * values and reloads.
     */
    String FeedType=Constant.SHORT_BY_OLD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySongBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity=this;
        pref = new Pref(activity);
        Method.supportRTL(activity);
        initialize();

        // cleanData must run first so page restarts at 0 and both lists are emptied; otherwise the
        // fresh responses would be appended after the old items.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            cleanData();
            loadCat();
            loadPost();
        });
        // Tapping a sub-category opens a new SongActivity for it with "type" set to "child"; when
        // the interstitial type is not "off", navigation waits for the ad to close. The catch
        // swallows any exception, such as a tap position outside catlist.
        binding.rvCat.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rvCat, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    if(!App2.pref.getinterstitalType().equals("off")){
                        AdsManager.showInterstitial(SongActivity.this, new AdsManager.AdEventListener() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(activity, SongActivity.class);
                                intent.putExtra("id", catlist.get(position).getId());
                                intent.putExtra("title", catlist.get(position).getCatName());
                                intent.putExtra("type", "child");
                                startActivity(intent);
                            }
                        });
                    }else {
                        Intent intent = new Intent(activity, SongActivity.class);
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
        // id must be read before the loadPost and loadCat calls below, which send it with every
        // request.
        id = getIntent().getStringExtra("id");

        if (getIntent().getStringExtra("type") != null) {
            type = "child";
        } else {
            type = "parent";
        }
        // Offline, no request is made; only the placeholder is hidden and the no-internet layout
        // shown, and a later swipe refresh can try again.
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
    }

    void initRv() {
        // Nested scrolling is disabled so the outer NestedScrollView scrolls both lists as one,
        // which the bottom check in initScroll relies on.
        binding.rvCat.setNestedScrollingEnabled(false);
        binding.rvCat.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCat.setItemAnimator(new DefaultItemAnimator());
        subCatAdapter = new SubCatAdapter(activity, catlist);
        binding.rvCat.setAdapter(subCatAdapter);


        binding.rv.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        // The adapter wraps the same list instance that displayData and cleanData change in place,
        // so list must never be reassigned.
        adapter = new PostAdapter(activity, list,"");
        binding.rv.setAdapter(adapter);
        initScroll();

    }

    /**
     * Hides both lists behind the shimmer placeholder, resets paging and empties both lists,
     * notifying the adapters so they hold no stale positions before new data arrives.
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

    private void initScroll() {
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals content height minus viewport height;
                // for example, 3000px of content in a 1800px view fires at scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    count = count + 1;
                    if (count < 20 && loading) {
                        binding.layoutLoadMore.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "loading....", Toast.LENGTH_SHORT).show();
                        loadPost();
                    } else {
                        binding.layoutLoadMore.setVisibility(View.GONE);

                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    void loadPost() {
        // No other page is asked for until this one has arrived.
        loading = false;
        // Asks for the current page of posts of type "song" under id, in FeedType order; Retrofit
        // delivers the callback on the main thread, so views are touched directly.
        (postCall = ApiClient.createAPI().create(ApiInterface.class).getPostCat(id, "song", page,FeedType)).enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                if (call != postCall) return;
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.layoutNoResult.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);

                // Only a successful, non-empty page is appended; any other response marks the end
                // of paging by clearing loading.
                if (response.isSuccessful() && response.body().size() != 0) {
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

    /**
     * Appends the page, shows the grid and advances page, so after the first response page goes
     * from 0 to 1 and the next bottom hit asks for page 1.
     */
    private void displayData(Response<List<PostResponse>> response) {
        for (int i = 0; i < response.body().size(); i++) {
            list.add(response.body().get(i));
        }
        binding.rv.setVisibility(View.VISIBLE);
        page = page + 1;
        loading = true;
        adapter.notifyDataSetChanged();
    }

    void loadCat() {

        // The sub-category request uses the same id, the parent/child type and the current sort
        // order.
        (catCall = ApiClient.createAPI().create(ApiInterface.class).getsubCat(id, type,FeedType)).enqueue(new Callback<List<CatResponse>>() {
            @Override
            public void onResponse(Call<List<CatResponse>> call, Response<List<CatResponse>> response) {
                if (call != catCall) return;
                binding.layoutNoResult.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        binding.layoutNoInternet.setVisibility(View.GONE);
                        // Items are appended to catlist, the list that subCatAdapter was built on.
                        catlist.addAll(response.body());
                        subCatAdapter.notifyDataSetChanged();
                        binding.rvCat.setVisibility(View.VISIBLE);
                    }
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
        // Home goes back; each sort item sets FeedType, then clears and reloads both lists in the
        // new order.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_sort_time:
                FeedType= Constant.SHORT_BY_OLD;
                cleanData();
                loadCat();
                loadPost();
                break;
            case R.id.action_sort_latest:
                FeedType= Constant.SHORT_BY_LATEST;
                cleanData();
                loadCat();
                loadPost();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

            Toast.makeText(activity, "Clicked", Toast.LENGTH_SHORT).show();
            overridePendingTransition(R.anim.enter, R.anim.exit);


        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }



}
