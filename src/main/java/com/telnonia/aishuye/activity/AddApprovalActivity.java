/*
 * Edits the ordered list of approvers for one contract type and saves it to a server. loadData2
 * reads the user's permissions and the intent extras, then loadApprovalSettings fetches the stored
 * steps into approvalList, and initRecyclerView binds that list to an adapter with optional drag
 * reordering. The save button has two roles. In edit mode it deletes the selected rows through
 * showDeleteDialog, deleteApprovalFlows and removeSelectedItems. Otherwise it validates the
 * approvers and calls checkContractCount, which can lead to a warning dialog and a contract type
 * dialog before saveApprovalFlow posts the renumbered list. The dialog fields, selectedCount,
 * clickedPosition and saveDialogBeans are shared state that these steps read and reset.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.AddApprovalAdapter;
import com.telnonia.aishuye.adapter.SaveApprovalDialogAdapter;
import com.telnonia.aishuye.bean.AddApprovalBean;
import com.telnonia.aishuye.bean.ApprovalCountBean;
import com.telnonia.aishuye.bean.ApprovalSettingBean;
import com.telnonia.aishuye.bean.ChooseApprovalBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.bean.SaveApprovalDialogBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.telnonia.aishuye.util.divider.RecyclerViewDivider;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AddApprovalActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.btn_edit)
    Button mBtnEdit;

    /**
     * Id of the contract type being edited, taken from the CONTRACT_TYPE_ID extra and stamped on
     * every approver row this screen creates.
     */
    private String contractTypeId;
    /**
     * The adapter is built around this list in initRecyclerView, and its order at save time sets
     * each row's flow step. It stays null until addApprovalItem runs or a non-empty load fills it.
     */
    private ArrayList<AddApprovalBean> approvalList;//审批人集合
    /**
     * Static, so the value outlives any one instance of this activity and has to be reset
     * explicitly when leaving edit mode or the screen.
     */
    public static boolean isEditMode = false;//标志是否是编辑模式
    private Dialog deleteDialog;
    private Dialog saveDialog;
    private Dialog warmDialog;
    /**
     * Copied from userAuthInfo in loadData2. Any value other than 1 also hides the bottom bar.
     */
    private int approvalFlowMode;//审批流模式，为1时可拖拽排序
    //审批adapter
    private AddApprovalAdapter approvalAdapter;
    private ItemTouchHelper itemTouchHelper;//拖拽实现类
    private ItemDragAndSwipeCallback itemDragCallback;//拖拽回调类
    /**
     * onActivityResult checks for the same code to route the chosen approver back to
     * clickedPosition.
     */
    private int chooseApprovalRequestCode = 0x123;//进入选择用户界面时的请求码
    /**
     * Set when a row is tapped to pick a user and read when the pick comes back, so it must stay
     * untouched while the chooser is open.
     */
    private int clickedPosition;//点击那一条item的position
    /**
     * Recounted from all rows on every toggle rather than incremented, so it matches the rows
     * flagged as selected. It is reset to 0 whenever edit mode ends.
     */
    private int selectedCount;//已经选中要删除的条数
    /**
     * Holds the server ids of rows that came from the load. It stays null when the server returned
     * no rows, and the delete dialog then removes rows only locally.
     */
    private ArrayList<String> originalApprovalIds;//原始审批人id
    /**
     * Rebuilt from saveDialogBeans at the start of each check or save request, so ticks from an
     * older dialog are what get sent.
     */
    private ArrayList<String> refContractClassIds;//同时设置审批流的合同类型Id
    private ArrayList<String> contractTypeIds;//合同类型Id集合
    private ArrayList<String> contractTypeNames;//合同类型名称集合
    /**
     * Recreated each time the save dialog is built, so earlier ticks are lost. It is null until
     * the first save dialog, so the first checkContractCount sends no related type ids.
     */
    private ArrayList<SaveApprovalDialogBean> saveDialogBeans;//保存审批流时需要同时设置的合同类型集合
    private SaveApprovalDialogAdapter saveDialogAdapter;//设置审批流
    /**
     * Filled by checkContractCount and inserted twice into the warning text.
     */
    private int approvalContractCount;//审批中的合同数

    /**
     * item的拖拽监听
     */
    private OnItemDragListener itemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
            LogUtils.log("onItemDragStart: " + position);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            LogUtils.log("onItemDragMoving");
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            LogUtils.log("onItemDragEnd");
            // Redraws every row once a drop ends, so all visible rows match the new order rather
            // than only the moved one.
            approvalAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_approval;
    }

    /**
     * Shows or hides the bottom bar and the add button from the user's flow mode and add
     * permission. It then takes the title and contract type ids from the intent and starts the
     * load. The adapter itself is created only when the load response arrives.
     */
    @Override
    public void loadData2() {
        // userAuthInfo is read as a static field of Main4ContractActivity, so it has to be
        // populated before this screen starts.
        approvalFlowMode = Main4ContractActivity.userAuthInfo.getApprovalFlow();
        mLlBottom.setVisibility(approvalFlowMode == 1 ? View.VISIBLE : View.GONE);

        int userAdd = Main4ContractActivity.userAuthInfo.getUserAdd();
        mIvAdd.setVisibility(userAdd == 1 ? View.VISIBLE : View.GONE);

        String contractTypeName = getIntent().getStringExtra("CONTRACT_TYPE_NAME");
        mTvTitle.setText(contractTypeName);

        contractTypeId = getIntent().getStringExtra("CONTRACT_TYPE_ID");
        // The id and name lists are parallel: createSaveDialogView takes each name at the same
        // index as its id. When the id list is null or empty, saving skips the contract type
        // dialog.
        contractTypeIds = getIntent().getStringArrayListExtra("CONTRACT_TYPE_ID_LIST");
        contractTypeNames = getIntent().getStringArrayListExtra("CONTRACT_TYPE_NAME_LIST");

        //垂直方式布局 LinearLayoutManager可以实现listView滚动的功能
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        //初始化RecyclerView数据
        loadApprovalSettings();
    }

    /**
     * In edit mode the save button needs at least one selected row before it asks for delete
     * confirmation. Otherwise it requires every row to have a user with no user repeated, and only
     * then starts the save chain with checkContractCount.
     */
    @OnClick({R.id.iv_back, R.id.btn_save, R.id.iv_add, R.id.btn_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_save:
                if (isEditMode) {
                    if (selectedCount > 0) {
                        showDeleteDialog();
                    } else {
                        ToastUtil.showResToast(getApplicationContext(), R.string.please_choose_item);
                    }
                } else {
                    //判断是否有空数据
                    ArrayList<String> userInfoIds = new ArrayList<>();
                    for (AddApprovalBean addApprovalBean : approvalList) {
                        String userInfoId = addApprovalBean.getUserInfoId();
                        if (StringUtil.isNullOrEmpty(userInfoId)) {
                            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.can_not_empty_approval));
                            return;
                        } else {
                            if (userInfoIds.contains(userInfoId)) {
                                ToastUtil.showTextToast(getApplicationContext(), getString(R.string.can_only_choose_one_time));
                                return;
                            } else {
                                userInfoIds.add(userInfoId);
                            }
                        }
                    }
                    checkContractCount();
                }
                break;
            case R.id.iv_add://添加按钮
                addApprovalItem();
                break;
            case R.id.btn_edit:
                // Before a successful load there is no adapter to redraw, so the toggle is ignored
                // and edit mode cannot start.
                if (approvalAdapter == null) {
                    break;
                }
                // Leaving edit mode clears every row's selection, so a later delete starts from
                // none.
                if (isEditMode) {
                    isEditMode = false;
                    mBtnSave.setText(R.string.save);
                    mBtnEdit.setText(R.string.edit);
                    selectedCount = 0;
                    //取消选中的审批人
                    for (AddApprovalBean addApprovalBean : approvalList) {
                        addApprovalBean.setSelected(false);
                    }
                    approvalAdapter.notifyDataSetChanged();
                } else {
                    // Entering edit mode relabels save as a delete button showing the current
                    // count, for example "删除(0)" when nothing is selected yet.
                    mBtnSave.setText(String.format("删除(%d)", selectedCount));
                    mBtnEdit.setText(R.string.cancel);
                    isEditMode = true;
                    approvalAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加审批
     */
    private void addApprovalItem() {
        // Inserts a blank approver row for contractTypeId just before the current last row, so the
        // last row stays last. For example, [A, B] becomes [A, new, B], and an empty list simply
        // gets one row. The adapter is notified only if it exists, because on a first load with no
        // rows this runs before initRecyclerView.
        if (approvalList == null) {
            approvalList = new ArrayList<>();
        }
        AddApprovalBean addApprovalBean = new AddApprovalBean();
        addApprovalBean.setContactClassId(contractTypeId);
        //把添加审批人的数据放在最后一项的上一项
        if (approvalList.size() > 0) {
            approvalList.add(approvalList.size() - 1, addApprovalBean);
        } else {
            approvalList.add(addApprovalBean);
        }
        if (approvalAdapter != null) {
            approvalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取审批列表数据
     */
    private void loadApprovalSettings() {
        // Requests page 1 with up to 1000 rows for the contract type. approvalList is filled and
        // the adapter built only when both the outer ret and the inner code report success. Any
        // other reply leaves the screen without an adapter. An empty reply adds one blank row so
        // the user has something to fill.
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ContactClassId", contractTypeId);
        params.put("Rows", 1000);
        params.put("Page", 1);
        final String params1 = buildParams(params);
        LogUtils.log("审批设置列表params: " + params1);
        showLoadingDialog();
        OkGo.<String>post("https://api.contract-service.example/api/ApprovalFlow/GetApprovalFlowList")
                .upString(params1)
                .execute(new CustomStringCallBack(AddApprovalActivity.this,
                        new RequestAgainCallBack() {
                            @Override
                            public void retry() {
                                try {
                                    // The retry reruns the same request only while the activity is
                                    // not finishing. The other requests in this class use the same
                                    // guard.
                                    if (AddApprovalActivity.this != null && !AddApprovalActivity.this.isFinishing()) {
                                        loadApprovalSettings();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }) {
                    @Override
                    protected void handleResponse(String data) {
                        LogUtils.log("审批设置列表: " + data);
                        ApprovalSettingBean approvalSettingBean = App.getGson().fromJson(data, ApprovalSettingBean.class);
                        if (approvalSettingBean.getRet() == App.successCode) {
                            if (approvalSettingBean.getData().getCode() == 0) {
                                List<ApprovalSettingBean.DataBean.InfoBean.ListBean> list = approvalSettingBean.getData().getInfo().getList();

                                if (list.size() == 0) {//没设置过审批流，默认添加一个审批
                                    addApprovalItem();
                                } else {//已经设置过审批流
                                    if (approvalList == null) {
                                        approvalList = new ArrayList<>();
                                    }

                                    if (originalApprovalIds == null) {
                                        originalApprovalIds = new ArrayList<>();
                                    }

                                    // Each server row becomes an AddApprovalBean carrying its
                                    // server id, step, user and final flag.
                                    for (ApprovalSettingBean.DataBean.InfoBean.ListBean listBean : list) {
                                        AddApprovalBean addApprovalBean = new AddApprovalBean();
                                        addApprovalBean.setContactClassId(contractTypeId);
                                        addApprovalBean.setFlowStep(listBean.getFlowStep());
                                        addApprovalBean.setUserInfoId(listBean.getUserInfo().getId());
                                        addApprovalBean.setName(listBean.getUserInfo().getUserName());
                                        addApprovalBean.setIsFinalApproval(listBean.isIsFinalApproval());
                                        addApprovalBean.setId(listBean.getId());
                                        // Recording the server id lets deleteApprovalFlows tell
                                        // stored rows apart from rows added on this screen.
                                        originalApprovalIds.add(listBean.getId());
                                        approvalList.add(addApprovalBean);
                                    }
                                }
                                // Runs only after approvalList is filled, because the adapter is
                                // created around that list.
                                initRecyclerView();
                            }
                        }
                    }
                });
    }

    /**
     * 移除需要删除的item
     */
    private void removeSelectedItems() {
        // Walks from the end so removing index i does not shift the indices still to visit. For
        // example, with rows 0 and 2 selected in [A, B, C], C goes first, then A, leaving [B].
        for (int i = approvalList.size() - 1; i >= 0; i--) {
            AddApprovalBean addApprovalBean = approvalList.get(i);
            if (addApprovalBean.isSelected()) {
                approvalList.remove(i);
            }
        }
        // Removal also ends edit mode, restores both labels, zeroes the count and closes the
        // delete dialog, so callers need no cleanup of their own.
        isEditMode = false;
        approvalAdapter.notifyDataSetChanged();
        mBtnEdit.setText(R.string.edit);
        mBtnSave.setText(R.string.save);
        selectedCount = 0;
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    /**
     * 删除审批流程
     */
    private void deleteApprovalFlows() {
        // Collects the selected rows whose id is in originalApprovalIds; selected rows added on
        // this screen are removed only locally. Local rows are removed only after the server
        // answers code 0. On any other code its message is shown and the rows stay.
        ArrayList<String> approvalIds = new ArrayList<>();
        for (AddApprovalBean addApprovalBean : approvalList) {
            boolean selected = addApprovalBean.isSelected();
            String id = addApprovalBean.getId();
            //选中要删除的item&&删除的是已经存在的数据
            if (selected && originalApprovalIds.contains(id)) {
                approvalIds.add(id);
            }
        }
        //如果全部都是新添加的item
        if (approvalIds.size() == 0) {
            removeSelectedItems();
            return;
        }
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Ids", approvalIds);
        final String params1 = buildParams(params);
        LogUtils.log("删除审批设置params: " + params1);
        showLoadingDialog();
        OkGo.<String>post("https://api.contract-service.example/api/ApprovalFlow/Del")
                .upString(params1)
                .execute(new CustomStringCallBack(AddApprovalActivity.this,
                        new RequestAgainCallBack() {
                            @Override
                            public void retry() {
                                try {
                                    if (AddApprovalActivity.this != null && !AddApprovalActivity.this.isFinishing()) {
                                        deleteApprovalFlows();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }) {
                    @Override
                    protected void handleResponse(String data) {
                        LogUtils.log("删除审批设置: " + data);
                        ResponseBean bean = App.getGson().fromJson(data, ResponseBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {//删除成功
                                removeSelectedItems();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 检查审批中的合同数
     */
    private void checkContractCount() {
        // Asks the server how many contracts are in approval under this flow before changing it.
        // Any count above 0 shows the warning dialog. A zero count goes to the contract type
        // dialog when other types were passed in, or straight to saveApprovalFlow.
        showLoadingDialog();
        refContractClassIds = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();

        // saveDialogBeans holds ticks from an earlier save dialog, or nothing on the first
        // attempt.
        if (saveDialogBeans != null) {
            for (SaveApprovalDialogBean saveApprovalDialogBean : saveDialogBeans) {
                if (saveApprovalDialogBean.isSelect()) {
                    refContractClassIds.add(saveApprovalDialogBean.getContractTypeId());
                }
            }
        }

        if (refContractClassIds.size() > 0) {
            params.put("RefContactClassIds", refContractClassIds);
        }

        //更改审批流之前，检查审批中的合同数
        for (int i = 0; i < approvalList.size(); i++) {
            approvalList.get(i).setFlowStep(i + 1);
            approvalList.get(i).setIsFinalApproval(i == approvalList.size() - 1);
        }
        params.put("list", approvalList);
        final String params1 = buildParams(params);
        LogUtils.log("审批中的合同数(更改审批流前)params: " + params1);
        showLoadingDialog();
        OkGo.<String>post("https://api.contract-service.example/api/ApprovalFlow/GetContractApprovalCount")
                .upString(params1)
                .execute(new CustomStringCallBack(AddApprovalActivity.this,
                        new RequestAgainCallBack() {
                            @Override
                            public void retry() {
                                try {
                                    if (AddApprovalActivity.this != null && !AddApprovalActivity.this.isFinishing()) {
                                        checkContractCount();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }) {
                    @Override
                    protected void handleResponse(String data) {
                        LogUtils.log("审批中的合同数(更改审批流前): " + data);
                        ApprovalCountBean approvalCountBean = App.getGson().fromJson(data, ApprovalCountBean.class);
                        if (approvalCountBean.getRet() == App.successCode) {
                            if (approvalCountBean.getData().getCode() == 0) {
                                approvalContractCount = approvalCountBean.getData().getInfo().getApprovalContractCount();
                                if (approvalContractCount > 0) {
                                    showWarmDialog();
                                } else {
                                    if (contractTypeIds != null && contractTypeIds.size() > 0) {
                                        showSaveDialog();
                                    } else {
                                        saveApprovalFlow();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds the adapter on approvalList with load-more and swipe turned off. Dragging by the
     * row's root view is enabled only in flow mode 1, with the touch helper attached to this same
     * RecyclerView. Row child clicks either open ChooseApprovalActivity to pick a user for that
     * row, or toggle the row's delete selection.
     */
    private void initRecyclerView() {
        approvalAdapter = new AddApprovalAdapter(R.layout.item_add_approval_list, approvalList);
        approvalAdapter.setEnableLoadMore(false);
        approvalAdapter.disableSwipeItem();
        if (approvalFlowMode == 1) {
            itemDragCallback = new ItemDragAndSwipeCallback(approvalAdapter);
            itemTouchHelper = new ItemTouchHelper(itemDragCallback);
            approvalAdapter.enableDragItem(itemTouchHelper, R.id.ll_root_view, true);
            itemTouchHelper.attachToRecyclerView(mRecyclerView);
            approvalAdapter.setOnItemDragListener(itemDragListener);
        } else {
            approvalAdapter.disableDragItem();
        }
        mRecyclerView.setAdapter(approvalAdapter);

        /**
         * item点击事件
         */
        approvalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_root_view:
                        clickedPosition = position;
                        Intent intent = new Intent(AddApprovalActivity.this, ChooseApprovalActivity.class);
                        // The current user is passed to the chooser only when the row already has
                        // one; an empty row sends no extra.
                        String oldUserInfoId = approvalList.get(position).getUserInfoId();
                        if (!StringUtil.isNullOrEmpty(oldUserInfoId)) {
                            intent.putExtra("USER_INFO_ID", oldUserInfoId);
                        }
                        startActivityForResult(intent, chooseApprovalRequestCode);
                        break;
                    case R.id.rl_select_self:
                        AddApprovalBean item = approvalList.get(position);
                        item.setSelected(!item.isSelected());
                        // Recounting all rows after each toggle keeps the label right however taps
                        // repeat. For example, toggling rows 1 and 3 on and then row 1 off leaves
                        // the count at 1 and the label "删除(1)".
                        selectedCount = 0;
                        for (int i = approvalList.size() - 1; i >= 0; i--) {
                            AddApprovalBean addApprovalBean = approvalList.get(i);
                            if (addApprovalBean.isSelected()) {
                                selectedCount++;
                            }
                        }
                        mBtnSave.setText(String.format("删除(%d)", selectedCount));
                        approvalAdapter.notifyItemChanged(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Applies the user returned under CHOOSE_APPROVAL to the row at clickedPosition and redraws
     * only that row. The result code is not checked; a null data intent leaves the row unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == chooseApprovalRequestCode) {
                ChooseApprovalBean.DataBean.InfoBean.ListBean listBean = (ChooseApprovalBean.DataBean.InfoBean.ListBean) data.getSerializableExtra("CHOOSE_APPROVAL");
                AddApprovalBean addApprovalBean = approvalList.get(clickedPosition);
                addApprovalBean.setName(listBean.getUserName());
                addApprovalBean.setUserInfoId(listBean.getId());
                approvalAdapter.notifyItemChanged(clickedPosition);
            }
        }
    }

    /**
     * Clears the static edit flag on the way out, so the next opening of this screen starts in
     * normal mode.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isEditMode = false;
        this.finish();
    }

    /**
     * 创建删除审批dialog View
     */
    private View createDeleteDialogView() {
        // Builds the two-button delete confirmation. The left button closes deleteDialog and nulls
        // it, so showDeleteDialog builds it again next time. The right button removes rows locally
        // when originalApprovalIds is null. Otherwise it hands off to deleteApprovalFlows and
        // closes the dialog at once without waiting for the reply.
        View confirmDialog = View.inflate(this, R.layout.dialog_no_title_two_bottom, null);
        TextView content = confirmDialog.findViewById(R.id.tv_content);
        content.setText(R.string.confirm_del_approval);
        //左边按钮的点击事件
        confirmDialog.findViewById(R.id.tv_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        //右边按钮的点击事件
        confirmDialog.findViewById(R.id.tv_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (originalApprovalIds == null) {
                    removeSelectedItems();
                } else {
                    deleteApprovalFlows();
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                        deleteDialog = null;
                    }
                }

            }
        });
        return confirmDialog;
    }

    //审批流警告Dialog
    private View createWarmDialogView() {
        // Builds the warning that shows approvalContractCount in both places of its text. The view
        // with id tv_cancel only dismisses. The view with id tv_confirm dismisses and continues
        // the save path exactly as checkContractCount does for a zero count.
        View warmDialogView = View.inflate(this, R.layout.dialog_warm_approval, null);
        TextView tv_cancel = warmDialogView.findViewById(R.id.tv_confirm);
        TextView tv_confirm = warmDialogView.findViewById(R.id.tv_cancel);
        TextView content = warmDialogView.findViewById(R.id.tv_content);
        content.setText(String.format("有%s份合同正在使用该审批流，调整后这%s份合同将会按照新的审批流程从一级审批人开始重新审批，是否调整？", approvalContractCount, approvalContractCount));

        //不调整
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warmDialog.dismiss();
                warmDialog = null;
            }
        });

        //调整
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warmDialog.dismiss();
                showLoadingDialog();
                if (contractTypeIds != null && contractTypeIds.size() > 0) {
                    showSaveDialog();
                } else {
                    saveApprovalFlow();
                }
            }
        });
        return warmDialogView;
    }

    /**
     * 添加审批流时需要同时设置的合同类型Dialog view
     */
    private View createSaveDialogView() {
        // Lists every contract type from the intent except the one being edited, each as an
        // unticked SaveApprovalDialogBean. Tapping a row flips its tick and redraws only that row.
        View saveDialogView = View.inflate(this, R.layout.dialog_save_approval, null);
        RecyclerView saveDialogRV = saveDialogView.findViewById(R.id.rv_save_dialog);
        saveDialogRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        saveDialogBeans = new ArrayList<>();
        for (int i = 0; i < contractTypeIds.size(); i++) {
            String typeId = contractTypeIds.get(i);
            // Skipping the current type keeps it from being offered as a related type; the index i
            // still selects the matching name.
            if (!typeId.equals(contractTypeId)) {
                SaveApprovalDialogBean saveApprovalDialogBean = new SaveApprovalDialogBean();
                saveApprovalDialogBean.setContractTypeId(typeId);
                saveApprovalDialogBean.setContractTypeName(contractTypeNames.get(i));
                saveDialogBeans.add(saveApprovalDialogBean);
            }
        }
        RecyclerViewDivider.with(this)
                .size(getResources().getDimensionPixelSize(R.dimen.dimen_10dp))
                .hideLastDivider().build()
                .addTo(saveDialogRV);
        saveDialogAdapter = new SaveApprovalDialogAdapter(R.layout.item_save_approval_dialog, saveDialogBeans);
        //点击条目切换选中状态
        saveDialogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SaveApprovalDialogBean saveApprovalDialogBean = saveDialogBeans.get(position);
                saveApprovalDialogBean.setSelect(!saveApprovalDialogBean.isSelect());
                saveDialogAdapter.notifyItemChanged(position);
            }
        });
        saveDialogRV.setAdapter(saveDialogAdapter);

        saveDialogView.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveApprovalFlow();
                // saveApprovalFlow reads the ticks into RefContactClassIds before sending, so
                // closing the dialog afterwards loses nothing.
                saveDialog.dismiss();
                saveDialog = null;
            }
        });
        return saveDialogView;
    }

    /**
     * 保存审批流程
     */

    private void saveApprovalFlow() {
        // Posts the full renumbered list, together with the ids of contract types ticked in the
        // save dialog. On code 0 it shows the server message, posts an EventBus event tagged
        // NOTIFY_CONTRACT_STATUS_CHANGE and closes the screen. On other codes it only shows the
        // message.
        showLoadingDialog();
        refContractClassIds = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();

        if (saveDialogBeans != null) {
            for (SaveApprovalDialogBean saveApprovalDialogBean : saveDialogBeans) {
                if (saveApprovalDialogBean.isSelect()) {
                    refContractClassIds.add(saveApprovalDialogBean.getContractTypeId());
                }
            }
        }

        if (refContractClassIds.size() > 0) {
            params.put("RefContactClassIds", refContractClassIds);
        }

        // Steps are recomputed here as in checkContractCount, because dragging or deleting in the
        // warning or save dialog flow may have happened since.
        for (int i = 0; i < approvalList.size(); i++) {
            approvalList.get(i).setFlowStep(i + 1);
            approvalList.get(i).setIsFinalApproval(i == approvalList.size() - 1);
        }
        params.put("list", approvalList);
        final String params1 = buildParams(params);
        LogUtils.log("新增审批流程params: " + params1);
        showLoadingDialog();
        OkGo.<String>post("https://api.contract-service.example/api/ApprovalFlow/Edit")
                .upString(params1)
                .execute(new CustomStringCallBack(AddApprovalActivity.this,
                        new RequestAgainCallBack() {
                            @Override
                            public void retry() {
                                try {
                                    if (AddApprovalActivity.this != null && !AddApprovalActivity.this.isFinishing()) {
                                        saveApprovalFlow();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }) {
                    @Override
                    protected void handleResponse(String data) {
                        LogUtils.log("新增审批流程: " + data);
                        ResponseBean bean = App.getGson().fromJson(data, ResponseBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {//新增审批流程
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                                EventBus.getDefault().post("", "NOTIFY_CONTRACT_STATUS_CHANGE");
                                finish();
                            } else {
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    //显示删除dialog
    private void showDeleteDialog() {
        // Builds deleteDialog only when the field is null, centered on a transparent background,
        // and reuses it otherwise. Every close path also nulls the field, so a fresh view is
        // inflated for the next delete.
        if (deleteDialog != null && deleteDialog.isShowing()) {//防止重复加载
            return;
        }

        if (deleteDialog == null) {
            deleteDialog = new Dialog(this, R.style.fileChooseDialogStyle);
            Window dialogWindow = deleteDialog.getWindow();
            View confirmDialog = createDeleteDialogView();
            dialogWindow.setContentView(confirmDialog);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        deleteDialog.show();
    }

    //显示保存审批dialog
    private void showSaveDialog() {
        // Builds a new dialog and view each time it is not already showing, so the contract type
        // list and its ticks start over on every save attempt.
        if (saveDialog != null && saveDialog.isShowing()) {//防止重复加载
            return;
        }

        saveDialog = new Dialog(this, R.style.fileChooseDialogStyle);
        Window dialogWindow = saveDialog.getWindow();
        View saveDialogView = createSaveDialogView();
        dialogWindow.setContentView(saveDialogView);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);

        saveDialog.show();
    }

    //显示警告dialog
    private void showWarmDialog() {
        // Builds a new warning dialog each time, so its text reflects the latest
        // approvalContractCount. It uses its own style and sets no explicit gravity.
        if (warmDialog != null && warmDialog.isShowing()) {//防止重复加载
            return;
        }

        warmDialog = new Dialog(this, R.style.myDialogStyle);

        Window dialogWindow = warmDialog.getWindow();
        View warmDialogView = createWarmDialogView();
        dialogWindow.setContentView(warmDialogView);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        warmDialog.show();
    }

}
