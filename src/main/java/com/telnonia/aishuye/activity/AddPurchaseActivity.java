/*
 * Hosts a three-page, non-swiping purchase entry screen in which each page is an
 * AddPurchaseFragment told its position through the TAB_POSITION argument. loadData2 builds the
 * pager adapter and opens the page passed in the intent, and the three header buttons switch pages
 * through selectTab. fragmentMap is the shared index of live pages. The keyboard listener uses it
 * to hide or show each page's bottom bar. Back handling uses it to ask the current page for
 * unsaved data and, if there is any, shows a confirm dialog before leaving.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.fragment.AddPurchaseFragment;
import com.telnonia.aishuye.util.NoScrollViewPager;

import java.util.HashMap;

/**
 * Description: 新增采购单
 */
public class AddPurchaseActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_left_button)
    TextView mTvLeftButton;
    @BindView(R.id.tv_middle_button)
    TextView mTvMiddleButton;
    @BindView(R.id.tv_right_button)
    TextView mTvRightButton;
    @BindView(R.id.no_scroll_view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;

    /**
     * Filled by getFragment and by the pages the manager restores, keyed by page position 0..2.
     */
    private HashMap<Integer, Fragment> fragmentMap = new HashMap<>();
    private int tabPosition;//要显示的tab位置
    private Dialog quitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_purchase;
    }

    @Override
    protected void initImmersionBar() {
        // When the keyboard is shown, only the visible page's bottom bar is hidden. When it is
        // hidden, every known page's bar is shown again, which also restores a page the user left
        // while its bar was hidden. A null map entry is skipped.
        ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopKeyboard, int keyboardHeight) {
                if (isPopKeyboard) {
                    //弹出了键盘
                    AddPurchaseFragment fragment = (AddPurchaseFragment) fragmentMap.get(mViewPager.getCurrentItem());
                    if (fragment != null) {
                        fragment.setBottomViewVisibility(View.GONE);
                    }
                } else {
                    //键盘收回
                    for (Integer key : fragmentMap.keySet()) {
                        AddPurchaseFragment fragment = (AddPurchaseFragment) fragmentMap.get(key);
                        if (fragment != null) {
                            fragment.setBottomViewVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }).init();
    }

    @Override
    public void loadData2() {
        // Defaults to page 0 when the intent has no such extra.
        tabPosition = getIntent().getIntExtra("TAB_POSITION", 0);
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Reached only when the fragment manager has no fragment for this position yet.
                return getFragment(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The manager may hand back a restored fragment instead of calling getItem.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Recording the result here keeps fragmentMap pointing at the instance actually
                // displayed, whether it was just created or restored.
                fragmentMap.put(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
        mViewPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every page alive once it is created, so the entries
        // in fragmentMap stay attached while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        selectTab(tabPosition);
    }

    //切换tab
    private void selectTab(int clickPosition) {
        hideSoftInput();
        // For positions 0..2 exactly one header button is marked selected; for example,
        // clickPosition 1 selects only the middle button.
        mTvLeftButton.setSelected(clickPosition == 0);
        mTvMiddleButton.setSelected(clickPosition == 1);
        mTvRightButton.setSelected(clickPosition == 2);
        mViewPager.setCurrentItem(clickPosition);
    }

    @OnClick({R.id.iv_back, R.id.tv_left_button, R.id.tv_middle_button, R.id.tv_right_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                onBackPressed();
                break;
            case R.id.tv_left_button:
                // Tapping the button of the page already shown returns early, skipping selectTab
                // and its hideSoftInput call.
                if (mViewPager.getCurrentItem() == 0) {
                    return;
                }
                selectTab(0);
                break;
            case R.id.tv_middle_button:
                if (mViewPager.getCurrentItem() == 1) {
                    return;
                }
                selectTab(1);
                break;
            case R.id.tv_right_button:
                if (mViewPager.getCurrentItem() == 2) {
                    return;
                }
                selectTab(2);
                break;
        }
    }

    /**
     * Returns the cached page when one exists, so repeated calls for the same position yield one
     * instance. Otherwise it creates a page carrying its position as TAB_POSITION and caches it.
     */
    public Fragment getFragment(int position) {
        if (fragmentMap.get(position) != null) {
            return fragmentMap.get(position);
        }
        Fragment fragment = new AddPurchaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_POSITION", position);
        fragment.setArguments(bundle);
        fragmentMap.put(position, fragment);
        return fragment;
    }

    //当前fragment中是否有新增商品
    private boolean isCurrentFragmentDirty() {
        // Returns false when no page is known for the current position, so back then proceeds
        // normally.
        AddPurchaseFragment fragment = (AddPurchaseFragment) fragmentMap.get(mViewPager.getCurrentItem());
        if (fragment != null) {
            return fragment.hasUnsavedData();
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The back arrow also lands here through onViewClicked, so both ways out get the same
        // unsaved-data check.
        if (isCurrentFragmentDirty()) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    //当当前fragment中有新增商品，退出时询问用户是否退出
    private void showQuitDialog() {
        // A second back press while the dialog is up does nothing.
        if (quitDialog != null && quitDialog.isShowing()) {
            return;
        }
        // The dialog is built once and kept until one of its buttons nulls the field. If it is
        // dismissed any other way, the same instance is shown again next time.
        if (quitDialog == null) {
            //使用自定义的Dialog
            quitDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = quitDialog.getWindow();
            window.setContentView(createQuitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        quitDialog.show();
    }

    private View createQuitDialogView() {
        View contentView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_quit_add);
        TextView tv = contentView.findViewById(R.id.tv_left_button);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quit: the dialog is dismissed before finish so it does not outlive the activity,
                // and finish is called directly so onBackPressed's check does not run again.
                quitDialog.dismiss();
                quitDialog = null;
                hideSoftInput();
                finish();
            }
        });
        tv = contentView.findViewById(R.id.tv_right_button);
        tv.setText(R.string.go_on_edit);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep editing: nulling the field makes the next back press build a fresh dialog
                // and view.
                quitDialog.dismiss();
                quitDialog = null;
            }
        });
        return contentView;
    }
}
