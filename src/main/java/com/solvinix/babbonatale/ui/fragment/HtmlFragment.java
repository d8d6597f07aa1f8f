/*
 * Shows a paged list of posts fetched with the "html" type for the query given to newInstance,
 * with ad placeholder items mixed in. onCreateView ties the adapter to the shared list and asks
 * for page 0. After that, a bottom-of-scroll listener and swipe-to-refresh both call loadPost,
 * which appends each page and moves page forward. The loading flag keeps requests one at a time:
 * loadPost sets it false, and a page or a failure sets it back to true. The item counter carries
 * ad spacing across pages.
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

public class HtmlFragment extends Fragment implements IOnBackPressed {

    private static final String ARG_QUERY = "query";
    private String query;
    private FragmentPostBinding binding;
    private LinearLayoutManager linearLayoutManager;
    private PostAdapter adapter;
    /**
     * page is the next page index sent to the server, count tallies bottom hits since the last
     * refresh, and item counts posts since the last ad placeholder.
     */
    private int page = 0, count, item;
    private boolean loading = true;
    /** The newest page request: a reply to an older one, sent before a refresh, is dropped. */
    private Call<List<PostResponse>> postCall;
    private Activity activity;
    /**
     * The adapter holds this same list object, so pages are appended to it and it is never
     * replaced.
     */
    private List<PostResponse> list = new ArrayList<>();
    private Pref pref;

    public HtmlFragment() {

    }

    /**
     * The query goes into the arguments bundle, so it is still there when the framework recreates
     * the fragment through the empty constructor.
     */
    public static HtmlFragment newInstance(String query) {
        HtmlFragment fragment = new HtmlFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, query stays null and is passed to the request as null.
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

        // The adapter is handed list itself; additions appear on screen only after
        // notifyDataSetChanged.
        adapter = new PostAdapter(activity, list, "main");
        binding.rv.setAdapter(adapter);

        initScroll();

        // With no network no request is made, so page stays 0 and loading stays true; a swipe
        // refresh is what asks again.
        if (App2.hasNetwork()) {
            loadPost();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // rv is hidden and the shimmer is shown, so the cleared list is not seen until the
            // first page's reply calls notifyDataSetChanged.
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

            // This matches only when the scroll offset equals the child's height minus the view's
            // height, that is, at the bottom; each such hit counts, even while a request is
            // running.
            if (scrollY == ((v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))) {
                count = count + 1;
                // count goes up on every bottom hit until a refresh resets it, so after 19
                // scroll-triggered loads no more pages are requested.
                if (count < 20  && loading) {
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

        // A new ApiInterface is built from ApiClient on every call.
        ApiInterface api = ApiClient.createAPI().create(ApiInterface.class);


        // postCall is set before enqueue so both callbacks can compare their call against it; once
        // a refresh sends a new request, the earlier call no longer matches.
        Call<List<PostResponse>> call = postCall = api.getPostResult(query, "html", page);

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
                // An unsuccessful, null or empty reply leaves page unchanged and loading false, so
                // scrolling asks for nothing more until a refresh.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    for (PostResponse post : response.body()) {
                        list.add(post);
                        // item keeps counting across pages: with a count of 5 and pages of 8
                        // posts, page 1 gets a placeholder after post 5 and ends with item at 3,
                        // so the next one comes after post 2 of page 2. A count of 0 or less never
                        // matches, because item is at least 1 here.
                        item++;
                        // Insert a native ad placeholder after every configured number of posts
                        if(item==pref.getnative_count())
                        {
                            item=0;
                            // A type other than these three adds no placeholder, but item has
                            // still been reset.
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
                    // page advances only after a non-empty page, so a failed page is asked for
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
                Method.showLoadFailure(activity, binding.shimmerlayout, binding.layoutLoadMore, binding.swipeRefreshLayout);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns false and changes no state.
        return false;
    }
}
