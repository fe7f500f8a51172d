/*
 * A Parcelable holder for one preview image. The Parcel constructor must read the fields in the
 * order writeToParcel writes them: url, then bounds.
 */
package com.telnonia.aishuye.imagelib;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image to preview: its address (URL or local path) and its thumbnail's place on screen (may be
 * null), handed to PhotoActivity in the Intent.
 */
public class ThumbViewInfo implements Parcelable {
    private String url;
    private Rect bounds;

    /**
     * Leaves bounds null; in this class only a parcel fills it in.
     */
    public ThumbViewInfo(String url) {
        this.url = url;
    }

    protected ThumbViewInfo(Parcel in) {
        url = in.readString();
        // Rect's class loader lets the parcel rebuild the Rect.
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public String getUrl() {
        return url;
    }

    public Rect getBounds() {
        return bounds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no flags are returned.
        return 0;
    }

    public static final Creator<ThumbViewInfo> CREATOR = new Creator<ThumbViewInfo>() {
        @Override
        public ThumbViewInfo createFromParcel(Parcel in) {
            return new ThumbViewInfo(in);
        }

        @Override
        public ThumbViewInfo[] newArray(int size) {
            return new ThumbViewInfo[size];
        }
    };
}
