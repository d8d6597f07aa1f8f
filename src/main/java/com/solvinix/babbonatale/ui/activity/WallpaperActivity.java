/*
 * Shows a paged three-column grid of image posts for the category id passed in the launching
 * intent, with a list of that category's subcategories above it. initialize reads the id and type,
 * then, when the network is up, loads a banner, the first post page and the subcategory list.
 * loadPost and loadCat enqueue Retrofit calls whose callbacks append into list and catlist, the
 * lists the two adapters were built over, then call notifyDataSetChanged. Reaching the bottom of
 * the scroll view asks for the next page while loading is true. Swipe-to-refresh and the two sort
 * menu items run cleanData and then reload both requests. Tapping a post opens
 * WallpaperDetailActivity, and tapping a subcategory opens another WallpaperActivity, each
 * optionally after an interstitial ad.
 */
package com.solvinix.babbonatale.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.solvinix.babbonatale.databinding.ActivityWallpaperBinding;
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
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    ActivityWallpaperBinding binding;
    PostAdapter adapter;
    SubCatAdapter subCatAdapter;
    int item;
    /**
     * Counts every time the bottom is reached, whether or not a page is then requested; cleanData
     * resets it.
     */
    int count;
    /**
     * Zero-based page index sent to getPostCat. It only advances in displayData, after a non-empty
     * page, so a failed or empty request leaves it pointing at the same page.
     */
    int page = 0;
    /**
     * Sort order sent with both requests and forwarded to the detail screen. It starts as
     * SHORT_BY_OLD and only the sort menu items change it.
     */
    String FeedType = Constant.SHORT_BY_OLD;
    Activity activity;
    String id;
    /**
     * Either "child" or "parent", chosen in initialize and passed to getsubCat.
     */
    String type;
    Pref pref;
    /**
     * Gates scroll paging. It is false while a page is on its way and after an unsuccessful or
     * empty post response, which stops further page requests. It returns to true after data
     * arrives, after a failure, or in cleanData.
     */
    private boolean loading = true;
    /** The newest requests: a reply to an older one, sent before a refresh or sort, is dropped. */
    Call<List<PostResponse>> postCall;
    Call<List<CatResponse>> catCall;

    /**
     * The instance given to PostAdapter and to Constant.list. This code only clears it or appends
     * to it and never replaces it.
     */
    List<PostResponse> list = new ArrayList<>();
    List<CatResponse> catlist = new ArrayList<>();
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWallpaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = WallpaperActivity.this;

        Method.supportRTL(this);
        pref = new Pref(activity);

        initialize();

        // A refresh resets all paging state first, so both reloads start from page 0 and empty
        // lists.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            cleanData();
            loadCat();
            loadPost();

        });

        binding.rv.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rv, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Unless the interstitial type is "off", navigation waits for onAdClosed, so the
                // detail screen opens only after the ad is dismissed. Both branches build the same
                // intent.
                if (!App2.pref.getinterstitalType().equals("off")) {
                    AdsManager.showInterstitial(activity, new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            // The detail screen gets a reference to the whole loaded list, plus
                            // the tapped position, the next page index and the sort order. For
                            // example, after two pages have loaded, "page" is 2.
                            Constant.list = list;
                            Intent intent = new Intent(activity, WallpaperDetailActivity.class);
                            intent.putExtra("title", list.get(position).getTitle());
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("thumb", list.get(position).getThumb());
                            intent.putExtra("cat", id);
                            intent.putExtra("posi", position);
                            intent.putExtra("page", page);
                            intent.putExtra("FeedType", FeedType);
                            startActivity(intent);
                        }
                    });
                } else {
                    Constant.list = list;
                    Intent intent = new Intent(activity, WallpaperDetailActivity.class);
                    intent.putExtra("title", list.get(position).getTitle());
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("thumb", list.get(position).getThumb());
                    intent.putExtra("cat", id);
                    intent.putExtra("posi", position);
                    intent.putExtra("page", page);
                    intent.putExtra("FeedType", FeedType);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        binding.rvCat.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rvCat, new RecyclerTouchListener.ClickListener() {
            @Override public void onClick(View view, final int position) {
                // Any exception raised while showing the ad or starting the activity is caught and
                // ignored, so the tap then does nothing.
                try {
                    if (!App2.pref.getinterstitalType().equals("off")) {
                        AdsManager.showInterstitial(activity, new AdsManager.AdEventListener() {
                            @Override
                            public void onAdClosed() {
                                // Opens a new instance of this screen for the tapped subcategory.
                                // Because the "type" extra is set, that instance requests its
                                // subcategories as "child".
                                Intent intent = new Intent(activity, WallpaperActivity.class);
                                intent.putExtra("id", catlist.get(position).getId());
                                intent.putExtra("title", catlist.get(position).getCatName());
                                intent.putExtra("type", "child");
                                startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(activity, WallpaperActivity.class);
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

        // Any non-null "type" extra selects "child". The extra's actual value is never read.
        if (getIntent().getStringExtra("type") != null) {
            type = "child";
        } else {
            type = "parent";
        }

        // Without a network, neither request is made: the shimmer is hidden and the no-internet
        // layout is shown. A later swipe-to-refresh still calls both loaders.
        if (App2.hasNetwork()) {
            Method.loadBanner(activity, binding.layoutToolBelow.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.layoutToolBelow.ad.bannerAdView);
            loadPost();
            loadCat();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }
    }


    void loadPost() {
        // No other page is asked for until this one has arrived.
        loading = false;

        Log.e("wallpaper_on_", "loadPost: " + page);
        // Requests "image" posts for the current id, page and sort order.
        Call<List<PostResponse>> call = postCall = ApiClient.createAPI().create(ApiInterface.class).getPostCat(
                id, "image", page, FeedType
        );
        call.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                if (call != postCall) return;

                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.layoutNoResult.setVisibility(View.GONE);

                binding.swipeRefreshLayout.setRefreshing(false);

                // The body is only checked after isSuccessful has passed. A successful response
                // with a null body throws in requireNonNull. An empty list sets loading to false,
                // which ends scroll paging until a refresh or a sort change.
                if (response.isSuccessful() && Objects.requireNonNull(response.body()).size() > 0) {
                    Log.e("wallpaper_on_", "isSuccessful: " + page);
                    displayData(response);

                } else {
                    Log.e("wallpaper_on_", "else : " + page);
                    loading = false;
                }
            }

            @Override
            public void onFailure(Call<List<PostResponse>> call, Throwable t) {
                if (call != postCall) return;

                Log.e("wallpaper_on_failer", "onFailure: " + page);

                // After a failure, page is unchanged and the loading state ends, so the next time
                // the bottom is reached, or on a refresh, the page is requested again.
                loading = true;
                Method.showLoadFailure(activity, binding.shimmerlayout, binding.layoutLoadMore, binding.swipeRefreshLayout);
            }
        });
    }


    private void toolbar() {
        setSupportActionBar(binding.lytTool.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    void initRv() {
        binding.rvCat.setNestedScrollingEnabled(false);
        binding.rvCat.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCat.setItemAnimator(new DefaultItemAnimator());
        subCatAdapter = new SubCatAdapter(activity, catlist);
        binding.rvCat.setAdapter(subCatAdapter);

        binding.rv.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new PostAdapter(activity, list, "");
        binding.rv.setAdapter(adapter);
        initScroll();
    }


    private void initScroll() {
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Load the next page once the bottom of the scroll view is reached
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The pre-increment means hits 1 to 79 can request a page. From the 80th hit
                    // on, the condition fails until a refresh or sort resets count.
                    if (++count < 80) {
                        if (loading) {
                            binding.layoutLoadMore.setVisibility(View.VISIBLE);
                            Toast.makeText(activity, "loading....", Toast.LENGTH_SHORT).show();
                            loadPost();
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets page, item, both lists and the loading flag, and shows the shimmer. Every caller then
     * runs loadCat and loadPost, so the callbacks append to empty lists. count goes back to 0;
     * FeedType is left as it is.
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

    /**
     * Appends one page and advances the index. For example, 20 posts arriving for page 0 make the
     * list 20 long and page 1. A second page of 20 makes it 40 long and page 2.
     */
    private void displayData(Response<List<PostResponse>> response) {

        list.addAll(response.body());
        binding.rv.setVisibility(View.VISIBLE);
        page++;
        loading = true;
        adapter.notifyDataSetChanged();
    }


    void loadCat() {
        // Asks for the subcategories of id, with the parent/child type and the current sort order.
        Call<List<CatResponse>> call = catCall = ApiClient.createAPI().create(ApiInterface.class).getsubCat(
                id, type, FeedType

        );
        call.enqueue(new Callback<List<CatResponse>>() {
            @Override
            public void onResponse(Call<List<CatResponse>> call, Response<List<CatResponse>> response) {
                if (call != catCall) return;
                binding.layoutNoResult.setVisibility(View.GONE);
                // An unsuccessful or empty response adds nothing and does not make rvCat visible.
                if (response.isSuccessful() && response.body().size() > 0) {
                    binding.layoutNoInternet.setVisibility(View.GONE);
                    catlist.addAll(response.body());
                    subCatAdapter.notifyDataSetChanged();
                    binding.rvCat.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<List<CatResponse>> call, Throwable t) {
                // A failed request leaves the subcategories hidden; a refresh or sort asks again.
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
        // Both sort items set FeedType before cleanData and the reloads, so the new order applies
        // to the first request. Home behaves like the back button.
        switch (item.getItemId()) {
            case R.id.action_sort_latest:

                FeedType = Constant.SHORT_BY_LATEST;
                cleanData();
                loadCat();
                loadPost();

                break;
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_sort_time:

                FeedType = Constant.SHORT_BY_OLD;
                cleanData();
                loadCat();
                loadPost();
                break;
            default:
                break;
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting a search only shows a toast and applies the transition animations. Returning
        // false leaves the SearchView's default handling in place.
        Toast.makeText(activity, "Clicked", Toast.LENGTH_SHORT).show();
        overridePendingTransition(R.anim.enter, R.anim.exit);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text changes are ignored, and the SearchView keeps its default behaviour.
        return false;
    }


}
