/*
 * Shows an endlessly scrolling list of posts for one query, fetched with the type "web" a page at
 * a time, with native-ad placeholder rows inserted at a configured interval. onCreateView builds
 * the RecyclerView over the shared list and makes the first request. Reaching the bottom of the
 * scroll view and swipe-to-refresh both call loadPost again. The page, loading and postCall fields
 * decide whether a request may start and whether its reply is applied. The item counter is not
 * reset on refresh, so ad spacing carries over from the rows already shown.
 */
package com.solvinix.babbonatale.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvinix.babbonatale.App2;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.adapter.PostAdapter;
import com.solvinix.babbonatale.databinding.FragmentPostBinding;
import com.solvinix.babbonatale.model.CatResponse;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.restApi.ApiClient;
import com.solvinix.babbonatale.restApi.ApiInterface;
import com.solvinix.babbonatale.util.IOnBackPressed;
import com.solvinix.babbonatale.util.Method;
import com.solvinix.babbonatale.util.Pref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebFragment extends Fragment implements IOnBackPressed {
    /**
     * Key under which newInstance stores the query in the arguments Bundle; onCreate reads it back
     * from the same key.
     */
    private static final String ARG_QUERY = "query";
    private FragmentPostBinding binding;
    private String query;
    private Activity activity;
    private Pref pref;
    /**
     * Zero-based page index sent with each request; it advances only after a successful non-empty
     * reply and returns to 0 on refresh.
     */
    private int page = 0;
    /**
     * True when another page may be requested; loadPost clears it and a successful reply or a
     * failure sets it again.
     */
    private boolean loading = true;
    /** The newest page request: a reply to an older one, sent before a refresh, is dropped. */
    private Call<List<PostResponse>> postCall;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is given to PostAdapter, so rows appended here appear after
     * notifyDataSetChanged.
     */
    private List<PostResponse> list = new ArrayList<>();
    private List<CatResponse> catlist = new ArrayList<>();
    private PostAdapter adapter;
    /**
     * Bottom-of-scroll hits since the last refresh; the scroll listener requests more only while
     * it stays below 20.
     */
    private int count;
    /**
     * Posts added since the last ad placeholder. For example, with a native count of 3, posts 1, 2
     * and 3 are added and then a placeholder follows.
     */
    private int item;

    public WebFragment() {
        // Required empty public constructor
    }

    /**
     * The query travels in the arguments Bundle rather than a constructor, because the system
     * recreates fragments through the empty constructor and restores their arguments.
     */
    public static WebFragment newInstance(String query) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, query stays null and is sent as null.
        if (getArguments() != null) {
            query = getArguments().getString(ARG_QUERY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentPostBinding.inflate(inflater, container, false);
        activity = getActivity();

        pref = new Pref(activity);
        Method.supportRTL(activity);
        binding.rv.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        binding.rv.setLayoutManager(linearLayoutManager);
        adapter = new PostAdapter(activity, list, "main");
        binding.rv.setAdapter(adapter);

        initScroll();
        // When offline at creation, no request is made and the no-internet layout replaces the
        // shimmer; swipe-to-refresh can still call loadPost later.
        if (App2.hasNetwork()) {
            loadPost();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            binding.rv.setVisibility(View.GONE);
            binding.shimmerlayout.setVisibility(View.VISIBLE);
            // Counters are reset before loadPost so the new first page fills an empty list. The
            // new call replaces postCall, so a late reply to an earlier request is ignored.
            list.clear();
            page = 0;
            count = 0;
            loading = true;
            loadPost();

        });
        return binding.getRoot();
    }

    private void initScroll() {
        binding.scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

                    // The bottom is reached when scrollY equals child height minus viewport
                    // height. For example, content 3000 px tall in a 1200 px view fires at scrollY
                    // 1800. count is raised on every hit until a refresh resets it, so only the
                    // first 19 bottom hits request more. Each reply hides the load-more layout
                    // shown here.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        //code to fetch more data for endless scrolling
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

    private void loadPost() {
        // No other page is asked for until this one has arrived.
        loading = false;
        Call<List<PostResponse>> call = postCall = ApiClient.createAPI().create(ApiInterface.class)
                .getPostResult(query, "web", page);
        call.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                if (call != postCall) return;
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.layoutNoInternet.setVisibility(View.GONE);
                binding.loader.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.layoutNoResult.setVisibility(View.GONE);
                // On an unsuccessful, null or empty reply, page is not advanced, loading stays
                // false and the no-result layout is shown, so scrolling requests nothing more
                // until a refresh.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    for (PostResponse post : response.body()) {
                        list.add(post);
                        item++;
                        // A post type string other than the three listed still resets the counter
                        // but adds no placeholder row; view types 4, 5 and 6 mark the ad rows for
                        // the adapter.
                        if (item == pref.getnative_count()) {
                            item = 0;
                            switch (pref.getnativeType()) {
                                case "admob":
                                    list.add(new PostResponse().setViewType(4));
                                    break;
                                case "fb":
                                    list.add(new PostResponse().setViewType(5));
                                    break;
                                case "applovin":
                                    list.add(new PostResponse().setViewType(6));
                                    break;
                            }
                        }
                    }
                    binding.rv.setVisibility(View.VISIBLE);
                    page++;
                    loading = true;
                    adapter.notifyDataSetChanged();
                } else {
                    binding.shimmerlayout.setVisibility(View.GONE);
                    binding.layoutNoResult.setVisibility(View.VISIBLE);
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
     * Always returns false and does nothing else on back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
