/*
 * Shows metering units in two tabs, single and multi, in a pager whose two pages are
 * MeteringFragment instances told their tab position, and decides whether the add button is shown.
 * selectTab() keeps the tab labels' selected state and the pager page in step. updateAddButton()
 * reads those selected states and the permission kept in the shared static
 * MainActivity.invUnitNewAuth, which loadPermission() fills from the server. The add button posts
 * an event on the single tab and opens the multi-unit editor on the multi tab.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PermissionBean;
import com.telnonia.aishuye.callback.CustomSuccessTokenCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.fragment.MeteringFragment;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.NoScrollViewPager;
import com.lzy.okgo.model.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

/**
 * 修改单次计量单位,多次计量单位
 */
public class MeteringActivity extends BaseActivity {

  @BindView(R.id.ll_root_view)
  LinearLayout ll_root_view;
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_single_metering)
  TextView mTvSingleMetering;
  @BindView(R.id.tv_multi_metering)
  TextView mTvMultiMetering;
  @BindView(R.id.iv_add)
  ImageView mIvAdd;
  @BindView(R.id.no_scroll_view_pager)
  NoScrollViewPager mViewPager;

  /**
   * Keyed by pager position (0 single, 1 multi) and filled lazily by getFragment(), so the adapter
   * gets the same fragment instance each time it asks for a position.
   */
  private HashMap<Integer, Fragment> fragmentCache;

  @Override
  public int getLayoutId() {
    return R.layout.activity_metering;
  }

  @Override
  public void loadData2() {
    if (MainActivity.invUnitNewAuth != null && MainActivity.invUnitNewAuth.getData().getInfo() != null) {
      //有新增权限就显示新增按钮，但是当前如果是单次计量，得判断有没有编辑单次计量单位的权限，如果有编辑权限就显示新增按钮
      updateAddButton();
    }
    //查询用户新增单次计量单位权限
    loadPermission();

    mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int i) {
        return getFragment(i);
      }

      @Override
      public int getCount() {
        return 2;
      }
    });
    // Selecting the single tab after the adapter is set moves the pager to page 0 and re-evaluates
    // the add button, or asks for permission if none is stored yet.
    selectTab(true);
  }

  private void loadPermission() {
    // The request runs on the io scheduler and its result arrives on the main thread, so accept()
    // can change views directly.
    RequestUtil.getPermission("http://api.inventory.example/api/InvUnit/HasNewAuth").subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<PermissionBean>>() {
      @Override
      public void accept(Response<PermissionBean> response) {
        if (response.body().getRet() == App.errorCode) {
          // The shared flag lets only one token refresh run at a time; if one is already under
          // way, this callback does nothing further.
          if (!App.isUpdateRequired) {
            App.isUpdateRequired = true;
            RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
              @Override
              public void onRefreshFailed() {
                App.isUpdateRequired = false;
                // On failure the flag is cleared so that a later error can start a new refresh,
                // and the broken-network tag is posted to its subscribers.
                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
              }

              @Override
              public void onRefreshSuccess() {
                App.isUpdateRequired = false;
                App.getInstance().retryRequests();

                // After a successful refresh, pending requests are retried and this permission query
                // is repeated.
                loadPermission();
              }
            });
          }
        } else {
          hideLoadingDialog(false);
          MainActivity.invUnitNewAuth = response.body();

          LogUtils.log("新增单剂量单位权限: " + App.getGson().toJson(MainActivity.invUnitNewAuth));
          updateAddButton();
        }
      }
    });
  }

  /**
   * This shows the add button on the multi tab, and on the single tab only with permission. The
   * single-tab branch reads invUnitNewAuth, so callers check it first.
   */
  private void updateAddButton() {
    // On the multi tab this only ever shows the button and never hides it. For example, switching
    // from single, where it is hidden for lack of permission, to multi makes it visible.
    if (mTvMultiMetering.isSelected() && mIvAdd.getVisibility() == View.INVISIBLE) { //当前是多次计量的时候就显示新增按钮
      mIvAdd.setVisibility(View.VISIBLE);
    } else if (mTvSingleMetering.isSelected()) { //当前是单次计量的时候必须判断有单次计量编辑权限，才显示新增按钮
      mIvAdd.setVisibility(MainActivity.invUnitNewAuth.getData().getInfo() != null
          && MainActivity.invUnitNewAuth.getData().getInfo().isHasAuth() ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @OnClick({R.id.iv_back, R.id.tv_single_metering, R.id.tv_multi_metering, R.id.iv_add})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back: {
        finish();
        break;
      }
      case R.id.iv_add: {
        // The single tab leaves adding to whoever subscribes to the NOTIFY_ADD_METERING tag, while
        // the multi tab opens its own editor activity.
        if (mTvSingleMetering.isSelected()) {
          //通知发送新增单次计量单位广播
          EventBus.getDefault().post("NOTIFY_ADD_METERING", "NOTIFY_ADD_METERING");
        } else {
          //新增多次计量单位
          startActivity(new Intent(this, AddOrEditMultiMeteringActivity.class));
        }
        break;
      }
      case R.id.tv_single_metering: {
        selectTab(true);
        break;
      }
      case R.id.tv_multi_metering: {
        selectTab(false);
        break;
      }
    }
  }

  public Fragment getFragment(int i) {
    if (fragmentCache == null) {
      fragmentCache = new HashMap<>();
    }

    if (fragmentCache.get(i) != null) {
      return fragmentCache.get(i);
    } else {
      Fragment fragment = new MeteringFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("TAB_POSITION", i);
      fragment.setArguments(bundle);

      fragmentCache.put(i, fragment);

      return fragment;
    }
  }

  private void selectTab(boolean isSingle) {
    mTvSingleMetering.setSelected(isSingle);
    mTvMultiMetering.setSelected(!isSingle);

    mViewPager.setCurrentItem(isSingle ? 0 : 1);

    // With no stored permission info, updateAddButton() is skipped because its single-tab branch
    // dereferences it. The query then fills it in and updates the button itself.
    if (MainActivity.invUnitNewAuth != null && MainActivity.invUnitNewAuth.getData().getInfo() != null) {
      updateAddButton();
    } else {
      loadPermission();
    }
  }
}
