/*
 * Shows a paged list of posts fetched with the "pdf" type for the query given to newInstance, with
 * ad placeholder items inserted between them. onCreateView binds the adapter to the shared list
 * and loads page 0. The scroll listener and swipe-to-refresh then call loadPost for further pages
 * or a fresh start. loadPost clears loading for the length of a request, and each reply or failure
 * sets it again. Replies to a request that a refresh has replaced are dropped by comparing against
 * postCall.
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
import com.solvinix.babbonatale.databinding.FragmentPdfBinding;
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

public class PdfFragment extends Fragment {

    private static final String ARG_QUERY = "query";
    private String query;
    private FragmentPdfBinding binding;
    private PostAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private Activity activity;
    /**
     * page is the index the next request asks for, count is the number of bottom hits since the
     * last refresh, and item is the number of posts added since the last placeholder.
     */
    private int page = 0, count, item;
    private boolean loading = true;
    /** The newest page request: a reply to an older one, sent before a refresh, is dropped. */
    private Call<List<PostResponse>> postCall;
    /**
     * This same object is given to the adapter, so pages are added in place and the reference is
     * never reassigned.
     */
    private List<PostResponse> list = new ArrayList<>();
    private List<CatResponse> catlist = new ArrayList<>();
    private Pref pref;

    public PdfFragment() {
    }

    /**
     * The query is kept in the arguments bundle, which survives the framework recreating the
     * fragment through the no-argument constructor.
     */
    public static PdfFragment newInstance(String query) {
        PdfFragment fragment = new PdfFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // If no arguments were set, query stays null and the request is sent with null.
            query = getArguments().getString(ARG_QUERY);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentPdfBinding.inflate(inflater, container, false);
        activity = getActivity();
        Method.supportRTL(activity);
        pref = new Pref(activity);
        binding.rv.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        binding.rv.setLayoutManager(linearLayoutManager);


        // The adapter reads list directly; new items are shown once notifyDataSetChanged runs.
        adapter = new PostAdapter(activity, list, "main");
        binding.rv.setAdapter(adapter);

        initScroll();

        // Offline, no request is sent, so loading stays true and page stays 0 until a swipe
        // refresh calls loadPost.
        if (App2.hasNetwork()) {
            loadPost();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // rv is hidden while the shimmer shows, so the emptied list stays out of sight until
            // the new first page is notified to the adapter.
            binding.rv.setVisibility(View.GONE);
            binding.shimmerlayout.setVisibility(View.VISIBLE);
            // page and count go back to 0 but item keeps its value, so the ad spacing is not
            // reset.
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

            // The condition holds only when scrollY equals the child's measured height minus the
            // view's, which is the bottom edge; count still rises on hits made while a request is
            // in flight.
            if (scrollY == ((v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))) {
                count = count + 1;
                // count is reset only by a refresh, which caps scroll-triggered loads at 19 until
                // then.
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

        // Each call builds its own ApiInterface from ApiClient.
        ApiInterface api = ApiClient.createAPI().create(ApiInterface.class);

        // postCall is assigned before enqueue; after a refresh replaces it, callbacks from the
        // earlier call fail the comparison and return early.
        Call<List<PostResponse>> call = postCall = api.getPostResult(query, "pdf", page);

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
                // A failed, null or empty body leaves page as it was and loading false, so scroll
                // loads stay off until a refresh.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    for (PostResponse post : response.body()) {
                        list.add(post);
                        // The spacing continues from page to page: with a count of 4 and pages of
                        // 6 posts, page 1 gets a placeholder after post 4 and leaves item at 2, so
                        // the next one follows post 2 of page 2. If the count is 0 or less,
                        // nothing matches, since item is at least 1 here.
                        item++;
                        // Insert a native ad placeholder after every configured number of posts
                        if(item==pref.getnative_count())
                        {
                            item=0;
                            // An unlisted type adds nothing, while item has already gone back to
                            // 0.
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
                    // Only a non-empty page moves page on, so the same index is requested again
                    // after a failure.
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
                // page is untouched on failure, so the next attempt asks for the same page.
                Method.showLoadFailure(activity, binding.shimmerlayout, binding.layoutLoadMore, binding.swipeRefreshLayout);
            }
        });
    }
}
