/*
 * Collects the signing parties of a contract (two or three rows, each a company or a person, one
 * flagged as the current user) together with a contract type and name, then passes them to
 * CreateContractOrSaveDraftActivity to create the contract or save a draft. All screens state is
 * held in contractInfoList, which the party list, the type dialog, the contact-picker result, the
 * self swap and validation all read or change. On start, loadData2 prefetches contract types and
 * then either loads a draft's details from the server or restores input saved by the last back
 * press, falling back to the cached or fetched user profile. The type dialog is built once, and
 * its two/three-party toggle decides, when a type is picked, whether a third row is dropped or
 * appended.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.ContractTypeDialogAdapter;
import com.telnonia.aishuye.adapter.CreateContractOfInputInfoAdapter;
import com.telnonia.aishuye.bean.ContractDetailBean;
import com.telnonia.aishuye.bean.ContractPicUrlBean;
import com.telnonia.aishuye.bean.ContractTypeBean;
import com.telnonia.aishuye.bean.CreateContractInfoBean;
import com.telnonia.aishuye.bean.DetailsBean;
import com.telnonia.aishuye.bean.InfoBean;
import com.telnonia.aishuye.bean.UserInfoBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.DisplayUtil;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateContractOfInputInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_up_load_contract)
    Button mBtnUpLoadContract;
    @BindView(R.id.tv_contract_type)
    TextView mTvContractType;
    @BindView(R.id.et_contract_name)
    EditText mEtContractName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Dialog contractTypeDialog;
    /**
     * Request code matched in onActivityResult to recognise results from ContactListActivity.
     */
    private int requestCodeSelectContact = 0x123;
    /**
     * Party rows in display order; a row's index later becomes its signer type on upload. The list
     * object is replaced in restoreInputInfo and loadContractDetail, and initInfoList must run
     * after each replacement so a new adapter is built over the new list.
     */
    private ArrayList<CreateContractInfoBean> contractInfoList;
    private CreateContractOfInputInfoAdapter infoAdapter;
    /**
     * Two/three-party toggles inside the type dialog; they are null until createDialogView runs,
     * and their selected state is read when a type is picked.
     */
    private TextView twoSidesView;
    private TextView threeSidesView;
    /**
     * Null until loadContractTypes gets a successful response; an empty or null list makes the
     * dialog request the types again.
     */
    private List<ContractTypeBean.DataBean.InfoBean.ListBean> contractTypeList;
    private RecyclerView contractTypeRecyclerView;
    private String contractTypeId;
    /**
     * Row whose phone-book button was tapped last; onActivityResult writes the picked contact into
     * this row.
     */
    private int clickedPosition;
    @BindView(R.id.rl_contract_type)
    RelativeLayout mRlContractType;
    private String contractId;
    private boolean isFromDraftList;
    /**
     * Null until loadContractDetail succeeds; createDialogView reads its sign type name for
     * drafts, which is why showContractTypeDialog refuses to open for a draft while this is still
     * null.
     */
    private ContractDetailBean.DataBean.InfoBean contractDetail;
    /**
     * JSON picture list forwarded on upload: taken from the incoming extra for new contracts and
     * picture drafts, or built from the draft's file URLs for other drafts.
     */
    private String picListJson;
    private String contractDetailId;
    private String closeDate;
    private boolean isPicDraft;

    private void initContractTypeList() {
        // Binds the loaded types into the dialog's list. Picking an item stores its id, shows the
        // party-count label plus the type name, closes the dialog and then makes the row count
        // match the toggle: two-party with three rows removes row 2, three-party with two rows
        // appends an empty company row. Other counts are left alone.
        BaseQuickAdapter contractTypeAdapter = new ContractTypeDialogAdapter(R.layout
                .item_contact_type_dialog, contractTypeList);
        contractTypeRecyclerView.setAdapter(contractTypeAdapter);
        contractTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                contractTypeId = contractTypeList.get(position).getId();
                // The prefix comes from the toggle state at pick time, so switching the toggle
                // without picking a type changes neither the label nor the rows.
                String first = twoSidesView.isSelected() ? getString(R.string.two_side) :
                        getString(R.string.three_side);
                mTvContractType.setText(first + contractTypeList.get(position).getName());
                contractTypeDialog.dismiss();
                if (twoSidesView.isSelected()) {
                    if (contractInfoList.size() == 3) {
                        contractInfoList.remove(2);
                        // Only the removed position is notified, so the two remaining rows keep
                        // their bound views.
                        infoAdapter.notifyItemRemoved(2);
                    }
                } else {
                    if (contractInfoList.size() == 2) {
                        CreateContractInfoBean createContractInfo = new CreateContractInfoBean();
                        createContractInfo.setCompany(true);
                        contractInfoList.add(createContractInfo);
                        // The appended row is shown by rebinding the whole adapter, which redraws
                        // all three rows.
                        mRecyclerView.setAdapter(infoAdapter);
                    }
                }
            }
        });
    }

    /**
     * 保存用户输入的数据
     */
    private void saveInputInfo() {
        // Writes the form to preferences so restoreInputInfo can refill it next time. Empty values
        // are skipped, which leaves any earlier saved value under that key in place. It runs only
        // from onBackPressed, including while editing a draft, so draft values also land under
        // these keys.
        String contractType = mTvContractType.getText().toString();
        if (!StringUtil.isNullOrEmpty(contractType)) {
            SPUtils.putString(getApplicationContext(), "CONTRACT_TYPE_NAME", contractType);
        }
        String contractName = mEtContractName.getText().toString();
        if (!StringUtil.isNullOrEmpty(contractName)) {
            SPUtils.putString(getApplicationContext(), "CONTRACT_NAME", contractName);
        }
        // The type id is stored separately because the shown label alone cannot be turned back
        // into an id for upload.
        if (!StringUtil.isNullOrEmpty(contractTypeId)) {
            SPUtils.putString(getApplicationContext(), "CONTRACT_TYPE_ID", contractTypeId);
        }
        // The rows are saved as one JSON string; restoreInputInfo reads it back with a TypeToken
        // for ArrayList of CreateContractInfoBean.
        String infoList = App.getGson().toJson(contractInfoList);
        if (!StringUtil.isNullOrEmpty(infoList)) {
            SPUtils.putString(getApplicationContext(), "CREATE_CONTRACT_INFO", infoList);
        }
    }

    private void restoreInputInfo() {
        // Refills the form for a new contract. Saved rows, when present, replace the list as they
        // are; otherwise a fresh two-row list is built whose row 0 is the current user as a
        // company and row 1 an empty company row.
        String contractName = SPUtils.getString2(getApplicationContext(), "CONTRACT_NAME", null);
        if (!StringUtil.isNullOrEmpty(contractName)) {
            mEtContractName.setText(contractName);
        }
        String contractType = SPUtils.getString2(getApplicationContext(), "CONTRACT_TYPE_NAME", null);
        if (!StringUtil.isNullOrEmpty(contractType)) {
            mTvContractType.setText(contractType);
            // The type id is read only when a label was saved, so a label and its id are restored
            // together.
            contractTypeId = SPUtils.getString2(getApplicationContext(), "CONTRACT_TYPE_ID", null);
        }
        String infoList = SPUtils.getString2(getApplicationContext(), "CREATE_CONTRACT_INFO", null);
        if (!StringUtil.isNullOrEmpty(infoList)) {
            Type infoType = new TypeToken<ArrayList<CreateContractInfoBean>>() {
            }.getType();
            contractInfoList = (ArrayList<CreateContractInfoBean>) App.getGson().fromJson(infoList, infoType);
            initInfoList();
            // Focus moves to the name field with the cursor after the restored text; for a
            // five-character name the selection is set to 5.
            mEtContractName.requestFocus();
            String input = mEtContractName.getText().toString();
            if (!StringUtil.isNullOrEmpty(input)) {
                mEtContractName.setSelection(input.length());
            }
        } else {
            // The list starts empty here; when no company name is cached, fetchUserInfo adds both
            // rows later and calls initInfoList, so until its response arrives no rows are shown.
            contractInfoList = new ArrayList<>();
            CreateContractInfoBean createContractInfo = new CreateContractInfoBean();
            createContractInfo.setSelf(true);
            createContractInfo.setCompany(true);
            String company = SPUtils.getString2(getApplicationContext(), "KEY_COMPANY_NAME", "");
            if (StringUtil.isNullOrEmpty(company)) {
                fetchUserInfo(createContractInfo);
            } else {
                String phone = SPUtils.getString2(getApplicationContext(), "KEY_USER_PHONE", "");
                String account = SPUtils.getString2(getApplicationContext(), "KEY_USER_ACCOUNT", "");
                // Row 0 is filled from the profile values cached in preferences, with the stored
                // user id as its contact id.
                String contactId = SPUtils.getString2(getApplicationContext(), Keys.SP_KEY.userId, "");
                createContractInfo.setContactId(contactId);
                createContractInfo.setContractPersonName(account);
                createContractInfo.setContractPersonTel(phone);
                createContractInfo.setCompanyName(company);
                contractInfoList.add(createContractInfo);
                CreateContractInfoBean secondInfo = new CreateContractInfoBean();
                secondInfo.setCompany(true);
                contractInfoList.add(secondInfo);
                initInfoList();
            }
        }
    }

    /**
     * 显示合同类型弹框
     */
    private void showContractTypeDialog() {
        // Returns early when the dialog is already up, or for a draft whose details have not
        // arrived, since building the dialog view needs contractDetail.
        if (contractTypeDialog != null && contractTypeDialog.isShowing()) {
            return;
        }
        if (isFromDraftList && contractDetail == null) {
            return;
        }
        // The dialog is created once and reused; its toggle state is set only when the view is
        // built, so later openings keep whatever toggle the user last chose.
        if (contractTypeDialog == null) {
            contractTypeDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window window = contractTypeDialog.getWindow();
            window.setContentView(createDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is set to the full screen width so the bottom sheet spans the screen instead
            // of wrapping its content.
            params.width = DisplayUtil.getScreenWidth();
            window.setAttributes(params);
        } else {
            // On reopening, types are requested again with the loading dialog if an earlier load
            // failed or returned nothing; loadContractTypes(true) then binds them into the
            // existing dialog list.
            if (contractTypeList == null || contractTypeList.size() == 0) {
                loadContractTypes(true);
            }
        }
        contractTypeDialog.show();
    }

    /**
     * Applies a picked contact to row clickedPosition. Only the request code and a non-null Intent
     * are checked, not the result code. The name, phone and contact id extras replace the row's
     * values and the list is rebound to show them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == requestCodeSelectContact) {
                String contractPersonName = data.getStringExtra("CONTACT_NAME");
                String contractPersonTel = data.getStringExtra("CONTACT_PHONE");
                String contactId = data.getStringExtra("CONTACT_ID");
                contractInfoList.get(clickedPosition).setContractPersonName(contractPersonName);
                contractInfoList.get(clickedPosition).setContractPersonTel(contractPersonTel);
                contractInfoList.get(clickedPosition).setContactId(contactId);
                mRecyclerView.setAdapter(infoAdapter);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_contract_of_input_info_activtiy;
    }

    /**
     * Hides the keyboard and saves the form before finishing, so both the system back key and the
     * toolbar back icon keep the input for next time.
     */
    @Override
    public void onBackPressed() {
        hideSoftInput();
        saveInputInfo();
        finish();
    }

    /**
     * Handles the toolbar back icon, the type row and the upload button.
     */
    @OnClick({R.id.iv_back, R.id.btn_up_load_contract, R.id.rl_contract_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_contract_type:
                // 合同类型
                showContractTypeDialog();
                break;
            case R.id.btn_up_load_contract:
                // 上传合同
                if (validateInput()) {
                    Intent contractIntent = new Intent(this, CreateContractOrSaveDraftActivity.class);
                    ArrayList<DetailsBean> detailsList = new ArrayList<>();
                    // Turns each row into a DetailsBean. The row index becomes the signer type (0,
                    // 1, 2), company rows get company type 2 and personal rows 1, and the self
                    // flag becomes the creator flag. Example: three rows where the second is a
                    // person give signer types 0, 1, 2 and company types 2, 1, 2.
                    for (int i = 0; i < contractInfoList.size(); i++) {
                        CreateContractInfoBean createContractInfoBean = contractInfoList.get(i);
                        String contractPersonId = createContractInfoBean.getContactId();
                        String contractPersonName = createContractInfoBean.getContractPersonName();
                        String contractPersonTel = createContractInfoBean.getContractPersonTel();
                        int companyType = 1;
                        if (createContractInfoBean.isCompany()) {
                            companyType = 2;
                        }
                        String companyName = createContractInfoBean.getCompanyName();
                        boolean isSelf = createContractInfoBean.isSelf();
                        // 为保存合同做准备
                        DetailsBean detailsBean = new DetailsBean();
                        detailsBean.setMemberId(contractPersonId);
                        detailsBean.setUserName(contractPersonName);
                        detailsBean.setUserMobile(contractPersonTel);
                        detailsBean.setSignerType(i);
                        detailsBean.setCompanyType(companyType);
                        detailsBean.setCompanyName(companyName);
                        detailsBean.setCreator(isSelf);
                        // The row id is carried along so a draft's existing signer records can be
                        // matched; rows created on this screen have never had an id set.
                        detailsBean.setId(createContractInfoBean.getId());
                        detailsList.add(detailsBean);
                    }
                    contractIntent.putExtra("PIC_LIST", picListJson);
                    contractIntent.putExtra(Keys.INTENT.isPicDraft, isPicDraft);
                    contractIntent.putExtra("CONTRACT_NAME", mEtContractName.getText()
                            .toString());
                    contractIntent.putExtra("CONTRACT_TYPE_ID", contractTypeId);
                    // The details list travels as a JSON string extra rather than as a serialised
                    // list.
                    contractIntent.putExtra("DETAILS_LIST", App.getGson().toJson
                            (detailsList));
                    // Draft flags, detail id, contract id and close date are forwarded unchanged;
                    // for a new contract the ids and close date were never set.
                    contractIntent.putExtra("IS_FROM_DRAFT_LIST", isFromDraftList);
                    contractIntent.putExtra(Keys.INTENT.contractDetailId, contractDetailId);
                    contractIntent.putExtra("CONTRACT_ID", contractId);
                    contractIntent.putExtra(Keys.INTENT.closeDate, closeDate);
                    startActivity(contractIntent);
                }
                break;
        }
    }

    /**
     * 验证输入数据
     *
     * @return 是否输入完整
     */
    private boolean validateInput() {
        // Checks in a fixed order and stops at the first gap: type label, contract name, at least
        // two rows, then rows 0, 1 and (only with exactly three rows) 2. Each row is checked only
        // when it is not the current user: company name (company rows only), then contact name,
        // then phone. The row-count check returns false without any toast.
        String contractType = mTvContractType.getText().toString();
        if (StringUtil.isNullOrEmpty(contractType)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.warm_choose_contract_type));
            return false;
        }
        String contractName = mEtContractName.getText().toString();
        if (StringUtil.isNullOrEmpty(contractName)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_contract_name));
            return false;
        }
        if (contractInfoList == null || contractInfoList.size() < 2) {
            return false;
        }
        // 需要填写第一个联系人
        if (!contractInfoList.get(0).isSelf()) {
            CreateContractInfoBean createContractInfoBean = contractInfoList.get(0);
            if (createContractInfoBean.isCompany()) {
                if (!checkFieldFilled(createContractInfoBean.getCompanyName(), R.string.please_input_first_company_name)) {
                    return false;
                }
            }
            if (!checkFieldFilled(createContractInfoBean.getContractPersonName(), R.string.please_choose_first_person_name)) {
                return false;
            }
            if (!checkFieldFilled(createContractInfoBean.getContractPersonTel(), R.string.please_choose_first_person_tel)) {
                return false;
            }
        }

        // 判断第二个联系人
        if (!contractInfoList.get(1).isSelf()) {
            CreateContractInfoBean createContractInfoBean = contractInfoList.get(1);
            if (createContractInfoBean.isCompany()) {
                if (!checkFieldFilled(createContractInfoBean.getCompanyName(), R.string.please_input_second_company_name)) {
                    return false;
                }
            }
            if (!checkFieldFilled(createContractInfoBean.getContractPersonName(), R.string.please_choose_second_person_name)) {
                return false;
            }
            if (!checkFieldFilled(createContractInfoBean.getContractPersonTel(), R.string.please_choose_second_person_tel)) {
                return false;
            }
        }
        // 判断第三个联系人
        if (contractInfoList != null && (contractInfoList.size() == 3 && !contractInfoList.get(2).isSelf())) {
            CreateContractInfoBean createContractInfoBean = contractInfoList.get(2);
            if (createContractInfoBean.isCompany()) {
                if (!checkFieldFilled(createContractInfoBean.getCompanyName(), R.string.please_input_third_company_name)) {
                    return false;
                }
            }
            if (!checkFieldFilled(createContractInfoBean.getContractPersonName(), R.string.please_choose_third_person_name)) {
                return false;
            }
            if (!checkFieldFilled(createContractInfoBean.getContractPersonTel(), R.string.please_input_third_company_tel)) {
                return false;
            }
        }
        return true;
    }

    private void loadContractDetail() {
        // Reads the draft id from the Intent and stores it for upload before requesting the
        // contract details.
        contractId = getIntent().getStringExtra("CONTRACT_ID");
        // 设置请求相关
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", contractId);
        String json4OkGo = buildParams(params);
        LogUtils.log("编辑草稿的合同详情json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("https://api.example/api/Contract/GetContract")
                .upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // Retry runs the same request again unless the activity is finishing.
                            if (CreateContractOfInputInfoActivity.this != null && !CreateContractOfInputInfoActivity.this.isFinishing()) {
                                loadContractDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String body) {
                        LogUtils.log("编辑草稿的合同详情: " + body);
                        ContractDetailBean contractDetailBean = App.getGson().fromJson(body, ContractDetailBean.class);
                        // Only a success ret together with data code 0 fills the form; any other
                        // response leaves the form empty and contractDetail null, which keeps the
                        // type dialog closed.
                        if (contractDetailBean.getRet() == App.successCode) {
                            if (contractDetailBean.getData().getCode() == 0) {
                                contractDetail = contractDetailBean.getData().getInfo();
                                String contactClassName = contractDetail.getContactClassName();
                                String signTypeName = contractDetail.getSignTypeName();
                                // The label is the sign type name plus the class name, cut just
                                // before the marker substring when it occurs after the start.
                                // Example: with the marker at index 4 only the first four
                                // characters are kept; at index 0 or when absent the whole text
                                // stays.
                                String contractType = signTypeName + contactClassName;
                                int index = contractType.indexOf("审批");
                                if (index > 0) {
                                    contractType = contractType.substring(0, index);
                                }
                                mTvContractType.setText(contractType);
                                String contractName = contractDetail.getName();
                                mEtContractName.setText(contractName);
                                contractTypeId = contractDetail.getContactClassId();
                                List<ContractDetailBean.DataBean.InfoBean.SignDetailsBean> signDetails = contractDetail.getSignDetails();
                                contractInfoList = new ArrayList<>();
                                contractDetailId = contractDetail.getId();
                                // Each sign detail becomes a row: company type 2 maps back to a
                                // company row, matching the mapping used on upload, and the
                                // signer's id is kept on the row.
                                for (ContractDetailBean.DataBean.InfoBean.SignDetailsBean signDetailsBean : signDetails) {
                                    CreateContractInfoBean contractInfo = new CreateContractInfoBean();
                                    contractInfo.setSelf(signDetailsBean.isIsCreator());
                                    contractInfo.setCompany(signDetailsBean.getCompanyType() == 2);
                                    String phoneNum = signDetailsBean.getContactPhone();
                                    String contactName = signDetailsBean.getContact();
                                    String memberId = signDetailsBean.getMemberId();
                                    contractInfo.setContractPersonName(contactName);
                                    contractInfo.setContractPersonTel(phoneNum);
                                    contractInfo.setCompanyName(signDetailsBean.getCompanyName());
                                    contractInfo.setContactId(memberId);
                                    contractInfo.setId(signDetailsBean.getId());
                                    contractInfoList.add(contractInfo);
                                }
                                // 该草稿可能是图片草稿，也可能是合同草稿，因此需要进行判断
                                // 不是图片草稿时，根据文件地址生成图片列表
                                if (!isPicDraft && isFromDraftList) {
                                    List<ContractPicUrlBean> picList = new ArrayList<>();
                                    String imageListStr = contractDetail.getFileUrl();
                                    // The file URL field holds URLs separated by ';'. Each URL's
                                    // extension is the text after its last dot, so "a/b/c.pdf"
                                    // gives "pdf"; a URL without a dot gives lastIndexOf -1 and
                                    // the whole URL becomes the extension.
                                    String[] split = imageListStr.split(";");
                                    for (String url : split) {
                                        ContractPicUrlBean contractPicUrl = new ContractPicUrlBean();
                                        int startIndex = url.lastIndexOf(".");
                                        String fileExt = url.substring(startIndex + 1, url.length());
                                        contractPicUrl.setFileExt(fileExt);
                                        contractPicUrl.setPicUrl(url);
                                        picList.add(contractPicUrl);
                                    }
                                    picListJson = App.getGson().toJson(picList);
                                }
                                // Close date is forwarded on upload; initInfoList then shows the
                                // rebuilt rows.
                                closeDate = contractDetail.getCloseDate();
                                initInfoList();
                                mEtContractName.requestFocus();
                                String input = mEtContractName.getText().toString();
                                if (!StringUtil.isNullOrEmpty(input)) {
                                    mEtContractName.setSelection(input.length());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 创建弹框的view
     */
    private View createDialogView() {
        // Builds the dialog content once. The starting toggle comes from the draft's sign type
        // name compared with a fixed label, or for a new contract from whether a third row exists
        // and is the current user; every other case starts on two-party.
        View dialogView = View.inflate(this, R.layout.dialog_choose_contract_type, null);
        twoSidesView = dialogView.findViewById(R.id.tv_two_sides);
        threeSidesView = dialogView.findViewById(R.id.tv_three_sides);
        if (isFromDraftList) {
            String signTypeName = contractDetail.getSignTypeName();
            if (!StringUtil.isNullOrEmpty(signTypeName) && signTypeName.equals("双方")) {
                setTypeSelection(true, false);
            } else {
                setTypeSelection(false, true);
            }
        } else {
            boolean thirdIsSelf = contractInfoList != null && contractInfoList.size() == 3 && contractInfoList.get(2).isSelf();
            setTypeSelection(!thirdIsSelf, thirdIsSelf);
        }

        twoSidesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当现在已经是三方合同的时候，也就是有三个联系人的时候，如果第三个联系人是自己，那么不能再切换成双方合同了
                if (contractInfoList.size() == 3) {
                    CreateContractInfoBean createContractInfoBean = contractInfoList.get(2);
                    if (createContractInfoBean.isSelf()) {
                        Toast.makeText(getApplicationContext(), getString(R.string.warm_third_cant_be_selft), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // The toggles only change selection; rows change later, when a type is picked in
                // the list.
                if (!twoSidesView.isSelected()) {
                    setTypeSelection(true, false);
                }
            }
        });

        // Switching to three-party is always allowed; the row is appended only after a type is
        // picked.
        threeSidesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!threeSidesView.isSelected()) {
                    setTypeSelection(false, true);
                }
            }
        });

        contractTypeRecyclerView = dialogView.findViewById(R.id.rv_contact_type);
        contractTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView
                .VERTICAL, false));
        DividerLine line = new DividerLine(0, getResources()
                .getDimensionPixelSize(R.dimen.dimen_1dp));
        line.setColor(ContextCompat.getColor(this, R.color.bg_disable));
        contractTypeRecyclerView.addItemDecoration(line);
        // If the prefetch from loadData2 has not filled the list yet, types are requested again
        // with a loading dialog and bound on arrival; otherwise they are bound at once.
        if (contractTypeList == null || contractTypeList.size() == 0) {
            loadContractTypes(true);
        } else {
            initContractTypeList();
        }
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; toggle changes made before cancelling stay for the next
                // opening.
                contractTypeDialog.dismiss();
            }
        });
        return dialogView;
    }

    /**
     * 初始化合同联系人列表
     */
    private void initInfoList() {
        // Creates a new adapter over the current list and binds it, replacing any earlier adapter.
        // Child clicks: the phone-book button opens the contact list for a result, the
        // company/personal tabs switch the row's kind, and the select-self area moves the current
        // user to that row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        infoAdapter = new CreateContractOfInputInfoAdapter(contractInfoList);
        infoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_phone_book:
                        // 选择联系人
                        clickedPosition = position;
                        Intent intent = new Intent(CreateContractOfInputInfoActivity.this, ContactListActivity.class);
                        intent.putExtra("IS_FROM_CREATE_CONTRACT", true);
                        startActivityForResult(intent, requestCodeSelectContact);
                        break;
                    case R.id.tv_company:
                        //切换到企业
                        CreateContractInfoBean createContractInfoBean = contractInfoList.get(position);
                        boolean isCompany = createContractInfoBean.isCompany();
                        // Only a real change triggers a redraw of that one row.
                        if (!isCompany) {
                            createContractInfoBean.setCompany(true);
                            infoAdapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.tv_personal:
                        //切换到个人
                        createContractInfoBean = contractInfoList.get(position);
                        isCompany = createContractInfoBean.isCompany();
                        if (isCompany) {
                            createContractInfoBean.setCompany(false);
                            // Switching to personal clears the company name, so a stale company
                            // name is not sent with a personal signer on upload.
                            createContractInfoBean.setCompanyName("");
                            infoAdapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.ll_select_self:
                        // 勾选自己作为合同单位
                        boolean isSelf = contractInfoList.get(position).isSelf();
                        // Tapping the row that is already the current user does nothing.
                        if (!isSelf) {
                            swapWithSelf(position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(infoAdapter);
    }

    /**
     * Prefetches the contract types without a loading dialog so the type dialog can usually open
     * with data. Reads the draft flags, then either loads the draft from the server and changes
     * the title to editing, or restores saved input for a new contract.
     */
    @Override
    public void loadData2() {
        loadContractTypes(false);
        isFromDraftList = getIntent().getBooleanExtra("IS_FROM_DRAFT_LIST", false);
        isPicDraft = getIntent().getBooleanExtra(Keys.INTENT.isPicDraft, false);
        // Picture drafts and new contracts take the picture list from the Intent; other drafts
        // build it in loadContractDetail.
        if (isPicDraft || !isFromDraftList) {
            // 从草稿列表进入的合同草稿不读取传入的图片列表
            picListJson = getIntent().getStringExtra("PIC_LIST");
        }
        if (isFromDraftList) {
            LogUtils.log("mIsFromDraftList: " + isFromDraftList);
            LogUtils.log("mIsPicDraft: " + isPicDraft);
            loadContractDetail();
            mTvTitle.setText(getString(R.string.edit_contract));
        } else {
            // 恢复之前用户输入的信息
            restoreInputInfo();
        }
    }

    /**
     * Dismisses a showing dialog and drops the reference so the dialog tied to this activity is
     * not left on screen or reused after release.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (contractTypeDialog != null) {
            if (contractTypeDialog.isShowing()) {
                contractTypeDialog.dismiss();
            }
            contractTypeDialog = null;
        }
    }

    /**
     * Keyboard handling is enabled, and the upload button is hidden while the keyboard is up and
     * shown again when it closes.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        mBtnUpLoadContract.setVisibility(isPopup ? View.GONE : View.VISIBLE);
                    }
                })
                .init();
    }

    /**
     * 加载合同类型
     *
     * @param needShowDialog 是否需要显示dialog
     */
    private void loadContractTypes(boolean needShowDialog) {
        // Requests up to 1000 contract types as a single page. The loading dialog is shown only
        // when the result is meant for an open dialog.
        if (needShowDialog) {
            showLoadingDialog();
        }
        // 设置请求相关
        HashMap<String, Object> params = new HashMap<>();
        params.put("Rows", 1000);
        params.put("Page", 1);
        String json4OkGo = buildParams(params);
        LogUtils.log("合同类型列表json4OkGo: " + json4OkGo);
        ((PostRequest) OkGo.post("https://api.example/api/ContactClass/GetContactClassList")
                .upJson(json4OkGo))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (CreateContractOfInputInfoActivity.this != null && !CreateContractOfInputInfoActivity.this.isFinishing()) {
                                // A retry keeps the original needShowDialog choice.
                                loadContractTypes(needShowDialog);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String body) {
                        LogUtils.log("合同类型列表: " + body);
                        ContractTypeBean contractTypeBean = App.getGson().fromJson(body, ContractTypeBean.class);
                        if (contractTypeBean.getRet() == App.successCode) {
                            if (contractTypeBean.getData().getCode() == 0) {
                                contractTypeList = contractTypeBean.getData().getInfo().getList();
                                // Binding is skipped for the prefetch because the dialog's
                                // RecyclerView exists only after createDialogView has run.
                                if (needShowDialog) {
                                    initContractTypeList();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Requests the user's profile to fill the self row when no company name is cached. On success
     * it stores company name, account name and user id in preferences, fills the passed row,
     * appends it and an empty company row, and builds the list. A non-zero data code shows the
     * server's message; no rows are added then.
     */
    private void fetchUserInfo(CreateContractInfoBean createContractInfoBean) {
        String params = buildDefaultParams();
        ((PostRequest) OkGo.post("https://api.example/api/UserInfo/GetUserInfo")
                .upJson(params))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (CreateContractOfInputInfoActivity.this != null && !CreateContractOfInputInfoActivity.this.isFinishing()) {
                                // Retry passes the same row object, so a later success still fills
                                // it.
                                fetchUserInfo(createContractInfoBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String body) {
                        LogUtils.log("CreateContractOfInputInfoActivity获取用户信息: " + body);
                        UserInfoBean userInfoBean = App.getGson().fromJson(body, UserInfoBean.class);
                        if (userInfoBean.getRet() == App.successCode) {
                            if (userInfoBean.getData().getCode() == 0) {
                                InfoBean info = userInfoBean.getData().getInfo();
                                String mobile = userInfoBean.getData().getInfo().getMobile();
                                String userName = info.getUserName();
                                String id = info.getId();
                                String companyName = info.getCompanyName();
                                //存入用户信息
                                SPUtils.putString(App.getInstance(), "KEY_COMPANY_NAME", companyName);
                                SPUtils.putString(App.getInstance(), "KEY_USER_ACCOUNT", userName);
                                SPUtils.putString(App.getInstance(), Keys.SP_KEY.userId, id);
                                createContractInfoBean.setContactId(id);
                                createContractInfoBean.setContractPersonName(userName);
                                createContractInfoBean.setContractPersonTel(mobile);
                                createContractInfoBean.setCompanyName(companyName);
                                createContractInfoBean.setContractPersonName(userInfoBean.getData().getInfo().getUserName());
                                createContractInfoBean.setContractPersonTel(userInfoBean.getData().getInfo().getMobile());
                                contractInfoList.add(createContractInfoBean);
                                CreateContractInfoBean secondInfo = new CreateContractInfoBean();
                                secondInfo.setCompany(true);
                                contractInfoList.add(secondInfo);
                                initInfoList();
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), userInfoBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Every call here passes one true and one false, so exactly one toggle is selected.
     */
    private void setTypeSelection(boolean two, boolean three) {
        twoSidesView.setSelected(two);
        threeSidesView.setSelected(three);
    }

    /**
     * 交换位置
     *
     * @param position 需要交换的位置
     */
    private void swapWithSelf(int position) {
        // 1.将原联系人信息先保存下来
        ArrayList<CreateContractInfoBean> temp = new ArrayList<>();
        temp.addAll(contractInfoList);
        // 2.找到当前是自己的那一条信息的位置，准备将自己和这个联系人信息进行交换
        CreateContractInfoBean originSelf = new CreateContractInfoBean();
        // Moves the current user's data to the tapped row. The tapped row's old values are copied
        // into originSelf first, because the row is overwritten before they are handed to the
        // former self row. The self row is the first row flagged self, or row 0 when none is.
        // Example: rows [self A, B], tapping row 1 leaves row 1 with A's data flagged self and row
        // 0 with B's data.
        CreateContractInfoBean clicked = contractInfoList.get(position);
        originSelf.setCompanyName(clicked.getCompanyName());
        originSelf.setContractPersonName(clicked.getContractPersonName());
        originSelf.setContractPersonTel(clicked.getContractPersonTel());
        originSelf.setCompany(clicked.isCompany());
        originSelf.setContactId(clicked.getContactId());
        int selfIndex = 0;
        for (int i = 0; i < contractInfoList.size(); i++) {
            CreateContractInfoBean element = contractInfoList.get(i);
            boolean isSelf = element.isSelf();
            if (isSelf) {
                // 说找到了原来那个是我自己的那个item
                selfIndex = i;
                break;
            }
        }
        CreateContractInfoBean originClicked = contractInfoList.get(selfIndex);
        clicked.setSelf(true);
        // The row becoming self is always marked as a company, whatever the former self row was.
        clicked.setCompany(true);
        clicked.setCompanyName(originClicked.getCompanyName());
        clicked.setContractPersonName(originClicked.getContractPersonName());
        clicked.setContractPersonTel(originClicked.getContractPersonTel());
        clicked.setContactId(originClicked.getContactId());
        // Only the self flag, company flag, company name, person name, phone and contact id trade
        // places. Row id stays with its row.
        originClicked.setSelf(false);
        originClicked.setContactId(originSelf.getContactId());
        originClicked.setCompanyName(originSelf.getCompanyName());
        originClicked.setContractPersonName(originSelf.getContractPersonName());
        originClicked.setContractPersonTel(originSelf.getContractPersonTel());
        originClicked.setCompany(originSelf.isCompany());
        // The whole list is rebound because two rows changed at once.
        mRecyclerView.setAdapter(infoAdapter);
    }

    /**
     * Shows the given message resource and returns false when the text is null or empty;
     * validateInput stops at the first false.
     */
    private boolean checkFieldFilled(String inputText, int stringId) {
        if (StringUtil.isNullOrEmpty(inputText)) {
            ToastUtil.showTextToast(getApplicationContext(), getString(stringId));
            return false;
        }
        return true;
    }
}
