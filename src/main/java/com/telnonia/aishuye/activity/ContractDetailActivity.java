/*
 * Shows a read-only summary of one contract whose info object arrives as a serializable intent
 * extra. The contract's name, state name and sign type name go into text views, and a type label
 * is cut from its class name. Its details list is shown in a vertical RecyclerView through
 * ContractDetailAdapter, and the back icon closes the screen.
 */
package com.telnonia.aishuye.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.ContractDetailAdapter;
import com.telnonia.aishuye.bean.ContractDetailBean;
import com.telnonia.aishuye.common.BaseActivity;

import java.util.List;

public class ContractDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_contract_name)
    TextView mTvContractName;
    @BindView(R.id.tv_refused)
    TextView mTvRefused;
    @BindView(R.id.tv_third_person)
    TextView mTvThirdPerson;
    @BindView(R.id.tv_contract_type)
    TextView mTvContractType;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ContractDetailBean.DataBean.InfoBean mInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    public void loadData2() {
        // getSerializableExtra returns null when the extra is absent, and mInfo is then used with
        // no check, so the caller must always supply the contractInfo extra or getName() below
        // throws.
        mInfo = (ContractDetailBean.DataBean.InfoBean) getIntent().getSerializableExtra(Keys.INTENT.contractInfo);
        String name = mInfo.getName();
        mTvContractName.setText(name);
        String stateName = mInfo.getStateName();
        mTvRefused.setText(stateName);
        String signTypeName = mInfo.getSignTypeName();
        mTvThirdPerson.setText(signTypeName);

        // Strip the trailing "审批" (approval) suffix from the contract class name
        String contactClassName = mInfo.getContactClassName();
        // The name is cut at the first occurrence of the marker, not only at its end, so "采购审批表"
        // becomes "采购". A name without the marker is shown unchanged, and a null class name throws
        // here.
        int index = contactClassName.indexOf("审批");
        String contractType = contactClassName;
        if (index != -1) {
            contractType = contactClassName.substring(0, index);
        }
        mTvContractType.setText(contractType);

        List<ContractDetailBean.DataBean.InfoBean.DetailsBean> detailInfoUseData = mInfo.getDetails();
        // A vertical, non-reversed layout lists the details top to bottom in the order returned by
        // getDetails().
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        ContractDetailAdapter contractAdapter = new ContractDetailAdapter(R.layout.item_look_contract_detail, detailInfoUseData);
        mRecyclerView.setAdapter(contractAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
