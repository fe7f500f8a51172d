/*
 * Shows a confirmation screen after a document is saved and offers three follow-ups: view the
 * saved document, open the list of past documents, or start a new one. loadData2 copies the
 * caller's intent extras into fields. onViewClicked then picks a destination activity according to
 * which source flag is set, starts it and finishes this screen. The flags are tested in a fixed
 * order with sales as the fallback, so if several are set, the first one in the chain wins.
 */
package com.telnonia.aishuye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.common.BaseActivity;

/**
 * description：保存成功界面
 */
public class SaveSuccessActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_look_order)
    TextView mTvLookOrder;
    @BindView(R.id.tv_history_order)
    TextView mTvHistoryOrder;
    @BindView(R.id.tv_create_order)
    TextView mTvCreateOrder;

    /**
     * Id of the saved document. It is null if the caller passed no ID extra, and only the
     * view-document path forwards it.
     */
    private String mId;
    private boolean mIsFromPurchase;
    private boolean mIsFromOtherVoucher;
    private boolean mIsFromAllocation;
    private boolean mIsFromProductInStock;
    private boolean mIsFromMaterialOutStock;
    private boolean mIsFromCheckVoucher;
    /**
     * Tab index and voucher type both default to 0 when the extra is absent.
     */
    private int mTabPosition;
    private int mVoucherType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_success;
    }

    @Override
    public void loadData2() {
        // Reads the extras once at load; every flag defaults to false, so a caller that sets none
        // is routed to the sales screens.
        mId = getIntent().getStringExtra("ID");
        mTabPosition = getIntent().getIntExtra("TAB_POSITION", 0);
        mIsFromCheckVoucher = getIntent().getBooleanExtra("IS_FROM_CHECK_VOUCHER", false);
        mIsFromPurchase = getIntent().getBooleanExtra("IS_FROM_PURCHASE", false);
        mIsFromOtherVoucher = getIntent().getBooleanExtra("IS_FROM_OTHER_VOUCHER", false);
        mIsFromAllocation = getIntent().getBooleanExtra("IS_FROM_ALLOCATION", false);
        mIsFromProductInStock = getIntent().getBooleanExtra("IS_FROM_PRODUCT_IN_STOCK", false);
        mIsFromMaterialOutStock = getIntent().getBooleanExtra("IS_FROM_MATERIAL_OUT_STOCK", false);
        mVoucherType = getIntent().getIntExtra("VOUCHER_TYPE", 0);
    }

    /**
     * Back only closes this screen. Each of the other three buttons starts an activity and then
     * calls finish, so this screen leaves the back stack.
     */
    @OnClick({R.id.iv_back, R.id.tv_look_order, R.id.tv_history_order, R.id.tv_create_order})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_look_order:
                // IS_FROM_EDIT is read from the intent at click time rather than cached; when it
                // is true, viewing just closes this screen and opens nothing.
                if (getIntent().getBooleanExtra("IS_FROM_EDIT", false)) {
                    finish();
                    return;
                }
                // The order is purchase, other voucher, allocation, check voucher, product
                // in-stock, material out-stock, else sales. For example, with IS_FROM_ALLOCATION
                // true and ID "42", LookAllocationOrderActivity starts with ID "42".
                if (mIsFromPurchase) {
                    intent = new Intent(this, LookPurchaseOrderActivity.class);
                    // Only the purchase and sales view screens receive the tab position, and only
                    // the other-voucher screen receives the voucher type.
                    intent.putExtra("TAB_POSITION",mTabPosition);
                } else if (mIsFromOtherVoucher) {
                    intent = new Intent(this, LookOtherVoucherActivity.class);
                    intent.putExtra("VOUCHER_TYPE", mVoucherType);
                    intent.putExtra("IS_FROM_OTHER_VOUCHER", true);
                } else if (mIsFromAllocation) {
                    intent = new Intent(this, LookAllocationOrderActivity.class);
                }else if (mIsFromCheckVoucher) {
                    intent = new Intent(this, LookCheckVoucherActivity.class);
                }else if (mIsFromProductInStock) {
                    intent = new Intent(this, LookProductInStockActivity.class);
                }else if (mIsFromMaterialOutStock) {
                    intent = new Intent(this, LookMaterialOutStockActivity.class);
                } else {
                    intent = new Intent(this, LookSalesOrderActivity.class);
                    intent.putExtra("TAB_POSITION",mTabPosition);
                }
                // Every view branch passes the saved id on.
                intent.putExtra("ID", mId);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_history_order:
                // Same flag order as the view branch, but no ID extra is passed here or in the
                // create branch.
                if (mIsFromPurchase) {
                    intent = new Intent(this, PurchaseActivity.class);
                } else if (mIsFromOtherVoucher) {
                    intent = new Intent(this, OtherVoucherActivity.class);
                    intent.putExtra("VOUCHER_TYPE", mVoucherType);
                } else if (mIsFromAllocation) {
                    intent = new Intent(this, AllocationHistoryActivity.class);
                }else if (mIsFromCheckVoucher) {
                    intent = new Intent(this, CheckVoucherActivity.class);
                }else if (mIsFromProductInStock) {
                    intent = new Intent(this, ProductsInStockActivity.class);
                }else if (mIsFromMaterialOutStock) {
                    intent = new Intent(this, MaterialOutStockActivity.class);
                } else {
                    intent = new Intent(this, SalesActivity.class);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.tv_create_order:
                if (mIsFromPurchase) {
                    intent = new Intent(this, AddPurchaseActivity.class);
                } else if (mIsFromOtherVoucher) {
                    intent = new Intent(this, AddOtherVoucherActivity.class);
                    intent.putExtra("VOUCHER_TYPE", mVoucherType);
                } else if (mIsFromAllocation) {
                    intent = new Intent(this, AddAllocationActivity.class);
                }else if (mIsFromCheckVoucher) {
                    intent = new Intent(this, AddCheckVoucherActivity.class);
                }else if (mIsFromProductInStock) {
                    intent = new Intent(this, AddProductsInStockActivity.class);
                }else if (mIsFromMaterialOutStock) {
                    intent = new Intent(this, AddMaterialOutStockActivity.class);
                }else {
                    intent = new Intent(this, AddSalesActivity.class);
                }
                startActivity(intent);
                finish();
                break;
        }
    }

}
