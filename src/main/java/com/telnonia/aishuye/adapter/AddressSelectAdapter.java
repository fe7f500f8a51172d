/*
 * Lists one level of a province, city and county tree for an address picker. Each row gets an
 * AddressSelectHolder that shares the same list. The level and the chosen province and city
 * indexes are read from the list's first entry on every call, so changing that entry and
 * refreshing switches the level shown.
 */
package com.telnonia.aishuye.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.CityInfoBean;

import java.util.ArrayList;

public class AddressSelectAdapter extends RecyclerView.Adapter {

    private ArrayList<CityInfoBean.DataBean.InfoBean.ListBean> cityList;

    public AddressSelectAdapter(ArrayList<CityInfoBean.DataBean.InfoBean.ListBean> chooseLabelList) {
        this.cityList = chooseLabelList;
    }

    @Override
    public int getItemCount() {
        // Requires a non-empty list. Level 0 counts provinces, level 1 counts the chosen
        // province's cities, and level 2 counts that city's counties; any other level yields zero
        // rows.
        int addressType = cityList.get(0).getAddressType();
        int provincePosition = cityList.get(0).getProvincePosition();
        int cityPosition = cityList.get(0).getCityPosition();
        int size = 0;
        switch (addressType) {
            case 0:
                size = cityList.size();
                break;
            case 1:
                size = cityList.get(provincePosition).getChildren().size();
                break;
            case 2:
                size = cityList.get(provincePosition).getChildren().get(cityPosition).getChildren().size();
                break;
        }
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AddressSelectHolder) holder).bindData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_textview, viewGroup, false);
        // Every holder refers to this same list, so it resolves row names against the level stored
        // in the list's current first entry.
        return new AddressSelectHolder(layoutView, cityList);
    }

}
