/*
 * Runs a search screen whose results come as one tab per content kind. onCreate sets up the
 * toolbar with an up arrow and makes the activity the search field's listener. Only a submitted
 * query does anything: it builds a fresh SearchPagerAdapter holding the query, attaches it to the
 * pager, rebuilds the tabs from it and shows both. A back press, or the up arrow, goes first to
 * the visible tab's fragment when that fragment implements IOnBackPressed, and only falls back to
 * the default when it declines. The tab order is set by the titles array and the getItem switch
 * together.
 */
package com.solvinix.babbonatale.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.ui.fragment.HtmlFragment;
import com.solvinix.babbonatale.ui.fragment.PdfFragment;
import com.solvinix.babbonatale.ui.fragment.PostFragment;
import com.solvinix.babbonatale.ui.fragment.SongFragment;
import com.solvinix.babbonatale.ui.fragment.VideoFragment;
import com.solvinix.babbonatale.ui.fragment.WallpaperFragment;
import com.solvinix.babbonatale.ui.fragment.WebFragment;
import com.solvinix.babbonatale.util.IOnBackPressed;
import com.solvinix.babbonatale.util.Method;

/**
 * Search screen: a submitted query shows one tab per post type, each tab listing that type's
 * results for the query.
 */
public class SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    SearchView searchView;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Null until the first submit; onBackPressed relies on that to skip the fragment check before
     * any results exist.
     */
    FragmentStatePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Method.supportRTL(this);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.search_here);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        searchView = findViewById(R.id.search);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        // Only submit produces results, because onQueryTextChange returns false and never searches
        // while typing.
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Taking focus off the field closes the soft keyboard so the results are not covered.
        searchView.clearFocus();
        // A new adapter per query, so every tab is made again for it.
        pagerAdapter = new SearchPagerAdapter(query);
        viewPager.setAdapter(pagerAdapter);
        // Rebuilds the tabs from the new adapter's getCount and getPageTitle, replacing any tabs
        // from an earlier query.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to the view's default handling.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sends the up arrow through onBackPressed, so a tab fragment can also consume it.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (pagerAdapter != null) {
            // Returns the fragment already shown at this position.
            Object fragment = pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            // A fragment that returns true keeps the activity open; otherwise the default back
            // press below runs.
            if (fragment instanceof IOnBackPressed && ((IOnBackPressed) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    private class SearchPagerAdapter extends FragmentStatePagerAdapter {

        private final String query;
        /**
         * Each index must match the same position in getItem, for example index 3 is the PDF title
         * and case 3 returns PdfFragment; the length also sets the tab count.
         */
        private final int[] titles = {R.string.search_text_title, R.string.search_html_title, R.string.search_web_title,
                R.string.search_pdf_title, R.string.search_video_title, R.string.search_song_title,
                R.string.search_wallpaper_title};

        SearchPagerAdapter(String query) {
            // With this mode only the visible tab's fragment reaches the resumed state, and the
            // others stay at started.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.query = query;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0, and any position outside 1 to 6, falls to the default branch and gets
            // PostFragment.
            switch (position) {
                case 1:
                    return HtmlFragment.newInstance(query);
                case 2:
                    return WebFragment.newInstance(query);
                case 3:
                    return PdfFragment.newInstance(query);
                case 4:
                    return VideoFragment.newInstance(query);
                case 5:
                    return SongFragment.newInstance(query);
                case 6:
                    return WallpaperFragment.newInstance(query);
                default:
                    return PostFragment.newInstance(query);
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }
    }
}
