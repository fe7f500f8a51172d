/*
 * Builds each photo page in code instead of from a layout: a black frame holding a SmoothImageView
 * that fills it. Arguments are read when the view is created, and the image is fetched only in
 * lazyLoad. The host activity drives the transitions and the background through the public
 * methods.
 */
package com.telnonia.aishuye.imagelib;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One page of PhotoActivity: an image on black, loaded once the page is visible.
 * Arguments: key_path the image's address, startBounds the thumbnail's place, is_trans_photo whether
 * the opening transition plays.
 */
public class PhotoFragment extends LazyFragment {
    private FrameLayout rootView;
    private SmoothImageView imageView;
    private String path;
    private boolean isTransPhoto;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are required, and all three keys are read here.
        Bundle arguments = getArguments();
        // Read as a Serializable and cast, so the path must have been stored as a String.
        path = (String) arguments.getSerializable("key_path");
        isTransPhoto = arguments.getBoolean("is_trans_photo", false);
        rootView = new FrameLayout(getContext());
        rootView.setBackgroundColor(Color.BLACK);
        imageView = new SmoothImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setStartBounds(arguments.getParcelable("startBounds"));
        rootView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        // Glide fetches path straight into the view.
        Glide.with(getContext()).load(path).into(imageView);
    }

    /**
     * The opening transition; only the page that was tapped to open plays it.
     */
    public void transformIn() {
        // Passes no listener, so nothing is notified when the transition ends.
        if (isTransPhoto && imageView != null)
            imageView.transformIn(null);
    }

    /**
     * The closing transition, then the listener; without a view yet, the listener at once.
     */
    public void transformOut(SmoothImageView.onTransformListener listener) {
        // Before createView the listener still gets STATE_OUT, so a closing screen can finish even
        // for a page that was never shown; the listener must not be null here.
        if (imageView == null) {
            listener.onTransformCompleted(SmoothImageView.Status.STATE_OUT);
            return;
        }
        imageView.transformOut(listener);
    }

    public void changeBackground(int color) {
        // Ignored before the view exists.
        if (rootView != null)
            rootView.setBackgroundColor(color);
    }
}
