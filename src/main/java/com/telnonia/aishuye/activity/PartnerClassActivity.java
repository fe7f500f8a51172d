/*
 * Shows one level of a server-side tree of customer classes and lets the user open a class's
 * children, add a class, add a child, edit or delete. The top page loads the full list. Each
 * nested page is a new instance of the same activity that receives the parent's id, code, title
 * and level as intent extras and loads only that parent's children. Item taps record
 * selectedPosition and set one of the isEdit/isAddChild/isAdd flags. deleteClass, loadClassDetail,
 * createDialogView and saveClass read that state later from network callbacks. In choose mode,
 * tapping a leaf posts the bean on an EventBus tag that every registered page of this class
 * handles by finishing, so the whole stack of pages closes.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.PartnerClassListAdapter;
import com.telnonia.aishuye.bean.AddOrEditInventoryClassJsonBean;
import com.telnonia.aishuye.bean.AddOrEditSingleMeteringBean;
import com.telnonia.aishuye.bean.InventoryDetailBean;
import com.telnonia.aishuye.bean.PartnerClassListBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.swipedel.SwipeLayoutManager;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 选择客户分类.
 */

public class PartnerClassActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    /**
     * Rows of the current level; null until the first successful list response, after which the
     * same list object is cleared and refilled so the adapter, which holds this reference, sees
     * the new rows.
     */
    private List<PartnerClassListBean.DataBean.InfoBean.ListBean> classList;
    private PartnerClassListAdapter adapter;
    /**
     * Index into classList of the last tapped row; read later by asynchronous callbacks, so it
     * must still point at the same row when they run.
     */
    private int selectedPosition;
    /**
     * The three mode flags; each click handler sets one to true and the other two to false, and
     * saveClass and createDialogView branch on them.
     */
    private boolean isEdit;
    private boolean isAddChild;
    private boolean isAdd;
    private Dialog dialog;
    /**
     * 0 on the top page; a nested page takes the caller's level from the extra and adds one, so
     * the top page is 0, its child page 1 and the next page 2.
     */
    private int level;//层级
    /**
     * Reassigned by createDialogView each time a new dialog is built; saveClass reads the name
     * from it.
     */
    private EditText nameEditText;
    /**
     * 所属客户分类编号
     */
    private String parentId;
    /**
     * 所属客户分类编码
     */
    private String parentCode;
    /**
     * 是否是为选择客户分类而打开
     */
    private boolean isFromChoose;
    /**
     * 点击项的名称
     */
    private String parentTitle;
    /**
     * 当前分类详情
     */
    private InventoryDetailBean.DataBean.InfoBean currentInfo;

    /**
     * Built once, over the shared classList reference, so later refreshes only need
     * notifyDataSetChanged; the level tells the adapter which depth it is drawing.
     */
    private void initAdapter() {

        adapter = new PartnerClassListAdapter(R.layout.item_inventory_class, classList, level);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Stored before the switch because deleteClass, loadClassDetail and the later
                // saveClass all index classList with it.
                selectedPosition = position;
                switch (view.getId()) {
                    case R.id.iv_icon:
                    case R.id.tv_name:

                        isEdit = false;
                        isAddChild = false;
                        isAdd = false;
                        PartnerClassListBean.DataBean.InfoBean.ListBean bean = classList.get(selectedPosition);
                        //如果存在子项,打开下一级页面,否则执行选中操作
                        int size = bean.getChilds().size();
                        // A class with children pushes a new page. The receiver increments the
                        // level it is given, uses the id as parentId for its child query, shows
                        // the name as its title, and keeps the choose flag so leaf selection still
                        // works at any depth.
                        if (size > 0) {
                            //存在子项,打开下一级页面
                            Intent intent = new Intent(PartnerClassActivity.this, PartnerClassActivity.class);
                            intent.putExtra("DETAIL_INFO_CHILDCOUNT", level);
                            intent.putExtra("CLASS_ID", bean.getId());
                            intent.putExtra("CLASS_CODE", bean.getCode());
                            intent.putExtra("PARENT_TITLE", bean.getName());
                            intent.putExtra("IS_FROM_CHOOSE", isFromChoose);
                            startActivity(intent);
                        } else {
                            //不存在子项,执行选中操作
                            if (isFromChoose) {
                                // Every page in the stack handles this tag in onMessage and
                                // finishes. Outside choose mode, tapping a leaf does nothing.
                                EventBus.getDefault().post(bean, "NOTIFY_CHOOSE_PARTNER_CLASS");
                            }
                        }
                        break;
                    case R.id.tv_delete:
                        deleteClass();
                        break;
                    // Edit and add-child first fetch the full class detail; the dialog opens only
                    // after currentInfo has been filled by that response.
                    case R.id.ll_edit:
                        isEdit = true;
                        isAdd = false;
                        isAddChild = false;
                        loadClassDetail();
                        break;
                    case R.id.ll_add_child:
                        LogUtils.log("ll_add_child");
                        isAddChild = true;
                        isEdit = false;
                        isAdd = false;
                        loadClassDetail();
                        break;
                    default:
                        break;
                }

            }
        });
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * Returns early while a dialog is showing. The dismiss listener nulls the field, so every
     * later show builds a fresh view that reads the mode flags set at that moment.
     */
    private void showDialog() {

        if (dialog != null && dialog.isShowing()) {

            return;
        }
        if (dialog == null) {

            // The dialog must be assigned before createDialogView runs, because that method
            // attaches the dismiss listener to this field.
            dialog = new Dialog(this, R.style.myDialogStyle);
            Window window = dialog.getWindow();
            View dialogView = createDialogView();
            window.setContentView(dialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(true);
        }
        dialog.show();
    }

    /**
     * The bean itself is unused here; the event only closes this page, hiding the keyboard first.
     */
    @Subscriber(tag = "NOTIFY_CHOOSE_PARTNER_CLASS")
    public void onMessage(PartnerClassListBean.DataBean.InfoBean.ListBean bean) {

        LogUtils.log("选择了客户分类,关闭当前页");
        hideSoftInput();
        finish();
    }

    @Override
    public int getLayoutId() {

        // Registers here so the page can receive the choice event; onRelease unregisters it.
        EventBus.getDefault().register(this);
        return R.layout.activity_choose_partner_class;
    }

    @Override
    public void loadData2() {

        isFromChoose = getIntent().getBooleanExtra("IS_FROM_CHOOSE", false);
        if (isFromChoose) {
            mTvTitle.setText(getString(R.string.choose_class));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        showLoadingDialog();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        parentTitle = getIntent().getStringExtra("PARENT_TITLE");
        // A non-empty title marks a nested page, because only item taps and add-child saves put
        // PARENT_TITLE in the intent.
        if (!StringUtil.isNullOrEmpty(parentTitle)) {

            //点击进入下一级
            level = getIntent().getIntExtra("DETAIL_INFO_CHILDCOUNT", 0);
            level++;
            LogUtils.log("当前所在层级: " + level);
            parentId = getIntent().getStringExtra("CLASS_ID");
            parentCode = getIntent().getStringExtra("CLASS_CODE");
            LogUtils.log("mParentInventoryId: " + parentId);

            mTvTitle.setText(parentTitle);
            loadChildClasses();
        } else {
            //第一次进入该页面
            loadClassList();
        }
    }

    @Override
    public void onRelease() {

        // Unregistering keeps released pages from handling later choice events; the dialog is
        // dismissed so its window does not outlive the page.
        super.onRelease();
        EventBus.getDefault().unregister(this);
        if (dialog != null) {

            dialog.dismiss();
            dialog = null;
        }
    }

    @OnClick({R.id.rl_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_add:
                //构建对话框
                isEdit = false;
                isAddChild = false;
                isAdd = true;
                showDialog();
                break;
        }
    }

    /**
     * The name must be non-empty, otherwise a toast is shown and nothing is sent. The confirm
     * handler dismisses the dialog either way.
     */
    private void saveClass() {

        String warehouseName = nameEditText.getText().toString();
        if (StringUtil.isNullOrEmpty(warehouseName)) {

            ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_warehouse_name));
            return;
        }
        AddOrEditInventoryClassJsonBean itemBean = new AddOrEditInventoryClassJsonBean();
        itemBean.setName(warehouseName);
        HashMap<String, Object> map = new HashMap<>();
        LogUtils.log("mIsEdit: " + isEdit);
        LogUtils.log("mIsAdd: " + isAdd);
        LogUtils.log("mIsAddChild: " + isAddChild);
        if (isEdit) {
            //如果是编辑
            itemBean.setCode(currentInfo.getCode());
            itemBean.setId(currentInfo.getId());
            itemBean.setTs(currentInfo.getTs());
        }
        // The parent is chosen in order: the tapped class when adding a child; otherwise the
        // page's own parentId and parentCode on a nested page; no parent on the top page.
        if (isAddChild) {
            itemBean.setParentId(currentInfo.getId());
            itemBean.setParentName(currentInfo.getName());
        } else if (!StringUtil.isNullOrEmpty(parentId)) {
            itemBean.setParentId(parentId);
            itemBean.setParentName(parentCode);
        }
        map.put("info", itemBean);

        String json4OkGo = buildParams(map);
        LogUtils.log("增加或编辑客户分类json4OkGo: " + json4OkGo);
        String url;
        // Only edit uses the update endpoint; both add modes use insert.
        if (isEdit) {
            url = "https://api.ledger.example/api/PartnerClass/Update";
        } else {
            url = "https://api.ledger.example/api/PartnerClass/Insert";
        }
        LogUtils.log("url: " + url);

        OkGo.<String>post(url)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(PartnerClassActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (PartnerClassActivity.this != null && !PartnerClassActivity.this.isFinishing()) {
                                // A retry re-runs the whole method, so it re-reads the text field
                                // and the current flags.
                                saveClass();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {

                        LogUtils.log("增加或编辑客户分类 isEdit:" + isEdit + " mIsAddChild:  " + isAddChild + "......" + result);
                        AddOrEditSingleMeteringBean jsonBean = App.getGson().fromJson(result, AddOrEditSingleMeteringBean.class);
                        // When ret equals successCode, the server message is toasted whether or
                        // not the inner code is 0.
                        if (jsonBean.getRet() == App.successCode) {

                            if (jsonBean.getData().getCode() == 0) {

                                // After adding a child, it opens that parent's child page so the
                                // new class is visible there, and it still reloads this level
                                // below.
                                if (isAddChild) {

                                    //打开下一级页面
                                    Intent intent = new Intent(PartnerClassActivity.this, PartnerClassActivity.class);
                                    intent.putExtra("DETAIL_INFO_CHILDCOUNT", level);
                                    PartnerClassListBean.DataBean.InfoBean.ListBean bean = classList.get(selectedPosition);
                                    intent.putExtra("CLASS_ID", bean.getId());
                                    intent.putExtra("CLASS_CODE", bean.getCode());
                                    intent.putExtra("PARENT_TITLE", bean.getName());
                                    intent.putExtra("IS_FROM_CHOOSE", isFromChoose);
                                    startActivity(intent);
                                }
                                // Reloads the level this page shows: the full list on the top
                                // page, this parent's children when nested.
                                if (StringUtil.isNullOrEmpty(parentId)) {
                                    loadClassList();
                                } else {
                                    loadChildClasses();
                                }

                            }
                            ToastUtil.showTextToast(App.getInstance(), jsonBean.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * Deletes the class at selectedPosition by sending only its id; the list changes only after
     * the server confirms.
     */
    private void deleteClass() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", classList.get(selectedPosition).getId());
        String json4OkGo = buildParams(map);
        LogUtils.log("删除该客户分类: " + json4OkGo);

        OkGo.<String>post("https://api.ledger.example/api/PartnerClass/Delete")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(PartnerClassActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (PartnerClassActivity.this != null && !PartnerClassActivity.this.isFinishing()) {
                                deleteClass();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("删除该客户分类: " + result);
                        AddOrEditSingleMeteringBean jsonBean = App.getGson().fromJson(result, AddOrEditSingleMeteringBean.class);
                        if (jsonBean.getRet() == App.successCode) {

                            if (jsonBean.getData().getCode() == 0) {

                                // Removes the row locally instead of reloading. If that empties
                                // the list, the empty view replaces the recycler; otherwise the
                                // open swipe row is closed and the list redrawn.
                                classList.remove(selectedPosition);
                                int size = classList.size();
                                if (size == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    SwipeLayoutManager.getInstance().closeCurrent();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // On a server-side refusal, the message is shown and the swiped
                                // row is closed so it returns to its normal state.
                                ToastUtil.showTextToast(App.getInstance(), jsonBean.getData().getMsg());
                                SwipeLayoutManager.getInstance().closeCurrent();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the tapped class's full detail into currentInfo, then opens the dialog. Nothing
     * opens unless both ret and the inner code report success.
     */
    private void loadClassDetail() {

        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", classList.get(selectedPosition).getId());
        String json4OkGo = buildParams(map);
        LogUtils.log("对应id的客户分类json4OkGo: " + json4OkGo);

        OkGo.<String>post("https://api.ledger.example/api/PartnerClass/ById")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(PartnerClassActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (PartnerClassActivity.this != null && !PartnerClassActivity.this.isFinishing()) {
                                loadClassDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("对应id的客户分类: " + result);
                        InventoryDetailBean jsonBean = App.getGson().fromJson(result, InventoryDetailBean.class);
                        if (jsonBean.getRet() == App.successCode) {

                            if (jsonBean.getData().getCode() == 0) {

                                currentInfo = jsonBean.getData().getInfo();
                                showDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Queries the children of parentId and hands the response to showClassList, the same path the
     * top-level list uses.
     */
    private void loadChildClasses() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", parentId);
        String json4OkGo = buildParams(map);
        LogUtils.log("通过父类获取当前分类列表 json4OkGo: " + json4OkGo);

        OkGo.<String>post("https://api.ledger.example/api/PartnerClass/FindChilds")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(PartnerClassActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (PartnerClassActivity.this != null && !PartnerClassActivity.this.isFinishing()) {
                                loadChildClasses();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("通过父类获取当前分类列表 onCallBackSuccess: " + result);
                        showClassList(result);
                    }
                });
    }

    /**
     * Builds the single-field dialog body. The name is prefilled only in edit mode, from the list
     * row rather than from currentInfo, with the cursor placed at the end.
     */
    private View createDialogView() {

        View contentView = View.inflate(this, R.layout.dialog_single_edittext, null);
        TextView titleTextView = contentView.findViewById(R.id.tv_title);
        titleTextView.setText(getString(R.string.classified_maintenance));
        nameEditText = contentView.findViewById(R.id.et_unit_name);
        if (!isAddChild) {
            if (isEdit) {

                String name = classList.get(selectedPosition).getName();
                nameEditText.setText(name);
                nameEditText.setSelection(name.length());
            }
        }
        // After 200 ms on a Timer thread, it asks the input method to show the keyboard for the
        // name field, giving the dialog time to appear.
        new java.util.Timer().schedule(new java.util.TimerTask() {
            @Override
            public void run() {

                PartnerClassActivity activity = new WeakReference<>(PartnerClassActivity.this).get();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(activity.nameEditText, 0);
            }
        }, 200);

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // Saves first and then dismisses, so saveClass can still read the field while the dialog
        // is open.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtils.log("tv_confirm mIsAddChild: " + isAddChild);
                saveClass();
                dialog.dismiss();
            }
        });
        // On any dismissal, it hides the keyboard after 10 ms and clears the dialog field so the
        // next showDialog builds a new view.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                new java.util.Timer().schedule(new java.util.TimerTask() {
                    @Override
                    public void run() {

                        PartnerClassActivity activity = new WeakReference<>(PartnerClassActivity.this).get();
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(activity.mLlRootView.getApplicationWindowToken(), 0);
                        }
                    }
                }, 10);

                PartnerClassActivity.this.dialog = null;
            }
        });
        return contentView;
    }

    /**
     * 加载客户分类列表
     */
    private void loadClassList() {

        String json4OkGo = buildDefaultParams();
        LogUtils.log("客户分类列表查询 json4OkGo: " + json4OkGo);

        OkGo.<String>post("https://api.ledger.example/api/PartnerClass/FindList")
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(PartnerClassActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (PartnerClassActivity.this != null && !PartnerClassActivity.this.isFinishing()) {
                                loadClassList();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("客户分类列表查询 onCallBackSuccess: " + result);
                        showClassList(result);
                    }
                });
    }

    /**
     * Shared by both list loads. Nothing changes unless ret equals successCode; a non-zero inner
     * code only shows the message. A null list is treated as empty. The adapter is created on the
     * first non-empty result: an empty first response shows only the empty view, and a later
     * non-empty one then calls initAdapter.
     */
    private void showClassList(String result) {

        PartnerClassListBean jsonBean = App.getGson().fromJson(result, PartnerClassListBean.class);
        if (jsonBean.getRet() == App.successCode) {
            if (jsonBean.getData().getCode() == 0) {

                List<PartnerClassListBean.DataBean.InfoBean.ListBean> list = jsonBean.getData().getInfo().getList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (classList == null) {
                    classList = new ArrayList<>();
                } else {
                    classList.clear();
                }
                classList.addAll(list);
                int size = classList.size();
                if (size == 0) {
                    //没有数据
                    mLlEmptyView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    //有数据
                    mLlEmptyView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        initAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtil.showTextToast(App.getInstance(), jsonBean.getData().getMsg());
            }
        }
    }


}
