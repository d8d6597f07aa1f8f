/*
 * Shows a paged list of video posts for the query the fragment was created with, requested with
 * the type "video" from page 0 upward. Native ad placeholder rows are inserted after every
 * configured number of posts. onCreateView sets up the lists, the scroll listener and
 * pull-to-refresh, and loads page 0 only when App2 reports a network. loadPost and the scroll
 * listener share page, loading and count so that one page request runs at a time, and postCall
 * lets a refresh discard replies to requests sent before it.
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
import com.solvinix.babbonatale.databinding.FragmentVideoBinding;
import com.solvinix.babbonatale.model.CatResponse;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.restApi.ApiClient;
import com.solvinix.babbonatale.restApi.ApiInterface;
import com.solvinix.babbonatale.util.Method;
import com.solvinix.babbonatale.util.Pref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoFragment extends Fragment {

    private FragmentVideoBinding binding;

    /**
     * Stores the query under ARG_QUERY; onCreate copies it into query for every page request.
     */
    public static VideoFragment newInstance(String query) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_QUERY = "query";
    private String query;
    /**
     * Next page index; it advances only after a non-empty successful reply and is reset to 0 by
     * refresh.
     */
    private int page = 0;
    /**
     * True when a bottom hit may start a load. An empty or unsuccessful reply leaves it false, so
     * scrolling loads nothing more until a refresh.
     */
    private boolean loading = true;
    /** The newest page request: a reply to an older one, sent before a refresh, is dropped. */
    private Call<List<PostResponse>> postCall;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Shared with the adapter as the same object; new rows appear by appending here and calling
     * notifyDataSetChanged.
     */
    private List<PostResponse> list = new ArrayList<>();
    private List<CatResponse> catlist = new ArrayList<>();
    private PostAdapter adapter;
    private Activity activity;
    /**
     * item counts posts since the last ad placeholder across pages; count counts bottom hits since
     * the last refresh.
     */
    private int item, count;
    private Pref pref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments query stays null.
        if (getArguments() != null) {
            query = getArguments().getString(ARG_QUERY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentVideoBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        activity = getActivity();
        Method.supportRTL(activity);
        pref = new Pref(activity);

        binding.rv.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        binding.rv.setLayoutManager(linearLayoutManager);

        adapter = new PostAdapter(activity, list, "main");
        binding.rv.setAdapter(adapter);

        binding.rvCat.setHasFixedSize(true);
        // The category recycler scrolls horizontally.
        binding.rvCat.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        initScroll();

        // Only the first load checks the network; refresh calls loadPost directly.
        if (App2.hasNetwork()) {
            loadPost();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }

        // Refresh hides the recycler behind the shimmer and starts from page 0; the cleared list
        // reaches the adapter only with the next successful page.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            binding.rv.setVisibility(View.GONE);
            binding.shimmerlayout.setVisibility(View.VISIBLE);
            list.clear();
            page = 0;
            count = 0;
            loading = true;
            loadPost();
        });
        return view;
    }

    /**
     * Triggers on an exact match with the bottom offset; count limits loading to the first 19
     * bottom hits since the last refresh.
     */
    private void initScroll() {
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // For content 3000 px tall in a 1000 px view, only scrollY 2000 passes this test.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // Hits made while a load is still running also raise count.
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

    private void loadPost() {
        // No other page is asked for until this one has arrived.
        loading = false;
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        // The call is stored in postCall before enqueue, so a reply to any earlier call fails the
        // identity check below.
        Call<List<PostResponse>> call = postCall = apiInterface.getPostResult(query,"video",page);

        call.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                // The check comes before any view change, so a dropped reply leaves the screen as
                // it is.
                if (call != postCall) return;
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.layoutNoInternet.setVisibility(View.GONE);
                binding.loader.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.layoutNoResult.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null && !response.body().isEmpty()) {
                        // With native_count 2 and type "fb", posts a b c give rows a b ad c,
                        // leaving item at 1 for the next page. An unknown type resets item without
                        // adding a row. A native_count of 0 or less is never matched.
                        for (PostResponse r : response.body()) {
                            list.add(r);
                            item++;
                            // insert a native ad placeholder after every native_count posts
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
                                }
                            }
                        }
                        binding.rv.setVisibility(View.VISIBLE);
                        // page moves only here, so a failed or empty request is asked again with
                        // the same page number.
                        page = page + 1;
                        loading = true;
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty later page also shows the no-result layout, while the
                        // recycler's visibility is left as it was.
                        binding.shimmerlayout.setVisibility(View.GONE);
                        binding.layoutNoResult.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Status codes outside 200 to 299 are shown like an empty page.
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
}
