/*
 * Full-screen image viewer. launch packs a list of ThumbViewInfo, a start position, a title and a
 * view-only flag into an intent and starts the activity for a result. onCreate binds the views,
 * reads those extras in initData and builds one PhotoFragment per image, then initViewPager pages
 * through the fragments. After the first layout, the current fragment plays its enter transform.
 * Back plays the exit transform and then finishes with no window animation, and the delete button
 * returns RESULT_OK with a deleteDone flag.
 */
package com.telnonia.aishuye.imagelib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.aishuye.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：  条目的详细图片界面
 */
public class PhotoActivity extends FragmentActivity {
    /**
     * The ButterKnife fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRltitleBar;
    @BindView(R.id.tv_order_name)
    TextView mTvTitle;
    @BindView(R.id.rl_del)
    RelativeLayout mRlDel;
    private PhotoViewPager viewPager;
    private int currentPosition;
    /**
     * Guards exitWithTransition so repeated back presses start only one exit transform.
     */
    private boolean isExiting = false;
    private TextView pageIndicator;
    /**
     * Null when the intent lacks the imagePaths extra; initData then finishes the activity.
     */
    private List<ThumbViewInfo> imagePaths;

    /**
     * Indexed in step with imagePaths; the pager adapter returns these same instances.
     */
    private List<PhotoFragment> fragments = new ArrayList<>();
    private Unbinder unbinder;

    static {
        // Runs once when the class loads and turns on vector drawables from resources for the
        // process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_imge_preview_photo);
        // Must come before initData, which reads the bound status bar, title and delete views.
        unbinder = ButterKnife.bind(this);
        initData();
        // A null list means initData has already called finish, so the pager is not built.
        if (imagePaths != null) {
            initViewPager();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so the activity closes only through
        // finishImmediately once the exit transform ends.
        exitWithTransition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        unbinder.unbind();
    }


    private void finishImmediately() {
        // Passing 0, 0 suppresses the window animation, since the fragment has already animated
        // the image out.
        finish();
        overridePendingTransition(0, 0);
    }

    private void initData() {
        // On API 19 and up the spacer is shown and sized to the status bar height; on older
        // versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {//判断版本是否是4.4及以上
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        // These keys must match the ones written in launch.
        imagePaths = getIntent().getParcelableArrayListExtra("imagePaths");
        currentPosition = getIntent().getIntExtra("position", 0);
        getIntent().getIntExtra("requestCode", -1);
        String titleName = getIntent().getStringExtra("titleName");
        // Defaults to true, which hides the delete button when the caller omits the flag.
        boolean isOnlyLook = getIntent().getBooleanExtra("isOnlyLook", true);
        mTvTitle.setText(titleName);
        mRlDel.setVisibility(isOnlyLook ? View.GONE : View.VISIBLE);

        if (imagePaths != null) {
            for (int i = 0; i < imagePaths.size(); i++) {
                PhotoFragment photoFragment = new PhotoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_path", imagePaths.get(i).getUrl());
                bundle.putParcelable("startBounds", imagePaths.get(i).getBounds());
                // Only the tapped image is marked: with position 2 of 5, only the fragment at
                // index 2 gets true.
                bundle.putBoolean("is_trans_photo", currentPosition == i);
                photoFragment.setArguments(bundle);
                fragments.add(photoFragment);
            }
        } else {
            this.finish();
        }
    }

    private void initViewPager() {
        viewPager = (PhotoViewPager) findViewById(R.id.viewPager);
        pageIndicator = (TextView) findViewById(R.id.ltAddDot);
        // Shows a 1-based page number: position 0 of 3 images reads "1/3".
        pageIndicator.setText(currentPosition + 1 + "/" + imagePaths.size());
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(photoPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                if (pageIndicator != null) {
                    pageIndicator.setText(position + 1 + "/" + imagePaths.size());
                }
                // Keeps currentPosition in line with the visible page.
                currentPosition = position;
                viewPager.setCurrentItem(currentPosition, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //跳转到点击过的条目的图片
        viewPager.setCurrentItem(currentPosition);
        // Waits for the first layout so the fragment's views exist before transformIn. The
        // listener removes itself, so the transform runs only once.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                PhotoFragment photoFragment = fragments.get(currentPosition);
                photoFragment.transformIn();
            }
        });

    }

    @OnClick({R.id.rl_back, R.id.rl_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.rl_del:
                // Reuses the launching intent as the result, so the caller gets back its own
                // extras plus deleteDone set to true.
                Intent data = getIntent();
                data.putExtra("deleteDone",true);
                setResult(RESULT_OK,data);
                finish();
                break;
        }
    }

    public void exitWithTransition() {
        if (isExiting) {
            return;
        }
        isExiting = true;
        int currentItem = viewPager.getCurrentItem();
        // A current item past the end of the list has no fragment to animate, so the activity
        // simply finishes.
        if (currentItem < imagePaths.size()) {
            PhotoFragment photoFragment = fragments.get(currentItem);
            pageIndicator.setVisibility(View.GONE);
            photoFragment.changeBackground(0);
            // finishImmediately is deferred until the transform reports completion.
            photoFragment.transformOut(new SmoothImageView.onTransformListener() {
                @Override
                public void onTransformCompleted(SmoothImageView.Status status) {

                    finishImmediately();
                }
            });
        } else {
            finishImmediately();
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system has no such dimension, and the height then stays
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void launch(Activity activity, ArrayList<ThumbViewInfo> imagePaths, int position, int requestCode, String titleName, boolean isOnlyLook) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putParcelableArrayListExtra("imagePaths", imagePaths);
        intent.putExtra("position", position);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("titleName", titleName);
        intent.putExtra("isOnlyLook", isOnlyLook);
        // Started for a result so the delete result reaches the caller under this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Serves the prebuilt fragments by index instead of creating new ones.
     */
    private class PhotoPagerAdapter extends FragmentPagerAdapter {
        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
