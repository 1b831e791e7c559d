/*
 * FragmentPagerAdapter backed by a fixed list of four fragments, created once together with the
 * adapter. getItem returns the same instance for a position every time, and the list order gives
 * the page order, from Home at 0 to Download at 3.
 */
package com.i.love.india.punjabivideostatus.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.video.favourites.DownloadFragment;
import app.video.favourites.FavouritesFragment;
import app.video.favourites.HomeFragment;
import app.video.favourites.TrendingFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The four pages of MainActivity: Home, Trending, Favourites, Download, in that order.
 */
public class VideoPagerAdapter extends FragmentPagerAdapter {
    /**
     * Positions index straight into this list, so reordering it changes which page each position
     * shows.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(
            new HomeFragment(), new TrendingFragment(), new FavouritesFragment(), new DownloadFragment()));

    public VideoPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
