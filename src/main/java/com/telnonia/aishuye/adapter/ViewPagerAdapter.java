/*
 * Supplies a ViewPager with a list of prebuilt page views. instantiateItem adds the view at the
 * requested position to the container and returns that same view as the page key. destroyItem
 * removes it, and isViewFromObject matches keys to views by identity.
 */
package com.telnonia.aishuye.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        if(views != null) {
            return views.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        // Returning the view itself as the key is what lets the identity check in isViewFromObject
        // match pages.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
