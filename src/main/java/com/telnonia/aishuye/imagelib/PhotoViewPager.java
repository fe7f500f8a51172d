/*
 * A plain ViewPager subclass with the two standard constructors, so it can be built in code or
 * inflated from XML.
 */
package com.telnonia.aishuye.imagelib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo preview's ViewPager, one PhotoFragment a page.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
