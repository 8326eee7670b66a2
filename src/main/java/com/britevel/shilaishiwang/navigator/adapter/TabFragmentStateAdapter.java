/*
 * Serves a fixed, caller-supplied list of fragments to a ViewPager2. createFragment returns the
 * list entry at the requested position and getItemCount reports the list size, so the pages always
 * match the list.
 */
package com.britevel.shilaishiwang.navigator.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class TabFragmentStateAdapter extends FragmentStateAdapter{
    private List<Fragment> mFragments;
    int index=1;
    public TabFragmentStateAdapter(@NonNull FragmentManager fragmentManager,
                                   @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        mFragments = fragments;
    }

    /**
     * 返回指定位置的fragment
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already in the list rather than building a new one; the position
        // must lie in 0..size-1 or List.get throws.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Keeps the base-class item id unchanged.
        return super.getItemId(position);
    }
}
