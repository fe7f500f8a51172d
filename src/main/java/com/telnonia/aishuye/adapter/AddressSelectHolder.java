/*
 * Shows one address name and reports taps on it. bindData resolves the name for the level recorded
 * in the list's first entry. onClick posts the tapped index on the EventBus under the tag
 * NOTIFY_CHOOSE_LOCATION.
 */
package com.telnonia.aishuye.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.CityInfoBean;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

class AddressSelectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView addressView;
    private ArrayList<CityInfoBean.DataBean.InfoBean.ListBean> cityList;

    public AddressSelectHolder(View itemView, ArrayList<CityInfoBean.DataBean.InfoBean.ListBean> cityList) {
        super(itemView);
        this.cityList = cityList;
        addressView = (TextView) itemView.findViewById(R.id.tv_address);
    }

    public void bindData(int position) {//position指的是第几个具体的内容。
        // Mirrors the adapter's item-count lookup, so position indexes the same sublist that was
        // counted there.
        int addressType = cityList.get(0).getAddressType();
        int provincePosition = cityList.get(0).getProvincePosition();
        int cityPosition = cityList.get(0).getCityPosition();
        String name = "";
        switch (addressType) {
            case 0://省级
                name = cityList.get(position).getName();
                addressView.setText(name);
                break;
            case 1://市级
                name = cityList.get(provincePosition).getChildren().get(position).getName();
                addressView.setText(name);
                break;
            case 2://县级
                name = cityList.get(provincePosition).getChildren().get(cityPosition).getChildren().get(position).getName();
                addressView.setText(name);
                break;
        }
        // The position is stored as a tag because this one listener serves the row. An unknown
        // level leaves the text unchanged but still sets the tag.
        addressView.setOnClickListener(this);
        addressView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // The event carries only the index within the current level, so receivers must resolve it
        // against the same list and level.
        int position = (int) v.getTag();
        EventBus.getDefault().post(position, "NOTIFY_CHOOSE_LOCATION");
    }


}
