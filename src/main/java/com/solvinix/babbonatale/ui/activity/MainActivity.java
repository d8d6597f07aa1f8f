/*
 * Builds the home screen in onCreate, then fetches banners once and the categories and feed
 * through loadData. Each request uses a fresh Retrofit client whose callbacks come back on the
 * main thread. Category and feed replies are appended to catlist and list. Feed pages are numbered
 * by page and gated by loading, so only one page is in flight at a time. Replies are checked
 * against catCall and postCall, so only the newest request of each kind changes the screen.
 * cleanData must run before each reload, because replies append rather than replace.
 */
package com.solvinix.babbonatale.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvinix.babbonatale.App2;
import com.solvinix.babbonatale.PreferencesUtils;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.adapter.CatAdapter;
import com.solvinix.babbonatale.adapter.PostAdapter;
import com.solvinix.babbonatale.adapter.SliderAdapterExample;
import com.solvinix.babbonatale.databinding.ActivityMainBinding;
import com.solvinix.babbonatale.model.BannerResponse;
import com.solvinix.babbonatale.model.CatResponse;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.restApi.ApiClient;
import com.solvinix.babbonatale.restApi.ApiInterface;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.Method;
import com.solvinix.babbonatale.util.Pref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: banner slider, categories, the paged feed, the Christmas countdown and the
 * drawer. Sort and swipe-to-refresh reload the categories and the feed from the first page.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Read by AdsManager before it shows any ad.
     */
    public static boolean canShowAds;

    ActivityMainBinding binding;
    Activity activity;
    Pref pref;
    PostAdapter adapter;
    CatAdapter catAdapter;
    /**
     * Next feed page to ask for; pages start at 0 and it advances after each non-empty page.
     */
    int page = 0;
    /**
     * item counts the posts added since the last ad row and carries over between pages. count
     * counts how many times the scroll reached the bottom, whether or not a page was then
     * requested.
     */
    int item, count;
    /**
     * Sort key sent with both the category and the feed requests; the sort menu changes it before
     * a reload.
     */
    String FeedType = Constant.SHORT_BY_OLD;
    /**
     * False while a feed page is on its way and after an empty page, so the scroll listener asks
     * for nothing then.
     */
    private boolean loading = true;
    /** The newest requests: a reply to an older one, sent before a refresh or sort, is dropped. */
    Call<List<PostResponse>> postCall;
    Call<List<CatResponse>> catCall;
    /**
     * Feed rows, posts and ad placeholders alike, given to PostAdapter in initRv. It grows only by
     * appending and is emptied only by cleanData.
     */
    List<PostResponse> list = new ArrayList<>();
    List<CatResponse> catlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        Method.supportRTL(this);
        pref = new Pref(activity);
        canShowAds = PreferencesUtils.canShowAds(this);

        initialize();

        // Emptying the lists and resetting page first is needed, since the replies that loadData
        // triggers append to whatever is already there.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            cleanData();
            loadData();
        });
    }

    /**
     * The banner ad and the slider are requested only here, so a screen opened offline keeps the
     * slider hidden even after a refresh. The feed is requested either way, and loadData handles
     * the offline case.
     */
    private void initialize() {
        toolbar();
        initRv();
        christmasCountdown();
        binding.reindeerAnimation.playAnimation();
        binding.cvSearch.setOnClickListener(v -> startActivity(new Intent(activity, SearchActivity.class)));

        if (App2.hasNetwork()) {
            Method.loadBanner(activity, binding.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.ad.bannerAdView);
            loadBanners();
        } else {
            binding.cvbanner.setVisibility(View.GONE);
        }
        loadData();
    }

    private void toolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_menu_24);
        // Set after setSupportActionBar, which installs its own navigation listener.
        binding.toolbar.setNavigationOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        binding.navView.setNavigationItemSelectedListener(item -> {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            int id = item.getItemId();
            if (id == R.id.share) {
                shareApp();
            } else if (id == R.id.rate) {
                rateApp();
            } else if (id == R.id.privacy) {
                openPrivacyPolicy();
            } else if (id == R.id.contact_us) {
                // ACTION_SENDTO with a mailto: address limits the chooser to apps that handle
                // email.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_subject));
                startActivity(Intent.createChooser(intent, getString(R.string.contact_us)));
            }
            return true;
        });
    }

    void initRv() {
        // With nested scrolling off, both lists scroll as part of scrollView, whose listener in
        // initScroll drives paging.
        binding.rv.setNestedScrollingEnabled(false);
        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        catAdapter = new CatAdapter(activity, catlist);
        binding.rv.setAdapter(catAdapter);

        binding.rvpost.setNestedScrollingEnabled(false);
        binding.rvpost.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvpost.setItemAnimator(new DefaultItemAnimator());
        adapter = new PostAdapter(activity, list, "");
        binding.rvpost.setAdapter(adapter);

        initScroll();
    }

    /**
     * Days left to the next 25 December; on the day itself the greeting is shown instead.
     */
    private void christmasCountdown() {
        // All clock fields are zeroed so today and Christmas are both midnights and compare equal
        // on 25 December itself.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar christmas = (Calendar) today.clone();
        christmas.set(Calendar.MONTH, Calendar.DECEMBER);
        christmas.set(Calendar.DAY_OF_MONTH, 25);
        // Example: on 20 December the target stays in this year and days is 5. On 26 December it
        // moves a year on, giving 364, or 365 when a 29 February falls in between.
        if (today.after(christmas)) {
            christmas.add(Calendar.YEAR, 1);
        }
        // Rounded, so a daylight-saving hour does not lose a day.
        long days = Math.round((christmas.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
        binding.countdownTitle.setText(R.string.Christmas_Countdown);
        if (days == 0) {
            binding.christmasCountdown.setText(R.string.merry_christmas);
        } else {
            binding.christmasCountdown.setText(days + " " + getString(R.string.day));
        }
    }

    /**
     * Without a network nothing is requested and the no-internet layout shows instead.
     */
    private void loadData() {
        if (App2.hasNetwork()) {
            // The no-internet layout is hidden here, so a refresh after coming back online clears
            // it.
            binding.layoutNoInternet.setVisibility(View.GONE);
            loadCat();
            loadPost();
        } else {
            // No request means no callback to stop the shimmer or the refresh spinner, so both are
            // stopped here.
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }
    }

    void loadBanners() {
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        Call<List<BannerResponse>> call = apiInterface.getHomeBanner();
        call.enqueue(new Callback<List<BannerResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<BannerResponse>> call, @NonNull Response<List<BannerResponse>> response) {
                // An empty list hides the slider card just as a failure does; otherwise the slider
                // turns every 3 seconds.
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    binding.imageSlider.setSliderAdapter(new SliderAdapterExample(activity, response.body()));
                    binding.imageSlider.setScrollTimeInSec(3);
                    binding.imageSlider.startAutoCycle();
                    binding.cvbanner.setVisibility(View.VISIBLE);
                } else {
                    binding.cvbanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<BannerResponse>> call, @NonNull Throwable t) {
                binding.cvbanner.setVisibility(View.GONE);
            }
        });
    }

    void loadCat() {
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        // The call is kept both locally and in catCall. The callback compares the two, so a reply
        // to a request made before a later refresh or sort is ignored.
        Call<List<CatResponse>> call = catCall = apiInterface.getCatData(FeedType);
        call.enqueue(new Callback<List<CatResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<CatResponse>> call, @NonNull Response<List<CatResponse>> response) {
                if (call != catCall) return;
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    // Appends, so without cleanData beforehand the categories would show twice.
                    catlist.addAll(response.body());
                    catAdapter.notifyDataSetChanged();
                    binding.rv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<CatResponse>> call, @NonNull Throwable t) {
                // A failure leaves the category list as it was and only shows a toast.
                Toast.makeText(activity, getText(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    void loadPost() {
        // No other page is asked for until this one has arrived.
        loading = false;
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        // page is sent as it is now and moves on only in displayData. A failed page is therefore
        // asked for again with the same number on the next scroll to the bottom.
        Call<List<PostResponse>> call = postCall = apiInterface.getHomeFeed(FeedType, page);
        call.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<PostResponse>> call, @NonNull Response<List<PostResponse>> response) {
                if (call != postCall) return;
                binding.layoutNoResult.setVisibility(View.GONE);
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                // An empty or unsuccessful reply leaves loading false, which stops further paging
                // until cleanData. The no-result layout shows only when nothing has been loaded at
                // all.
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    displayData(response);
                } else {
                    if (list.isEmpty()) {
                        binding.layoutNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<PostResponse>> call, @NonNull Throwable t) {
                if (call != postCall) return;
                // Re-enables paging so that the next scroll to the bottom retries the same page.
                loading = true;
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initScroll() {
        // Load the next page when scrolled to the bottom, up to a fixed number of times
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when scrollY equals exactly the scroll range, the child's
            // height less the viewport's.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // count rises on every bottom hit, even while loading is false, so at most 19 hits
                // can trigger loads. The 20th and later hits do nothing until cleanData resets
                // count.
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

    private void displayData(Response<List<PostResponse>> response) {
        for (int i = 0; i < response.body().size(); i++) {
            list.add(response.body().get(i));
            item++;
            // Example: with a native count of 3, a page of 10 posts gets an ad row after posts 3,
            // 6 and 9 and leaves item at 1, so the next page's first ad follows its second post. A
            // count of 0 or below never matches, since item is at least 1 here.
            if (item == pref.getnative_count()) {
                item = 0;
                // Rows with view types 4, 5 and 6 are placeholders that only set the view type. An
                // unknown ad type adds no row but still resets item.
                if (pref.getnativeType().equals("admob")) {
                    list.add(new PostResponse().setViewType(4));
                } else if (pref.getnativeType().equals("fb")) {
                    list.add(new PostResponse().setViewType(5));
                } else if (pref.getnativeType().equals("applovin")) {
                    list.add(new PostResponse().setViewType(6));
                }
            }
        }
        binding.rvpost.setVisibility(View.VISIBLE);
        // The page advances and paging is re-enabled only after a non-empty page.
        page++;
        loading = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets all paging state, empties both lists and shows the shimmer until the next feed reply.
     * Requests already in flight are not cancelled; they only become outdated once loadData issues
     * new ones.
     */
    private void cleanData() {
        binding.rv.setVisibility(View.GONE);
        binding.rvpost.setVisibility(View.GONE);
        binding.layoutNoResult.setVisibility(View.GONE);
        binding.shimmerlayout.setVisibility(View.VISIBLE);
        page = 0;
        count = 0;
        item = 0;
        list.clear();
        catlist.clear();
        adapter.notifyDataSetChanged();
        catAdapter.notifyDataSetChanged();
        // loading must be true here so paging works again after an earlier empty page.
        loading = true;
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.share_app)));
    }

    private void rateApp() {
        try {
            // The market: address opens the store app; when no app handles it, the web address of
            // the same listing is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void openPrivacyPolicy() {
        try {
            // The address comes from Pref; a toast is shown instead of a crash when no app can
            // open it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pref.getPrivacyPolicy())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, getText(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both sort items set FeedType first, because loadCat and loadPost read it when building
        // their requests.
        if (id == R.id.action_sort_time) {
            FeedType = Constant.SHORT_BY_OLD;
            cleanData();
            loadData();
        } else if (id == R.id.action_sort_latest) {
            FeedType = Constant.SHORT_BY_LATEST;
            cleanData();
            loadData();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer before it leaves the screen.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
