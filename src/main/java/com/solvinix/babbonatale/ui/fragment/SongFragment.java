/*
 * Shows a paged list of song posts for the query the fragment was created with. Pages are
 * requested with the type "song" from page 0 upward, and native ad placeholder rows are mixed in
 * after every configured number of posts. onCreateView wires the recycler, a bottom-of-scroll
 * listener and pull-to-refresh, then asks for page 0 if App2 reports a network. loadPost and the
 * scroll listener share page, loading and count, so only one page request runs at a time. A tap on
 * a post hands the whole list to PlaySongActivity through Constant.list, after an interstitial
 * unless those are off.
 */
package com.solvinix.babbonatale.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.solvinix.babbonatale.databinding.FragmentSongBinding;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.restApi.ApiClient;
import com.solvinix.babbonatale.restApi.ApiInterface;
import com.solvinix.babbonatale.ui.activity.PlaySongActivity;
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

public class SongFragment extends Fragment {

    private FragmentSongBinding binding;

    /**
     * Puts the query in the argument bundle under ARG_QUERY; onCreate reads it back into query,
     * which every page request then sends.
     */
    public static SongFragment newInstance(String query) {
        SongFragment fragment = new SongFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_QUERY = "query";
    private String query;
    /**
     * Index of the next page to request; it goes up by one only after a non-empty successful
     * reply, and refresh sets it back to 0.
     */
    private int page = 0;
    /**
     * True when a bottom hit may start a load. An empty or unsuccessful reply leaves it false, so
     * scrolling asks for no further page until a refresh sets it again.
     */
    private boolean loading = true;
    /** The newest page request: a reply to an older one, sent before a refresh, is dropped. */
    private Call<List<PostResponse>> postCall;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows the adapter shows: posts in server order with ad placeholders between them. The
     * adapter, and Constant.list after a tap, hold this same object.
     */
    private List<PostResponse> list = new ArrayList<>();
    private PostAdapter adapter;
    private Activity activity;
    /**
     * item counts posts since the last ad placeholder and carries on across pages; count counts
     * bottom hits since the last refresh.
     */
    private int item, count;
    private Pref pref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is built without newInstance, query stays null.
        if (getArguments() != null) {
            query = getArguments().getString(ARG_QUERY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding= FragmentSongBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // The activity is captured once here and used later by the callbacks, the toast and the
        // intents.
        activity = getActivity();
        pref = new Pref(activity);
        Method.supportRTL(activity);

        binding.rv.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        binding.rv.setLayoutManager(linearLayoutManager);

        // The adapter gets the list object itself, so new rows appear by appending to list and
        // then calling notifyDataSetChanged.
        adapter = new PostAdapter(activity, list, "main");
        binding.rv.setAdapter(adapter);

        // The scroll listener is set before the first load; reaching the bottom early asks for
        // nothing until that page has arrived.
        initScroll();

        // Without a network no request is made at start; pull-to-refresh still calls loadPost
        // without this check.
        if (App2.hasNetwork()) {
            loadPost();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }

        binding.rv.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rv, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // An ad placeholder row (id 0) has no song to open.
                if (list.get(position).getId() == 0) return;

                if (!App2.pref.getinterstitalType().equals("off")) {
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the row is tapped.
                    AdsManager.showInterstitial(requireActivity(), new AdsManager.AdEventListener() {

                        @Override
                        public void onAdClosed() {
                            // Constant.list is set to this same list object, ad rows included, so
                            // "posi" is a position in that list. The row is read when the ad
                            // closes, not when it was tapped.
                            Constant.list = list;
                            Intent intent = new Intent(activity, PlaySongActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("title", list.get(position).getTitle());
                            intent.putExtra("thumb", list.get(position).getThumb());
                            intent.putExtra("url", list.get(position).getUrl());
                            intent.putExtra("main", list.get(position).getUrl());
                            intent.putExtra("posi", position);
                            intent.putExtra("scat", list.get(position).getScat());
                            intent.putExtra("cat", list.get(position).getCat());
                            startActivity(intent);
                        }
                    });
                } else {
                    // With interstitials "off" the player opens at once, with the same extras as
                    // the ad path.
                    Constant.list = list;
                    Intent intent = new Intent(activity, PlaySongActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("title", list.get(position).getTitle());
                    intent.putExtra("thumb", list.get(position).getThumb());
                    intent.putExtra("url", list.get(position).getUrl());
                    intent.putExtra("main", list.get(position).getUrl());
                    intent.putExtra("posi", position);
                    intent.putExtra("scat", list.get(position).getScat());
                    intent.putExtra("cat", list.get(position).getCat());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Refresh shows the shimmer in place of the recycler and starts again from page 0. The
        // cleared list is not announced to the adapter here; the recycler stays hidden until a
        // later successful page calls notifyDataSetChanged.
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

    private void loadPost() {
        // No other page is asked for until this one has arrived.
        loading = false;
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        // The new call is stored in postCall before it is enqueued, so any earlier call still in
        // flight fails the identity check in both callbacks.
        Call<List<PostResponse>> call = postCall = apiInterface.getPostResult(query,"song", page);

        call.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                // The check comes before any view is touched, so a dropped reply changes neither
                // the rows nor the status views.
                if (call != postCall) return;
                // All status views are hidden first; the branches below then show either the rows
                // or the no-result layout.
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.layoutNoInternet.setVisibility(View.GONE);
                binding.loader.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.layoutNoResult.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null && !response.body().isEmpty()) {
                        // With native_count 3 and type "admob", posts a b c d give rows a b c ad
                        // d, leaving item at 1 for the next page. A type other than the three
                        // cases resets item but adds no row. A native_count of 0 or less is not
                        // matched, since item is at least 1 after the increment.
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
                        // An empty page, even after earlier pages, shows the no-result layout
                        // while the recycler's visibility is left as it was.
                        binding.shimmerlayout.setVisibility(View.GONE);
                        binding.layoutNoResult.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A reply whose status is outside 200 to 299 is shown the same way as an empty
                    // page.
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

    private void initScroll() {
        // Runs on every scroll change. Only an offset exactly equal to the content height minus
        // the view height counts as the bottom: for content 3000 px tall in a 1000 px view, that
        // is scrollY 2000.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {

          if (scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                // count rises on each bottom hit, including hits while a load is still running, so
                // those hits also use up the limit.
                count++;
                // Only the first 19 bottom hits since the last refresh trigger a load.
                if (count < 20) {
                    if (loading) {
                        binding.layoutLoadMore.setVisibility(View.VISIBLE);
                        Toast.makeText(activity,"loading....",Toast.LENGTH_SHORT).show();
                        loadPost();
                    }
                }
            }
        });
    }
}
