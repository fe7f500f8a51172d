/*
 * Shows one level of a tree of inventory categories loaded from a server, and lets the user add,
 * edit or delete a category, or add a child under one. The top level comes from loadClassList.
 * When the activity is started with a parent title, it shows the children of a parent id through
 * loadChildClasses, and tapping a category that has children opens another instance one level
 * deeper. Add, edit and add-child all go through one dialog built lazily by showEditDialog. The
 * flags isEdit, isAddChild and isAddMode, set before the dialog opens, decide what the confirm
 * button does and what saveInventoryClass sends. In choose mode, tapping a leaf posts it on an
 * EventBus tag, and each subscribed instance closes itself.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.InventoryClassAdapter;
import com.telnonia.aishuye.bean.AddOrEditInventoryClassJsonBean;
import com.telnonia.aishuye.bean.AddOrEditSingleMeteringBean;
import com.telnonia.aishuye.bean.InventoryClassListBean;
import com.telnonia.aishuye.bean.InventoryDetailBean;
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
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class InventoryClassActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView  mTvTitle;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.iv_empty)
    ImageView    mIvEmpty;
    /**
     * Built once by showEditDialog and reused while it exists; the dismiss listener sets it back
     * to null, so the next open builds a fresh view that matches the mode flags at that moment.
     */
    private Dialog                                                  dialog;
    /**
     * The rows on screen, held by the adapter by reference. Reloads clear and refill this same
     * list instead of replacing it, so the adapter keeps seeing the current data.
     */
    private List<InventoryClassListBean.DataBean.InfoBean.ListBean> inventoryClassList;
    private InventoryClassListBean                                  classListBean;
    /**
     * Created on the first load that returns rows; later loads only notify it.
     */
    private InventoryClassAdapter                                   adapter;
    private EditText                                                nameEdit;
    private EditText                                                codeEdit;
    private boolean                                                 isEdit;
    private boolean                                                 isAddChild;
    /**
     * Index of the last tapped row. Delete, the by-id fetch and the dialog prefill all read it
     * later, after their network calls, so it must still point at the same row when they run.
     */
    private int                                                     selectedPosition;
    private InventoryDetailBean.DataBean.InfoBean                   editInfoBean;          //编辑或添加下级时获取到的本身信息
    private InventoryDetailBean.DataBean.InfoBean                   parentInfoBean;        //添加下级时的上级信息
    private String parentTitle;         //标题
    /**
     * Top screen is level 1. A child screen receives the sender's level and adds one, e.g. top
     * passes 1, its child shows level 2, the grandchild 3.
     */
    private int    childCount;          //当前所在层级
    private boolean      isFromAdd;           //是否为添加下级
    private String       parentInventoryId;   //上级存货分类id
    private String       inventoryCode;       //当前分类标识码
    private String       inventoryName;       //当前分类标识名称
    private boolean      isAddMode;
    private boolean isFromChoose; //是否为选择分类模式

    // 通过eventbus接收选择结果后返回
    @Subscriber(tag = "NOTIFY_CHOOSE_INVENTORY_CLASS")
    public void onMessage(InventoryClassListBean.DataBean.InfoBean.ListBean selectedClass) {
        onBackPressed();
    }

    /**
     * Reloads when returning to this screen, e.g. after a child screen has saved a new
     * subcategory. A non-empty parent id means this screen shows one parent's children rather than
     * the top level.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(!StringUtil.isNullOrEmpty(parentInventoryId)){
            loadChildClasses();
        }else{
            loadClassList();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_add:
                isEdit = false;
                isAddChild = false;
                // isAddMode lets saveInventoryClass attach the new category to this screen's
                // parent id when this is a child level.
                isAddMode = true;
                showEditDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before finishing, so it is not left open over the previous screen.
        hideSoftInput();
        finish();
    }

    /**
     * Builds and posts the add or update request from the mode flags and the fields filled by the
     * dialog or the intent. Edit needs editInfoBean from loadInventoryClassById. Add on a child
     * level uses parentInventoryId. The last branch covers a top-level add, and the automatic save
     * in a screen opened for add-child.
     */
    private void saveInventoryClass() {
        AddOrEditInventoryClassJsonBean addOrEditInventoryClassJsonBean =
                new AddOrEditInventoryClassJsonBean();
        addOrEditInventoryClassJsonBean.setName(inventoryName);
        Map<String, Object> data = new HashMap<>();


        LogUtils.log("mIsEdit: " + isEdit);
        LogUtils.log("mIsAddChild: " + isAddChild);
        LogUtils.log("mIsFromAddChild: " + isFromAdd);

        // Edit keeps id, ts and parent of the fetched record and replaces only the name and code
        // typed in the dialog.
        if (isEdit) {
            addOrEditInventoryClassJsonBean.setCode(inventoryCode);
            addOrEditInventoryClassJsonBean.setId(editInfoBean.getId());
            addOrEditInventoryClassJsonBean.setTs(editInfoBean.getTs());
            addOrEditInventoryClassJsonBean.setParentId(editInfoBean.getParentId());
            addOrEditInventoryClassJsonBean.setParentName(editInfoBean.getParentName());
        } else if(isAddMode && !StringUtil.isNullOrEmpty(parentInventoryId)){
            addOrEditInventoryClassJsonBean.setParentId(parentInventoryId);
            addOrEditInventoryClassJsonBean.setCode(inventoryCode);
        }else {
            if (isFromAdd) {
                addOrEditInventoryClassJsonBean.setParentName(parentInfoBean.getName());
                addOrEditInventoryClassJsonBean.setParentId(parentInfoBean.getId());
            }
            addOrEditInventoryClassJsonBean.setCode(inventoryCode);
            addOrEditInventoryClassJsonBean.setName(inventoryName);
        }

        // The request bean is wrapped under the key "info" before buildParams turns the map into
        // the JSON body.
        data.put("info", addOrEditInventoryClassJsonBean);
        String json4OkGo = buildParams(data);
        LogUtils.log("增加或编辑存货分类json4OkGo: " + json4OkGo);
        String url;
        // Only edit goes to the update endpoint; every other mode inserts.
        if (isEdit) {
            url = "https://api.inventory-app.example/api/InventoryClass/Update";
        } else {
            url = "https://api.inventory-app.example/api/InventoryClass/Insert";
        }
        LogUtils.log("url: " + url);

        // The retry callback calls this method again, rebuilding the body from the current field
        // values, if the activity is not finishing.
        OkGo.<String>post(url).upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override public void retry() {
                try {
                    if (InventoryClassActivity.this != null && !InventoryClassActivity.this.isFinishing()) {
                        saveInventoryClass();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String onCallBackSuccess) {
                LogUtils.log("增加或编辑存货分类 isEdit:" + isEdit + "......" + onCallBackSuccess);
                AddOrEditSingleMeteringBean addOrEditInventoryClassBean = App.getGson().fromJson(onCallBackSuccess, AddOrEditSingleMeteringBean.class);
                // Success needs both the outer ret equal to App.successCode and the inner code 0.
                // The server message is toasted whenever ret matches, so a failed inner code still
                // shows its message.
                if (addOrEditInventoryClassBean.getRet() == App.successCode) {
                    if (addOrEditInventoryClassBean.getData().getCode() == 0) {
                        // On a child level, the flags are cleared before the children reload, so
                        // the next action starts with no mode set.
                        if (!StringUtil.isNullOrEmpty(parentInventoryId)) {
                            isEdit = false;
                            isAddMode = false;
                            isAddChild = false;
                            loadChildClasses();
                        } else
                            loadClassList();
                    }
                    ToastUtil.showTextToast(App.getInstance(), addOrEditInventoryClassBean.getData().getMsg());
                }
            }
        });
    }

    /**
     * Deletes the row at selectedPosition as soon as delete is tapped. On success it removes the
     * row locally instead of reloading the list.
     */
    private void deleteInventoryClass() {
        Map<String, Object> map = new HashMap<>();
        map.put("Id", inventoryClassList.get(selectedPosition).getId());
        String json4OkGo = buildParams(map);
        LogUtils.log("删除该存货单位: " + json4OkGo);
        OkGo.<String>post("https://api.inventory-app.example/api/InventoryClass/Delete").upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override public void retry() {
                try {
                    if (InventoryClassActivity.this != null && !InventoryClassActivity.this.isFinishing()) {
                        deleteInventoryClass();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String onCallBackSuccess) {
                LogUtils.log("删除该存货单位: " + onCallBackSuccess);
                AddOrEditSingleMeteringBean bean = App.getGson().fromJson(onCallBackSuccess, AddOrEditSingleMeteringBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) {
                        inventoryClassList.remove(selectedPosition);
                        // Removing the last row swaps in the empty view; otherwise the open swipe
                        // row is closed through the shared SwipeLayoutManager and the list is
                        // redrawn.
                        if (inventoryClassList.size() == 0) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            SwipeLayoutManager.getInstance().closeCurrent();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                        SwipeLayoutManager.getInstance().closeCurrent();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Fetches the full record of the selected row, needed for its id, ts and parent. It then opens
     * the dialog from the response. Edit and add-child both use it; the flags their caller set
     * beforehand decide how the dialog behaves.
     */
    private void loadInventoryClassById() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("Id", inventoryClassList.get(selectedPosition).getId());
        String json4OkGo = buildParams(map);
        LogUtils.log("对应id的库存分类json4OkGo: " + json4OkGo);
        OkGo.<String>post("https://api.inventory-app.example/api/InventoryClass/ById").upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override public void retry() {
                try {
                    if (InventoryClassActivity.this != null && !InventoryClassActivity.this.isFinishing()) {
                        loadInventoryClassById();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String onCallBackSuccess) {
                LogUtils.log("对应id的库存分类: " + onCallBackSuccess);
                InventoryDetailBean inventoryClassByIdBean = App.getGson().fromJson(onCallBackSuccess, InventoryDetailBean.class);
                if (inventoryClassByIdBean.getRet() == App.successCode) {
                    if (inventoryClassByIdBean.getData().getCode() == 0) {
                        // Saved for saveInventoryClass (edit) and for the add-child intent in the
                        // dialog's confirm handler.
                        editInfoBean = inventoryClassByIdBean.getData().getInfo();
                        showEditDialog();
                    }
                }
            }
        });
    }

    /**
     * Loads the children of parentInventoryId and shows them with the same handling as
     * loadClassList.
     */
    private void loadChildClasses() {
        Map<String, Object> map = new HashMap<>();
        map.put("Id", parentInventoryId);
        String json4OkGo = buildParams(map);
        LogUtils.log("通过父类获取当前分类列表 json4OkGo: " + json4OkGo);
        OkGo.<String>post("https://api.inventory-app.example/api/InventoryClass/FindChilds").upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override public void retry() {
                try {
                    if (InventoryClassActivity.this != null && !InventoryClassActivity.this.isFinishing()) {
                        loadChildClasses();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String onCallBackSuccess) {
                LogUtils.log("通过父类获取当前分类列表 onCallBackSuccess: " + onCallBackSuccess);
                classListBean = App.getGson().fromJson(onCallBackSuccess, InventoryClassListBean.class);
                if (classListBean.getRet() == App.successCode) {
                    if (classListBean.getData().getCode() == 0) {
                        List<InventoryClassListBean.DataBean.InfoBean.ListBean> list =
                                classListBean.getData().getInfo().getList();
                        // A missing list from the server is treated as empty, which leads to the
                        // empty view below.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (inventoryClassList == null) {
                            inventoryClassList = new ArrayList<>();
                        } else {
                            inventoryClassList.clear();
                        }
                        inventoryClassList.addAll(list);

                        if (inventoryClassList.size() == 0) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mLlEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The adapter is created here only once there are rows; an empty first
                            // load leaves it null.
                            if (adapter == null) {
                                setupAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastUtil.showTextToast(App.getInstance(),
                                classListBean.getData().getMsg());
                    }
                }
            }
        });
    }


    /**
     * Inflates the dialog and wires its buttons. Fields are prefilled only for edit; add and
     * add-child open with empty fields. The prefill comes from the list row, not from the fetched
     * record.
     */
    private View createDialogView() {
        View dialogView = View.inflate(this, R.layout.dialog_add_inventory_class, null);
        nameEdit = (EditText) dialogView.findViewById(R.id.et_unit_name);
        codeEdit = (EditText) dialogView.findViewById(R.id.et_code);
        // An add-child dialog skips the prefill even if isEdit were set.
        if (!isAddChild) {
            if (isEdit) {
                String unitName = inventoryClassList.get(selectedPosition).getName();
                nameEdit.setText(unitName);
                // This local variable shadows the field of the same name; the field is set only
                // when confirm is pressed.
                String inventoryCode = inventoryClassList.get(selectedPosition).getCode();
                codeEdit.setText(inventoryCode);
                if (!StringUtil.isNullOrEmpty(inventoryCode)) {
                    // Puts the cursor after the existing code text.
                    codeEdit.setSelection(inventoryCode.length());
                }
            }
        }
        // Opens the keyboard on the code field from a Timer thread after 200 ms.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                WeakReference<InventoryClassActivity> weakReference = new WeakReference<InventoryClassActivity>(InventoryClassActivity.this);
                InventoryClassActivity materialInActivity = weakReference.get();
                InputMethodManager imm = (InputMethodManager) materialInActivity.getSystemService(INPUT_METHOD_SERVICE);
                //得到InputMethodManager的实例
                imm.showSoftInput(materialInActivity.codeEdit, 0);
            }
        }, 200);

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Reads both fields, checking the code first and then the name. If either is empty, a
        // toast is shown and the dialog stays open.
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("tv_confirm mIsAddChild: " + isAddChild);
                inventoryName = nameEdit.getText().toString();
                inventoryCode = codeEdit.getText().toString();


                if (StringUtil.isNullOrEmpty(inventoryCode)) {
                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_warehouse_code));
                    return;
                }

                if (StringUtil.isNullOrEmpty(inventoryName)) {
                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_warehouse_name));
                    return;
                }

                // Add-child does not save here. It starts a new instance one level down, carrying
                // the fetched record as parent, the row's name as title, its id as parent id, the
                // typed code and name, choose mode, and the current level. That instance saves on
                // start in loadData2.
                if (isAddChild) {
                    Intent intent = new Intent(InventoryClassActivity.this,
                            InventoryClassActivity.class);
                    intent.putExtra("DETAILINFOBEAN", App.getGson().toJson(editInfoBean));
                    intent.putExtra("PARENT_TITLE",
                            inventoryClassList.get(selectedPosition).getName());
                    intent.putExtra("IS_FROM_ADD", true);
                    intent.putExtra("NAME_4_ADD", nameEdit.getText().toString());
                    intent.putExtra("INVENTORY_ID",
                            inventoryClassList.get(selectedPosition).getId());
                    intent.putExtra("INVENTORY_CODE", inventoryCode);
                    intent.putExtra("INVENTORY_NAME", inventoryName);
                    intent.putExtra("IS_FROM_CHOOSE", isFromChoose);
                    intent.putExtra("DETAIL_INFO_CHILDCOUNT", childCount);
                    startActivity(intent);
                } else {
                    saveInventoryClass();
                }
                // Reached on both paths after the checks pass; this fires the dismiss listener
                // below.
                dialog.dismiss();
            }
        });
        // Registered on the dialog field, so showEditDialog must create the dialog before calling
        // this method.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard on a Timer thread 10 ms after dismissal.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        WeakReference<InventoryClassActivity> weakReference = new WeakReference<InventoryClassActivity>(InventoryClassActivity.this);
                        InventoryClassActivity materialInActivity = weakReference.get();
                        InputMethodManager imm = (InputMethodManager) materialInActivity.getSystemService(INPUT_METHOD_SERVICE);
                        if (imm.isActive())
                            //关闭输入法
                            imm.hideSoftInputFromWindow(mLlRootView.getApplicationWindowToken(), 0);
                    }
                }, 10);
                // Dropping the dialog makes the next open rebuild its view, with a prefill that
                // matches the new mode and selected row.
                InventoryClassActivity.this.dialog = null;
            }
        });

        return dialogView;
    }

    /**
     * Loads the top-level categories with the default request params; otherwise it works like
     * loadChildClasses.
     */
    private void loadClassList() {
        String json4OkGo = buildDefaultParams();
        LogUtils.log("存货分类列表 json4OkGo: " + json4OkGo);
        OkGo.<String>post("https://api.inventory-app.example/api/InventoryClass/FindList").upJson(json4OkGo).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override public void retry() {
                try {
                    if (InventoryClassActivity.this != null && !InventoryClassActivity.this.isFinishing()) {
                        loadClassList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String onCallBackSuccess) {
                LogUtils.log("存货分类列表 onCallBackSuccess: " + onCallBackSuccess);
                classListBean = App.getGson().fromJson(onCallBackSuccess, InventoryClassListBean.class);
                if (classListBean.getRet() == App.successCode) {
                    if (classListBean.getData().getCode() == 0) {
                        List<InventoryClassListBean.DataBean.InfoBean.ListBean> list =
                                classListBean.getData().getInfo().getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (inventoryClassList == null) {
                            inventoryClassList = new ArrayList<>();
                        } else {
                            inventoryClassList.clear();
                        }
                        inventoryClassList.addAll(list);

                        if (inventoryClassList.size() == 0) {
                            mLlEmptyView.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mLlEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            if (adapter == null) {
                                setupAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastUtil.showTextToast(App.getInstance(),
                                classListBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Creates the adapter over the shared list and passes the current level. It also wires row
     * taps: name or icon opens or chooses a category, and add-child, edit and delete act on the
     * row.
     */
    private void setupAdapter() {
        adapter = new InventoryClassAdapter(R.layout.item_inventory_class, inventoryClassList,
                childCount);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before any branch, because every action below reads the row back through
                // selectedPosition.
                selectedPosition = position;
                Intent intent;
                switch (view.getId()) {
                    case R.id.tv_name:
                    case R.id.iv_icon:
                        isEdit = false;
                        isAddChild = false;
                        isAddMode = false;
                        InventoryClassListBean.DataBean.InfoBean.ListBean listBean
                                = inventoryClassList.get(selectedPosition);
                        // A category with children opens the next level, passing this screen's
                        // level, which the new screen increments.
                        if (listBean.getChilds().size() > 0) {
                            intent = new Intent(InventoryClassActivity.this, InventoryClassActivity.class);
                            intent.putExtra("DETAIL_INFO_CHILDCOUNT", childCount);
                            intent.putExtra("INVENTORY_ID", listBean.getId());
                            intent.putExtra("INVENTORY_CODE", listBean.getCode());
                            intent.putExtra("PARENT_TITLE", listBean.getName());
                            intent.putExtra("IS_FROM_CHOOSE", isFromChoose);
                            startActivity(intent);
                        } else if (isFromChoose) {//选择模式下，点击没有下级的分类即代表选择成功
                            EventBus.getDefault().post(listBean, "NOTIFY_CHOOSE_INVENTORY_CLASS");
                        }
                        break;
                    // The dialog for add-child opens only after the record is fetched, inside
                    // loadInventoryClassById's response.
                    case R.id.ll_add_child:
                        isAddChild = true;
                        isEdit = false;
                        isAddMode = false;
                        loadInventoryClassById();
                        break;
                    case R.id.ll_edit:
                        isEdit = true;
                        isAddMode = false;
                        isAddChild = false;
                        loadInventoryClassById();
                        break;
                    // Deletes at once; the request is sent without a confirmation step.
                    case R.id.tv_delete:
                        deleteInventoryClass();
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * A second tap while the dialog is showing is ignored. The dialog is assigned before
     * createDialogView runs, because that method attaches its dismiss listener to this field.
     */
    private void showEditDialog() {
        if (dialog != null && dialog.isShowing()) return;
        if (dialog == null) {
            dialog = new Dialog(this, R.style.myDialogStyle);
            Window window = dialog.getWindow();
            window.setContentView(createDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);//设置window背景
            if (dialog != null)
                dialog.setCancelable(true);
        }
        dialog.show();
    }

    /**
     * Entry point for loading. It registers for the choose tag, then uses the presence of a parent
     * title to decide between a child level and the top level.
     */
    @Override
    public void loadData2() {
        EventBus.getDefault().register(this);
        showLoadingDialog();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL
                , false));
        isFromChoose = getIntent().getBooleanExtra("IS_FROM_CHOOSE", false);
        parentTitle = getIntent().getStringExtra("PARENT_TITLE");
        // Child level. The parent record from DETAILINFOBEAN is used only by the add-child save
        // path.
        if (!StringUtil.isNullOrEmpty(parentTitle)) {
            childCount = getIntent().getIntExtra("DETAIL_INFO_CHILDCOUNT", 0);
            childCount++;
            LogUtils.log("当前所在层级: " + childCount);
            parentInventoryId = getIntent().getStringExtra("INVENTORY_ID");
            LogUtils.log("mParentInventoryId: " + parentInventoryId);
            isFromAdd = getIntent().getBooleanExtra("IS_FROM_ADD", false);
            mTvTitle.setText(parentTitle);
            String parentInfo = getIntent().getStringExtra("DETAILINFOBEAN");
            parentInfoBean = App.getGson().fromJson(parentInfo,
                    InventoryDetailBean.DataBean.InfoBean.class);
            // A screen opened for add-child saves the name and code it was given right away; the
            // save response then loads the parent's children.
            if (isFromAdd) {
                inventoryName = getIntent().getStringExtra("INVENTORY_NAME");
                inventoryCode = getIntent().getStringExtra("INVENTORY_CODE");
                saveInventoryClass();
            } else {
                loadChildClasses();
            }
        } else {
            // The top level is fixed at 1 and has no parent id, so onRestart and saves reload the
            // full list.
            childCount = 1;
            loadClassList();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory_class;
    }

    /**
     * Unregisters the subscriber that loadData2 registered, so a closed screen no longer receives
     * choose posts.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }
}
