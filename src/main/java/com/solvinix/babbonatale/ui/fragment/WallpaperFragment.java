/*
 * Shows a paged list of image posts for the query the fragment was created with, requested with
 * the type "image" from page 0 upward. Native ad placeholder rows are inserted after every
 * configured number of posts. onCreateView sets up the recycler, the bottom-of-scroll listener,
 * tap handling and pull-to-refresh, and loads page 0 when App2 reports a network. loadPost and the
 * scroll listener share page, loading and count to keep one page request in flight. A tap on a
 * post copies the non-ad rows into Constant.list and opens WallpaperDetailActivity at that post's
 * place among them.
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
import com.solvinix.babbonatale.databinding.FragmentWallpaperBinding;
import com.solvinix.babbonatale.model.CatResponse;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.restApi.ApiClient;
import com.solvinix.babbonatale.restApi.ApiInterface;
import com.solvinix.babbonatale.ui.activity.WallpaperDetailActivity;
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

public class WallpaperFragment extends Fragment {

    private FragmentWallpaperBinding binding;

    /**
     * Stores the query under ARG_QUERY; onCreate copies it into query, which every page request
     * sends.
     */
    public static WallpaperFragment newInstance(String query) {
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_QUERY = "query";
    private String query;
    /**
     * Next page index; it advances only after a non-empty successful reply and is reset to 0 by
     * refresh. The detail screen receives its current value.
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
     * Rows in server order with ad placeholders between them; the adapter holds this same object.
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
        binding = FragmentWallpaperBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The activity captured here is used later by the callbacks, the toast, the interstitial
        // and the intents.
        activity = getActivity();

        pref = new Pref(activity);

        Method.supportRTL(activity);

        binding.rv.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        binding.rv.setLayoutManager(linearLayoutManager);

        // New rows appear by appending to this shared list and then calling notifyDataSetChanged.
        adapter = new PostAdapter(activity, list, "main");
        binding.rv.setAdapter(adapter);

        initScroll();

        // Only this first load checks the network; refresh calls loadPost directly.
        if (App2.hasNetwork()) {
            loadPost();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }

        binding.rv.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rv, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // An ad placeholder row (id 0) has no wallpaper to open.
                if (list.get(position).getId() == 0) return;

                // Unless interstitials are "off", the detail screen opens only after the ad is
                // closed; both paths send the same extras. The viewer pages through the posts
                // alone: ad rows (id 0) have no thumb.
                final List<PostResponse> posts = new ArrayList<>();
                // For rows p1 p2 p3 ad p4, tapping p4 at position 4 gives posts p1 p2 p3 p4 and
                // posi 3. The copy is made at tap time, so pages loaded afterwards are not in it.
                for (PostResponse post : list) {
                    if (post.getId() != 0) posts.add(post);
                }
                if (!App2.pref.getinterstitalType().equals("off")) {
                    AdsManager.showInterstitial(activity, new AdsManager.AdEventListener() {

                        @Override
                        public void onAdClosed() {

                            // "posi" is a position among the posts, not in the list with ad rows.
                            Constant.list = posts;
                            Intent intent = new Intent(activity, WallpaperDetailActivity.class);
                            // The tapped row is read from list when the ad closes, not at tap
                            // time; the "cat" extra carries getScat.
                            intent.putExtra("title", list.get(position).getTitle());
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("thumb", list.get(position).getThumb());
                            intent.putExtra("cat", list.get(position).getScat());
                            intent.putExtra("posi",posts.indexOf(list.get(position)));
                            // "page" is the number of pages loaded so far: after pages 0 and 1 it
                            // is 2.
                            intent.putExtra("page",page);
                            startActivity(intent);
                        }
                    });
                } else {
                    Constant.list = posts;
                    Intent intent = new Intent(activity, WallpaperDetailActivity.class);
                    intent.putExtra("title", list.get(position).getTitle());
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("thumb", list.get(position).getThumb());
                    intent.putExtra("cat", list.get(position).getScat());
                    intent.putExtra("posi",posts.indexOf(list.get(position)));
                    intent.putExtra("page",page);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Refresh resets the list, page and count to 0; item keeps its value.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // The cleared list is not announced to the adapter here; the recycler stays hidden
            // until the next successful page calls notifyDataSetChanged.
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

    private void initScroll() {
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // For content 3000 px tall in a 1000 px view, only scrollY 2000 counts as the bottom.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // Hits made while a load is running also raise count; from the 20th hit since the
                // last refresh on, none loads.
                count++;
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

    private void loadPost() {
        // No other page is asked for until this one has arrived.
        loading = false;
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        // The call is stored in postCall before enqueue, so a reply to any earlier call fails the
        // identity check below.
        Call<List<PostResponse>> call = postCall = apiInterface.getPostResult(query,"image",page);

        call.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                // The check comes before any view change, so a dropped reply leaves the rows and
                // status views untouched.
                if (call != postCall) return;
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.layoutNoInternet.setVisibility(View.GONE);
                binding.loader.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.layoutNoResult.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null && !response.body().isEmpty()) {
                        // With native_count 4 and type "applovin", five posts give four posts, an
                        // ad row, then the fifth post, leaving item at 1 for the next page. An
                        // unknown type resets item without adding a row. A native_count of 0 or
                        // less is never matched.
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
