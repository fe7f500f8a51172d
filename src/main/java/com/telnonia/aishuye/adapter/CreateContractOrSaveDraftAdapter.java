/*
 * Shows contract page images in a list and loads each one with Glide, resizing its view's height
 * to match the image's aspect ratio at the view's width. It counts successes and failures across
 * all rows. It posts a "NOTIFY_COMPLETE_LOAD_PIC" EventBus event with false once every image has
 * loaded, or with true once the shared failure budget runs out.
 */
package com.telnonia.aishuye.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ContractPicUrlBean;
import com.telnonia.aishuye.util.LogUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class CreateContractOrSaveDraftAdapter extends BaseQuickAdapter<ContractPicUrlBean, BaseViewHolder> {
    /**
     * totalCount is set once from the initial list size; loadedCount goes up once for each
     * successful load, and reaching totalCount signals completion.
     */
    int totalCount, loadedCount;
    private List<ContractPicUrlBean> picUrls;
    /**
     * Shared by all images, not kept per URL, so one failing image can use up the whole retry
     * budget.
     */
    private int failedCount;

    public CreateContractOrSaveDraftAdapter(@LayoutRes int layoutResId, @Nullable List<ContractPicUrlBean> data) {
        super(layoutResId, data);
        // The count is taken only here, so later changes to the adapter's data do not change the
        // completion target.
        totalCount = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractPicUrlBean item) {
        ImageView imageView = helper.getView(R.id.iv_contract_pic);
        loadPic(item.getPicUrl(), imageView);
    }


    /**
     * Starts a load with the source image cached on disk; on failure it calls itself again for the
     * same URL and view.
     */
    public void loadPic(final String url, final ImageView imageView) {
        Glide.with(App.getInstance()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        //载入失败
                        failedCount++;
                        // Logged on every failed attempt, including the ones that are retried.
                        LogUtils.log("loadIntoUseFitWidth onException: " + url);
                        // The budget is three failures per image across the whole list: with
                        // totalCount 4, failures 1 to 12 retry and the 13th posts true.
                        if (failedCount <= totalCount * 3) {
                            loadPic(url, imageView);
                        } else {
                            EventBus.getDefault().post(true, "NOTIFY_COMPLETE_LOAD_PIC");
                        }
                        // Returning false lets Glide go on with its default failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        ImageView.ScaleType scaleType = imageView.getScaleType();
                        // FIT_XY stretches the drawable to the resized bounds computed below.
                        if (scaleType != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        final int vW = imageView.getWidth();
                        // Height is scaled to the view's current width; for example, width 1080
                        // with a 540x800 image gives scale 2.0 and height 1600.
                        final float scale = (float) vW / (float) resource.getIntrinsicWidth();
                        final int vH = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = vH;
                        imageView.setLayoutParams(params);
                        // Every success counts, including loads started by a retry.
                        loadedCount++;
                        if (loadedCount == totalCount) {
                            //全部载入完毕
                            EventBus.getDefault().post(false, "NOTIFY_COMPLETE_LOAD_PIC");
                        }
                        // Returning false lets Glide set the drawable into the ImageView itself.
                        return false;
                    }
                })
                .into(imageView);
    }
}
