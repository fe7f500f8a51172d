/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): what the refresh layout
 * asks of a header or footer.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The layout here calls only these members. Parts are never told how far the pull has gone,
 * whereas SmartRefreshLayout reports it through onMoving.
 */
public interface RefreshInternal {

    /** The view that the layout shows above (header) or below (footer) its content. */
    @NonNull
    View getView();

    /** Translate: the view moves in with the content. Scale: it is stretched into the gap. */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(@ColorInt int... colors);

    /** A refresh or load has started: the part shows that it is busy. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * The refresh or load has finished: the part stops showing that it is busy. It returns how
     * long it would like to stay in sight, in ms; this stand-in hides it at once.
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
