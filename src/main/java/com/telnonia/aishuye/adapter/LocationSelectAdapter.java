/*
 * Draggable list adapter over CityInfoBean items whose convert writes nothing, so each row shows
 * only what its layout contains.
 */
package com.telnonia.aishuye.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.bean.CityInfoBean;

import java.util.List;

public class LocationSelectAdapter extends BaseItemDraggableAdapter<CityInfoBean, BaseViewHolder> {

    public LocationSelectAdapter( int layoutResId, List<CityInfoBean> dataList) {
        super(layoutResId, dataList);
    }

    /**
     * Empty: no item data reaches the row views.
     */
    @Override
    protected void convert(BaseViewHolder helper, CityInfoBean item) {

    }
}
