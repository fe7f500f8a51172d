/*
 * Extends the base draggable adapter so that, in long-press mode, a long press starts a drag on
 * any row except the last one of the list held in items. setToggleDragOnLongPress picks one of two
 * listeners: a long-click listener that applies that rule, or a touch listener that starts a drag
 * as soon as the finger goes down. Either one starts a drag only while an item touch helper is
 * attached and item dragging is enabled.
 */
package com.telnonia.aishuye.dragview;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.R;

import java.util.List;

public abstract class CustomBaseItemDraggableAdapter<C,B extends  RecyclerView.ViewHolder> extends  BaseItemDraggableAdapter<C, BaseViewHolder> {
    protected  List items;
    public CustomBaseItemDraggableAdapter(List items) {
        super(items);
        // Keeps the list passed in, because the long-click listener compares each position against
        // its current size.
        this.items=items;
    }
    public CustomBaseItemDraggableAdapter(int layoutResId, List items) {
        super(layoutResId, items);
        this.items=items;
    }
    @Override
    public void setToggleDragOnLongPress(boolean enable) {
        mDragOnLongPress = enable;
        if (mDragOnLongPress) {
            mOnToggleViewTouchListener = null;
            mOnToggleViewLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag(R.id.BaseQuickAdapter_viewholder_support);
                    int itemPosition=holder.getAdapterPosition();
                    // the last item cannot be dragged
                    if (mItemTouchHelper != null && itemDragEnabled) {
                        // With five items, positions 0 to 3 may start a drag but position 4
                        // cannot, and the long press is still consumed.
                        if(itemPosition!=items.size()-1){
                            mItemTouchHelper.startDrag(holder);
                        }
                    }
                    return true;
                }
            };
        } else {
            mOnToggleViewTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The mode flag is checked again when each event arrives. Returning true on
                    // finger down consumes the touch, and every other action returns false.
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN && !mDragOnLongPress) {
                        if (mItemTouchHelper != null && itemDragEnabled) {
                            mItemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag(R.id.BaseQuickAdapter_viewholder_support));
                        }
                        return true;
                    }
                    return false;
                }
            };
            mOnToggleViewLongClickListener = null;
        }
    }

}
