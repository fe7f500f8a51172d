/*
 * Draws a divider after each item of a RecyclerView and reserves the space it needs.
 * getItemOffsets and onDraw both ask dividerSize, so the gap an item gets and the strip painted in
 * it are the same size. dividerSize consults the visibility factory first and the size factory
 * only for dividers that are shown. The Builder sets only size and visibility; drawable and margin
 * always come from the defaults. addTo attaches the decoration to a list.
 */
package com.telnonia.aishuye.util.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.util.divider.factories.DrawableFactory;
import com.telnonia.aishuye.util.divider.factories.MarginFactory;
import com.telnonia.aishuye.util.divider.factories.SizeFactory;
import com.telnonia.aishuye.util.divider.factories.VisibilityFactory;

/**
 * Divider for linear lists: one after each item, whose drawable, size, margin and visibility come
 * from the factories.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Each factory is fixed at build time; drawable and margin are always the defaults because the
     * Builder has no setters for them.
     */
    private final DrawableFactory drawableFactory;
    private final MarginFactory marginFactory;
    private final SizeFactory sizeFactory;
    private final VisibilityFactory visibilityFactory;

    private RecyclerViewDivider(Builder builder) {
        drawableFactory = DrawableFactory.getDefault(builder.context);
        marginFactory = MarginFactory.getDefault(builder.context);
        // A null builder field means its setter was never called, so the default factory is used.
        sizeFactory = builder.sizeFactory != null ? builder.sizeFactory : SizeFactory.getDefault(builder.context);
        visibilityFactory = builder.visibilityFactory != null ? builder.visibilityFactory : VisibilityFactory.getDefault();
    }

    public static Builder with(@NonNull Context context) {
        return new Builder(context);
    }

    /**
     * Removing first keeps the decoration from being added twice when addTo is called again on the
     * same list.
     */
    public void addTo(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    /**
     * Only a LinearLayoutManager reports its orientation; any other manager, or none, is treated
     * as vertical.
     */
    private static int orientation(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).getOrientation() : RecyclerView.VERTICAL;
    }

    /**
     * The divider's size after the item at position, or 0 when it is hidden. VisibilityFactory
     * takes the item count as its first argument; LastItemInvisible gives SHOW_NONE for the last
     * position. Only SHOW_ALL draws: in a linear list every item is a group of one, so the other
     * modes leave nothing to draw after it.
     */
    private int dividerSize(RecyclerView parent, int position, int itemCount) {
        // NO_POSITION is returned for a view whose adapter position isn't known, such as one being
        // removed; such a view gets no gap and no drawing.
        if (position == RecyclerView.NO_POSITION
                || visibilityFactory.getVisibility(itemCount, position) != VisibilityFactory.SHOW_ALL)
            return 0;
        int orientation = orientation(parent);
        Drawable drawable = drawableFactory.getDrawable(orientation, position);
        return sizeFactory.getSize(drawable, orientation, itemCount, position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The offset goes below each item in a vertical list and to its right in a horizontal one;
        // with size 2, a vertical item gets outRect (0,0,0,2), the 2-pixel gap that onDraw paints
        // into.
        int size = dividerSize(parent, parent.getChildAdapterPosition(view), state.getItemCount());
        if (orientation(parent) == RecyclerView.VERTICAL)
            outRect.set(0, 0, 0, size);
        else
            outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int orientation = orientation(parent);
        // Only the children currently attached to the list are visited, so only on-screen dividers
        // are drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int size = dividerSize(parent, position, state.getItemCount());
            // A size of zero or less means hidden or nothing to draw, so the drawable and margin
            // are not even fetched.
            if (size <= 0)
                continue;
            Drawable drawable = drawableFactory.getDrawable(orientation, position);
            // The margin shortens the divider at both ends across the item; a vertical item
            // spanning x 0 to 300 with margin 16 gets a strip from x 16 to 284.
            int margin = marginFactory.getMargin(orientation, position);
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the translation keeps the divider attached to an item while it is
                // animated or moved.
                int top = child.getBottom() + (int) child.getTranslationY();
                drawable.setBounds(child.getLeft() + margin, top, child.getRight() - margin, top + size);
            } else {
                int left = child.getRight() + (int) child.getTranslationX();
                drawable.setBounds(left, child.getTop() + margin, left + size, child.getBottom() - margin);
            }
            drawable.draw(c);
        }
    }

    /**
     * Collects the optional settings; fields left null fall back to defaults in the constructor.
     */
    public static class Builder {
        private final Context context;
        private SizeFactory sizeFactory;
        private VisibilityFactory visibilityFactory;

        Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Every shown divider gets this same size, whatever the drawable's own size.
         */
        public Builder size(int size) {
            sizeFactory = SizeFactory.fixed(size);
            return this;
        }

        /**
         * Chooses a visibility factory that hides the divider after the last position.
         */
        public Builder hideLastDivider() {
            visibilityFactory = VisibilityFactory.getLastItemInvisible();
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(this);
        }
    }
}
