/*
 * Shows contract pictures in a draggable list whose last entry acts as the add button. Each
 * picture row shows its one-based number and a delete icon, while the last row shows neither and
 * loads the add drawable when its URL is empty. Taps on delete and on the row root go to the
 * host's child click listener, with delete registered only on picture rows.
 */
package com.telnonia.aishuye.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ContractPicUrlBean;
import com.telnonia.aishuye.dragview.CustomBaseItemDraggableAdapter;
import com.telnonia.aishuye.util.StringUtil;

import java.util.List;

public class CreateContractByPicAdapter extends CustomBaseItemDraggableAdapter<ContractPicUrlBean, BaseViewHolder> {
    /**
     * The list given to the constructor; its size marks which position is the trailing add slot.
     */
    private List<ContractPicUrlBean> picUrls;

    public CreateContractByPicAdapter(List<ContractPicUrlBean> data) {
        super(R.layout.item_create_contract_by_pic, data);
        picUrls = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractPicUrlBean item) {
        String picUrl = item.getPicUrl();
        ImageView ivContractPic = helper.getView(R.id.iv_contract_pic);
        int position = helper.getAdapterPosition();
        // With two pictures and the add slot, positions 0 and 1 show "1" and "2" and a delete
        // icon, while position 2 hides both.
        helper.setVisible(R.id.tv_num, !(position == picUrls.size() - 1));
        // 删除图标
        helper.setVisible(R.id.iv_del, !(position == picUrls.size() - 1));
        // A last entry with a non-empty URL falls through to the else branch and is loaded as a
        // picture, though its number and delete icon stay hidden.
        if (StringUtil.isNullOrEmpty(picUrl) && position == picUrls.size() - 1) {
            Glide.with(App.getInstance()).load(Integer.valueOf(R.drawable.xjht_icon_add_yellow))
                    .crossFade()
                    .into(ivContractPic);
        } else {
            Glide.with(App.getInstance()).load(picUrl)
                    .crossFade()
                    .into(ivContractPic);
            helper.setText(R.id.tv_num, String.valueOf(position + 1));
            // 图片删除：必须放在else里面
            helper.addOnClickListener(R.id.iv_del);
        }
        // item
        helper.addOnClickListener(R.id.rl_root_view);
    }

}
