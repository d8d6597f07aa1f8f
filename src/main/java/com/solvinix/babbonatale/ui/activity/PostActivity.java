/*
 * Shows one category's posts and its sub-categories, loading the posts page by page from the REST
 * API. initialize reads the intent extras and, when there is a network, starts loadPost and
 * loadCat. loadPost hands each non-empty reply to displayData, which appends the posts, inserts
 * native-ad rows and advances page. The loading flag, page and count are shared by the scroll
 * listener, loadPost and cleanData, so a refresh or a sort choice must call cleanData before
 * loadCat and loadPost. Tapping a sub-category opens another PostActivity for it, marked as a
 * child.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvinix.babbonatale.App2;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.adapter.PostAdapter;
import com.solvinix.babbonatale.adapter.SubCatAdapter;
import com.solvinix.babbonatale.databinding.ActivityPostBinding;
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

public class PostActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    Activity activity;
    ActivityPostBinding binding;
    PostAdapter adapter;
    Pref pref;
    /**
     * Zero-based page index sent with the next post request; displayData raises it after each
     * non-empty page and cleanData puts it back to 0.
     */
    int page = 0;
    SearchView searchView;
    /**
     * item counts the posts added since the last native-ad row, across pages; count counts
     * bottom-of-scroll hits since the last cleanData and caps further page loads.
     */
    int item, count;
    SubCatAdapter subCatAdapter;
    /**
     * FeedType is the sort order sent with both requests; type is "child" or "parent" and is set
     * once in initialize.
     */
    String type, FeedType = Constant.SHORT_BY_OLD, id;
    /**
     * True while another page may be requested: loadPost clears it, and a non-empty page or a
     * failure sets it again. An empty or unsuccessful reply leaves it false, so paging stops until
     * cleanData.
     */
    private boolean loading = true;
    /** The newest requests: a reply to an older one, sent before a refresh or sort, is dropped. */
    Call<List<PostResponse>> postCall;
    Call<List<CatResponse>> catCall;
    List<PostResponse> list = new ArrayList<>();
    List<CatResponse> catlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        Method.supportRTL(this);
        pref = new Pref(activity);

        initialize();


        // Pull-to-refresh always goes back to the oldest-first order and then starts again from
        // page 0.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            FeedType = Constant.SHORT_BY_OLD;
            // cleanData must run first because it resets page and empties both lists; otherwise
            // replies to the new requests would be wiped or appended after the old rows.
            cleanData();
            loadCat();
            loadPost();
        });

        binding.rvCat.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rvCat, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                try {
                    // Any interstitial type other than "off" delays navigation until the ad is
                    // closed; both branches open the same child screen.
                    if (!App2.pref.getinterstitalType().equals("off")) {
                        AdsManager.showInterstitial(view.getContext(), new AdsManager.AdEventListener() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(activity, PostActivity.class);
                                intent.putExtra("id", catlist.get(position).getId());
                                intent.putExtra("title", catlist.get(position).getCatName());
                                intent.putExtra("type", "child");
                                startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(activity, PostActivity.class);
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
        id = getIntent().getStringExtra("id");
        // Any non-null "type" extra makes this screen a child, whatever its value; only a launch
        // without that extra is a parent.
        if (getIntent().getStringExtra("type") != null) {
            type = "child";
        } else {
            type = "parent";
        }

        // Without a network no request is made and the no-internet layout replaces the shimmer; a
        // swipe refresh still requests data later.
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
        binding.rvCat.setNestedScrollingEnabled(false);
        binding.rvCat.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCat.setItemAnimator(new DefaultItemAnimator());
        subCatAdapter = new SubCatAdapter(activity, catlist);
        binding.rvCat.setAdapter(subCatAdapter);

        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new PostAdapter(activity, list, "");
        binding.rv.setAdapter(adapter);

        initScroll();
    }

    private void initScroll() {
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The listener fires on every scroll, but this equality holds only at the very bottom,
            // where scrollY reaches the content height minus the viewport height.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // count grows on every bottom hit, even while a page is in flight, because it is
                // incremented before the checks. Hits 1 to 19 may load; from the 20th hit on,
                // nothing loads until cleanData resets it.
                count++;
                if (count < 20) {
                    if (loading) {
                        binding.layoutLoadMore.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "loading....", Toast.LENGTH_SHORT).show();
                        loadPost();
                    }
                }
            }
        });
    }

    private void cleanData() {
        binding.rvCat.setVisibility(View.GONE);
        binding.rv.setVisibility(View.GONE);
        binding.shimmerlayout.setVisibility(View.VISIBLE);
        // Resets page, both counters and loading, so the next loadPost asks for page 0 and ad rows
        // restart their spacing.
        page = 0;
        count = 0;
        item = 0;
        list.clear();
        catlist.clear();
        // Notifying right after clearing keeps the RecyclerViews from holding positions into the
        // now-empty lists.
        adapter.notifyDataSetChanged();
        subCatAdapter.notifyDataSetChanged();
        loading = true;

    }

    void loadPost() {
        // No other page is asked for until this one has arrived.
        loading = false;
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        // The call is also stored in postCall so the callbacks can tell whether they belong to the
        // newest request.
        Call<List<PostResponse>> call = postCall = apiInterface.getPostCat(id, "text", page, FeedType);
        call.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<PostResponse>> call, @NonNull Response<List<PostResponse>> response) {
                if (call != postCall) return;
                binding.layoutNoResult.setVisibility(View.GONE);
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                // A successful but empty body is treated as the end of the list.
                if (response.isSuccessful() && response.body().size() > 0) {
                    displayData(response);
                } else {
                    // Keeping loading false means scrolling to the bottom asks for no more pages.
                    loading = false;
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<PostResponse>> call, @NonNull Throwable t) {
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
            // An ad row is inserted after every pref.getnative_count() posts, and item carries
            // over between pages. For example, with a count of 5 and a first page of 3 posts, the
            // ad comes after the second post of the next page.
            if (item == pref.getnative_count()) {
                item = 0;
                // View types 4, 5 and 6 mark post-less ad rows, one per native type. Any other
                // native type resets the counter without adding a row.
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
        // page advances only after a non-empty reply, so after a failure the next request asks for
        // the same page again.
        page++;
        loading = true;
        adapter.notifyDataSetChanged();
    }

    void loadCat() {
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        // Requests the sub-categories for the same id, passing type and the current FeedType.
        Call<List<CatResponse>> call = catCall = apiInterface.getsubCat(id, type, FeedType);
        call.enqueue(new Callback<List<CatResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<CatResponse>> call, @NonNull Response<List<CatResponse>> response) {
                if (call != catCall) return;
                binding.layoutNoResult.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body().size() > 0) {
                    binding.layoutNoInternet.setVisibility(View.GONE);
                    // Appends rather than replaces, so a reload relies on cleanData having emptied
                    // catlist first.
                    catlist.addAll(response.body());
                    subCatAdapter.notifyDataSetChanged();
                    binding.rvCat.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<CatResponse>> call, @NonNull Throwable t) {
                // A failure is only logged, and the category list stays hidden.
                Log.e("loadcat___", "onFailure: " + t.getMessage());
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
        // This local id shadows the category id field.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_sort_time) {
            FeedType = Constant.SHORT_BY_OLD;
            cleanData();
            loadCat();
            loadPost();
        } else if (id == R.id.action_sort_latest) {
            FeedType = Constant.SHORT_BY_LATEST;
            cleanData();
            loadCat();
            loadPost();
        }
        // Both sort choices repeat the refresh sequence and differ only in FeedType.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting a search only shows a toast and plays the transition; returning false leaves
        // the submit to the SearchView's default handling.
        Toast.makeText(activity, "Clicked", Toast.LENGTH_SHORT).show();
        overridePendingTransition(R.anim.enter, R.anim.exit);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
