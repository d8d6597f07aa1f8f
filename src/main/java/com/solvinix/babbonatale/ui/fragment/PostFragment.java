/*
 * Shows a paged list of posts fetched with the "text" type for the query given to newInstance,
 * interleaved with ad placeholder items. onCreateView connects the adapter to the shared list and
 * asks for page 0. The scroll listener then requests later pages through loadPost, and
 * swipe-to-refresh starts again from page 0. loadPost sets loading false while a request runs,
 * which limits requests to one at a time until a reply or failure sets it true. postCall lets
 * replies to requests that a refresh has replaced be ignored.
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

public class PostFragment extends Fragment implements IOnBackPressed {

    private static final String ARG_QUERY = "query";
    private String query;
    private FragmentPostBinding binding;
    private LinearLayoutManager linearLayoutManager;
    private PostAdapter adapter;
    /**
     * page is the index sent with the next request, count counts bottom hits since the last
     * refresh, and item counts posts since the last ad placeholder.
     */
    private int page = 0, count, item;
    private boolean loading = true;
    /** The newest page request: a reply to an older one, sent before a refresh, is dropped. */
    private Call<List<PostResponse>> postCall;
    private Activity activity;
    private List<CatResponse> catlist = new ArrayList<>();
    /**
     * The adapter keeps this exact object, so every page is appended to it and it is never swapped
     * for a new list.
     */
    private List<PostResponse> list = new ArrayList<>();
    private Pref pref;

    public PostFragment() {
    }

    /**
     * Storing the query in the arguments bundle keeps it available when the framework recreates
     * the fragment with the empty constructor.
     */
    public static PostFragment newInstance(String query) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // When there are no arguments, query remains null and is sent with the request as
            // null.
            query = getArguments().getString(ARG_QUERY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPostBinding.inflate(inflater, container, false);
        activity = getActivity();
        pref = new Pref(activity);
        Method.supportRTL(activity);
        binding.rv.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        binding.rv.setLayoutManager(linearLayoutManager);

        // The adapter works on list itself; changes show only after notifyDataSetChanged is
        // called.
        adapter = new PostAdapter(activity, list, "main");
        binding.rv.setAdapter(adapter);

        initScroll();

        // Without a network nothing is requested, leaving page at 0 and loading true; only a swipe
        // refresh tries again.
        if (App2.hasNetwork()) {
            loadPost();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }

        // Resets the list, page and count for a fresh first page; item is left as it is.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Hiding rv keeps the cleared list off screen until the first page's reply calls
            // notifyDataSetChanged.
            binding.rv.setVisibility(View.GONE);
            binding.shimmerlayout.setVisibility(View.VISIBLE);
            list.clear();
            page = 0;
            count = 0;
            loading = true;
            loadPost();
        });

        return binding.getRoot();
    }

    private void initScroll() {

        // Load the next page once the scroll view reaches the bottom
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // True only when scrollY equals the child's measured height minus the view's, meaning
            // the bottom is reached; count goes up on every such hit, including those during a
            // running request.
            if (scrollY == ((v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))) {
                count = count + 1;
                // count grows on every bottom hit until a refresh, so scroll loading stops after
                // 19 loads.
                if (count < 20 && loading) {
                    binding.layoutLoadMore.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, "loading....", Toast.LENGTH_SHORT).show();
                    loadPost();
                }
            }
        });
    }

    private void loadPost() {
        // No other page is asked for until this one has arrived.
        loading = false;
        // A fresh ApiInterface is created from ApiClient for each request.
        ApiInterface api = ApiClient.createAPI().create(ApiInterface.class);

        // postCall is updated before enqueue so the callbacks can check it; a call made before a
        // refresh no longer equals it and its reply is skipped.
        Call<List<PostResponse>> call = postCall = api.getPostResult(query, "text", page);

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
                // If the reply is unsuccessful, null or empty, page does not move and loading
                // stays false, so no scroll load happens until a refresh.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    for (PostResponse post : response.body()) {
                        list.add(post);
                        // item is not reset between pages: with a count of 3 and pages of 5 posts,
                        // page 1 gets a placeholder after post 3 and ends with item at 2, so the
                        // next comes after post 1 of page 2. A count of 0 or less is never
                        // reached, because item is at least 1 here.
                        item++;
                        // Insert a native ad placeholder after every configured number of posts
                        if(item==pref.getnative_count())
                        {
                            item=0;
                            // Any type outside these three cases adds no placeholder, although
                            // item was already reset.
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
                    // page is bumped only after a non-empty page, so a failed page is requested
                    // again with the same index.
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
                // page stays the same after a failure, so the next scroll or refresh asks for that
                // page again.
                Method.showLoadFailure(activity, binding.shimmerlayout, binding.layoutLoadMore, binding.swipeRefreshLayout);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns false without touching any state.
        return false;
    }
}
