/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an adapter whose rows can be
 * reordered by dragging a toggle view, through an ItemTouchHelper that runs an
 * ItemDragAndSwipeCallback. Dragging reorders the caller's own list in place.
 */
package com.chad.library.adapter.base;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final String VIEW_HOLDER_TAG = "BaseQuickAdapter_viewholder_support";
    private static int viewHolderTagKey;

    protected int mToggleViewId = 0;
    protected ItemTouchHelper mItemTouchHelper;
    protected boolean itemDragEnabled = false;
    protected OnItemDragListener mOnItemDragListener;
    protected boolean mDragOnLongPress = true;
    protected View.OnTouchListener mOnToggleViewTouchListener;
    protected View.OnLongClickListener mOnToggleViewLongClickListener;

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * The toggle view carries its holder under the id resource BaseQuickAdapter_viewholder_support,
     * which the app's resources hold; the toggle listeners read it back from there.
     */
    private static int viewHolderTagKey(View view) {
        if (viewHolderTagKey == 0) {
            viewHolderTagKey = view.getResources().getIdentifier(VIEW_HOLDER_TAG, "id", view.getContext().getPackageName());
        }
        return viewHolderTagKey;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        // Every bound row gets the drag listener here; the library leaves out header, footer,
        // empty and loading rows by their view type.
        if (mItemTouchHelper == null || !itemDragEnabled) {
            return;
        }
        View toggleView = mToggleViewId == 0 ? holder.itemView : holder.getView(mToggleViewId);
        if (toggleView == null) {
            return;
        }
        toggleView.setTag(viewHolderTagKey(toggleView), holder);
        if (mDragOnLongPress) {
            toggleView.setOnLongClickListener(mOnToggleViewLongClickListener);
        } else {
            toggleView.setOnTouchListener(mOnToggleViewTouchListener);
        }
    }

    /** Lets rows be dragged from the view with toggleViewId, on a long press or on touch down. */
    public void enableDragItem(ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        itemDragEnabled = true;
        mItemTouchHelper = itemTouchHelper;
        mToggleViewId = toggleViewId;
        setToggleDragOnLongPress(dragOnLongPress);
    }

    public void disableDragItem() {
        itemDragEnabled = false;
        mItemTouchHelper = null;
    }

    /** Rows are never swiped away in this stand-in: it offers no way to enable swiping. */
    public void disableSwipeItem() {
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    public void setToggleDragOnLongPress(boolean longPressEnabled) {
        mDragOnLongPress = longPressEnabled;
        if (mDragOnLongPress) {
            mOnToggleViewTouchListener = null;
            mOnToggleViewLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemTouchHelper != null && itemDragEnabled) {
                        mItemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag(viewHolderTagKey(v)));
                    }
                    return true;
                }
            };
        } else {
            mOnToggleViewLongClickListener = null;
            mOnToggleViewTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mItemTouchHelper != null && itemDragEnabled) {
                        mItemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag(viewHolderTagKey(v)));
                        return true;
                    }
                    return false;
                }
            };
        }
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        mOnItemDragListener = onItemDragListener;
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && itemDragEnabled) {
            // Reports the raw adapter position, here and at drag end; the library reports it minus
            // the header count.
            mOnItemDragListener.onItemDragStart(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    /** Moves the dragged row to the target's place in the list, one step at a time. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Positions here are raw adapter positions, and only NO_POSITION is rejected. The library
        // subtracts the header count and checks both positions against the data size, and it tells
        // the drag listener even when it skips the move; this stub returns without telling it.
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return;
        }
        int step = from < to ? 1 : -1;
        for (int i = from; i != to; i += step) {
            Collections.swap(mData, i, i + step);
        }
        notifyItemMoved(from, to);
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragEnd(viewHolder, viewHolder.getAdapterPosition());
        }
    }
}
