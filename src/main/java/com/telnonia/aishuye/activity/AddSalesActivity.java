/*
 * Runs a three-page sales-entry screen. A NoScrollViewPager holds three AddSalesFragment pages,
 * and each page gets its index as the "TAB_POSITION" argument. Three header buttons switch pages
 * through selectTab. fragmentMap, keyed by page index, is the state shared by the pager adapter,
 * the keyboard listener, the back-button check and getFragment. Pressing back or the back icon
 * asks only the visible page whether it holds unsaved data. If it does, a confirm dialog, built on
 * first use, lets the user leave through finish() or keep editing.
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
import com.telnonia.aishuye.fragment.AddSalesFragment;
import com.telnonia.aishuye.util.NoScrollViewPager;

import java.util.HashMap;

/**
 * Description: 新增销售单
 *
 */
public class AddSalesActivity extends BaseActivity {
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
     * Index read from the launching intent in loadData2 and used once, to pick the first page
     * shown.
     */
    private int tabPosition;
    /**
     * Maps page index (0 to 2) to its fragment. getFragment writes it, and so does
     * instantiateItem, so the map ends up holding the instance the pager actually displays.
     */
    private HashMap<Integer, Fragment> fragmentMap = new HashMap<>();
    private Dialog exitDialog;// 提示退出的弹框

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // When the keyboard opens, only the visible page hides its bottom view.
                        // When it closes, every cached page shows it again, so a page left while
                        // the keyboard was up is restored too.
                        if (isPopup) {// 表示弹出键盘
                            //隐藏底部tab view
                            AddSalesFragment fragment = (AddSalesFragment) fragmentMap.get(mViewPager.getCurrentItem());
                            if (fragment != null) {
                                fragment.setBottomViewVisibility(View.GONE);
                            }
                        } else {// 表示收起键盘
                            //显示底部tab view
                            for (Integer key : fragmentMap.keySet()) {
                                AddSalesFragment fragment = (AddSalesFragment) fragmentMap.get(key);
                                if (fragment != null) {
                                    fragment.setBottomViewVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                })
                .init();
    }

    @Override
    public void loadData2() {
        // A missing extra gives page 0. A value outside 0 to 2 leaves all three header buttons
        // unselected in selectTab.
        tabPosition = getIntent().getIntExtra("TAB_POSITION", 0);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return getFragment(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The manager may hand back a restored fragment instead of calling getItem.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Overwriting the entry keeps fragmentMap on the live fragment. Without it, the
                // keyboard and unsaved-data checks would reach an instance the pager never shows.
                fragmentMap.put(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                // Must stay at 3 to match the three header buttons and the position checks in
                // onViewClicked and selectTab.
                return 3;
            }
        });
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not tear down a page that fragmentMap still points to.
        mViewPager.setOffscreenPageLimit(2);
        selectTab(tabPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sales;
    }

    @Override
    public void onBackPressed() {
        // Only the current page is asked, so edits on another page do not bring up the dialog.
        if (hasUnsavedChanges()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_left_button, R.id.tv_middle_button, R.id.tv_right_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                onBackPressed();
                break;
            case R.id.tv_left_button:
                // Tapping the tab already shown does nothing, which also skips the keyboard hide
                // in selectTab.
                if (mViewPager.getCurrentItem() != 0) {
                    selectTab(0);
                }
                break;
            case R.id.tv_middle_button:
                if (mViewPager.getCurrentItem() != 1) {
                    selectTab(1);
                }
                break;
            case R.id.tv_right_button:
                if (mViewPager.getCurrentItem() != 2) {
                    selectTab(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the cached fragment for a page, or creates one, tags it with its index and caches
     * it. For example, position 1 yields a fragment whose arguments hold TAB_POSITION 1.
     */
    public Fragment getFragment(int position) {
        if (fragmentMap.get(position) != null) {
            return fragmentMap.get(position);
        }
        Fragment fragment = new AddSalesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_POSITION", position);
        fragment.setArguments(bundle);
        fragmentMap.put(position, fragment);
        return fragment;
    }

    private void selectTab(int position) {
        hideSoftInput();
        // For positions 0 to 2, exactly one of the three buttons ends up selected.
        mTvLeftButton.setSelected(position == 0);
        mTvMiddleButton.setSelected(position == 1);
        mTvRightButton.setSelected(position == 2);
        mViewPager.setCurrentItem(position);
    }

    /**
     * 检查是否有未保存的数据
     */
    private boolean hasUnsavedChanges() {
        // The cast relies on every page being an AddSalesFragment, which getFragment ensures. The
        // method returns false when the current page has not been created yet.
        AddSalesFragment fragment = (AddSalesFragment) fragmentMap.get(mViewPager.getCurrentItem());
        if (fragment != null) {
            return fragment.hasUnsavedData();
        }
        return false;
    }

    /**
     * 退出添加/编辑 提示框
     */
    private void showExitDialog() {
        // Stops a second show when back is pressed while the dialog is already up.
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        // The dialog is built once and reused until one of its buttons clears the field.
        // Dismissing it any other way keeps the same instance and view for the next back press.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = exitDialog.getWindow();
            window.setContentView(createExitDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
        }
        exitDialog.show();
    }

    private View createExitDialogView() {
        View shareView = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView tvContent = shareView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_quit_add);

        View leftButton = shareView.findViewById(R.id.tv_left_button);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls finish() directly instead of onBackPressed, so the unsaved-data check does
                // not run again and the edits are dropped.
                exitDialog.dismiss();
                exitDialog = null;
                hideSoftInput();
                finish();
            }
        });
        TextView rightButton = shareView.findViewById(R.id.tv_right_button);
        rightButton.setText(R.string.go_on_edit);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field makes the next showExitDialog build a fresh dialog and view.
                exitDialog.dismiss();
                exitDialog = null;
            }
        });
        return shareView;
    }
}
