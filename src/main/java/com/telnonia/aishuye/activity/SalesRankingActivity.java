/*
 * Shows a paged sales ranking list together with totals for order count, amount and gross profit,
 * and its kind is chosen by the integer extra IDENTITY_4_SALES_RANKING. Keyword, date range, sort
 * column and a three-level customer or inventory class tree all write into shared fields
 * (startDate, endDate, sortType, partnerId, inventoryId, page), and requestSalesRanking reads
 * those fields to build one JSON body posted through OkGo. The class trees come from separate list
 * requests. Each tree level is a RecyclerView whose click handler either fixes the final choice
 * and reloads page 1, or fills the next level behind a synthetic "all" entry. Pull-to-refresh
 * resets to page 1, load-more asks for loadedPage + 1, and a NOTIFY_BROKEN_NET event stops both
 * spinners.
 */
package com.telnonia.aishuye.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.SalesRankingAdapter;
import com.telnonia.aishuye.adapter.Screen4SalesFragmentAdapter;
import com.telnonia.aishuye.adapter.ScreenParentInventoryAdapter;
import com.telnonia.aishuye.adapter.ScreenParentPartnerAdapter;
import com.telnonia.aishuye.adapter.SecondInventoryAdapter;
import com.telnonia.aishuye.adapter.SecondPartnerAdapter;
import com.telnonia.aishuye.adapter.ThirdInventoryAdapter;
import com.telnonia.aishuye.adapter.ThirdPartnerAdapter;
import com.telnonia.aishuye.bean.InventoryClassList4ScreenBean;
import com.telnonia.aishuye.bean.KeyValueScreenBean;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.bean.PartnerClassListBean;
import com.telnonia.aishuye.bean.SalesRankingBean;
import com.telnonia.aishuye.bean.SalesRankingJsonBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.DividerLine;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 销售排行页面
 */
public class SalesRankingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_sales_count)
    TextView mTvSalesCount;
    @BindView(R.id.tv_sales_amount)
    TextView mTvSalesAmount;
    @BindView(R.id.tv_gross_profit)
    TextView mTvGrossProfit;
    /**
     * Made visible once a response brings rows or a later page arrives; the three totals inside it
     * are written only from page-1 responses.
     */
    @BindView(R.id.rl_total_info)
    RelativeLayout mRlTotalInfo;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.iv_line2)
    ImageView mIvLine2;
    @BindView(R.id.iv_line3)
    ImageView mIvLine3;

    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    /**
     * The selected state of this arrow remembers the sort direction of the order-count column. The
     * amount header resets only this arrow's icon, not its selected state, so switching columns
     * and coming back continues the toggle where it left off.
     */
    @BindView(R.id.iv_order_count_arrow)
    ImageView mIvOrderCountArrow;
    //一级分类目录
    @BindView(R.id.recyclerView_screen_first)
    RecyclerView mRecyclerViewScreenFirst;
    //二级分类目录
    @BindView(R.id.recyclerView_screen_second)
    RecyclerView mRecyclerViewScreenSecond;
    //三级分类目录
    @BindView(R.id.recyclerView_screen_third)
    RecyclerView mRecyclerViewScreenThird;
    /**
     * Single-level list used for the date options; showScreenViews(false) reveals it and
     * resetScreenState hides it again.
     */
    @BindView(R.id.recyclerView_single_screen)
    RecyclerView mRecyclerViewSingleScreen;
    //    筛选父容器布局
    @BindView(R.id.ll_screen_inventory_class)
    LinearLayout mLlScreem4Class;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    /**
     * Same toggle memory as the order-count arrow, for the amount column; the order-count header
     * resets only its icon.
     */
    @BindView(R.id.iv_amount_arrow)
    ImageView mIvAmountArrow;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    //    空View
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.ll_screen_title)
    LinearLayout mLlScreenTitle;


    //    筛选的三个item
    @BindView(R.id.ll_customer_type)
    LinearLayout mLlCustomerType;
    /**
     * loadData2 shows this tab only for ranking type 3 and the customer-type tab only for type 1;
     * the date tab is never toggled there.
     */
    @BindView(R.id.ll_class)
    LinearLayout mLlClass;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_customer_type)
    TextView mTvPartnerType;
    @BindView(R.id.tv_class)
    TextView mTvClass;

    //    筛选的标题arrow
    @BindView(R.id.iv_customer_type_arrow)
    ImageView mIvPartnerTypeArrow;
    /**
     * The selected state of this arrow and of the date arrow is what isFilterSelected reads to
     * decide whether a tap only closes the open panel.
     */
    @BindView(R.id.iv_class_arrow)
    ImageView mIvStockClassArrow;
    @BindView(R.id.iv_date_arrow)
    ImageView mIvDateArrow;

    //    点击筛选后出现的透明阴影布局
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    /**
     * Second shadow layer; showScreenViews shows both shadows, and a tap on either one closes
     * every panel through resetScreenState.
     */
    @BindView(R.id.iv_shadow2)
    ImageView mIvShadow2;
    @BindView(R.id.ll_amount)
    LinearLayout mLlAmount;

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.ll_root_view)
    LinearLayout mLlRootView;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    /**
     * Auto load-more is switched off in loadData2, so further pages load only from the user's
     * pull; loading more is re-enabled on each page-1 request and switched off when a page returns
     * fewer than 10 rows.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_order_count)
    LinearLayout mLlOrderCount;

    //    客户分类
    private List<PartnerClassListBean.DataBean.InfoBean.ListBean> partnerClasses;
    /**
     * Created on the first partner-class response by initScreenPartnerParent; while it is null,
     * onScreenTabClick treats the customer tree as not yet loaded and fetches it first.
     */
    private ScreenParentPartnerAdapter screenParentPartnerAdapter;
    private SecondPartnerAdapter secondPartnerAdapter;
    private ThirdPartnerAdapter thirdPartnerAdapter;
    //    客户分类选中项
    private String partnerId, partnerName, parentPartnerId;

    //    存货分类
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean> inventoryClasses = new ArrayList<>();
    /**
     * Created on the first inventory-class response; a null value tells onScreenTabClick to fetch
     * the inventory tree before opening the panel.
     */
    private ScreenParentInventoryAdapter screenParentInventoryAdapter;
    /**
     * The second and third level lists below are cleared and refilled in place, and the same
     * adapter is then notified, so these adapters are built once and reused.
     */
    private SecondInventoryAdapter secondInventoryAdapter;
    private ThirdInventoryAdapter thirdInventoryAdapter;
    //    存货分类选中项
    private String inventoryId, parentInventoryId, className;

    //    存货分类二、三级别
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> inventorySecondLevel = new ArrayList<>();
    /**
     * Each time a third level is refilled with children, a synthetic "all" entry is put at index
     * 0, so position 0 in the third-level handlers stands for the second-level parent.
     */
    private List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> inventoryThirdLevel = new ArrayList<>();
    //    客户分类二级别
    private List<PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX> partnerSecondLevel = new ArrayList<>();
    //    客户分类三级别
    private List<PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> partnerThirdLevel = new ArrayList<>();


    //    起始日期和结束日期
    private String startDate, endDate;
    /**
     * Rebuilt every time the date panel opens; its items are the same bean objects held in
     * dateOptions, so chosen marks set on one carry over to the other.
     */
    private Screen4SalesFragmentAdapter dateScreenAdapter;

    //    日期筛选item数据源，四个item
    private ArrayList<KeyValueScreenBean> dateOptions, dateScreenItems;

    /**
     * Read once from the intent: 1 adds the customer-type tab and the partner-class filter, 3 adds
     * the class tab and the inventory-class filter, and 2 adds neither.
     */
    private int rankingType;//销售排行类型

    /**
     * Page to request next. Every filter, sort or search change sets it to 1, so the list is
     * replaced instead of appended to.
     */
    private int page = 1;
    /**
     * Last page whose response succeeded. Load-more asks for loadedPage + 1, so after a failed
     * load-more the same page is requested again on the next pull.
     */
    private int loadedPage = 1;
    /**
     * Created on the first response that has rows, with the ranking type passed in, and reused
     * after that.
     */
    private SalesRankingAdapter salesRankingAdapter;
    /**
     * Backing list of the ranking adapter; page-1 responses clear it and later pages append to it.
     */
    private List<SalesRankingBean.DataBean.InfoBean.ListBean> salesRankingList;
    /**
     * Both pickers are built once in loadData2 and reused; a pick in the start picker opens this
     * end picker.
     */
    private TimePickerView endDatePicker;
    private TimePickerView startDatePicker;
    /**
     * Start date picked in the first picker, held here until the end picker accepts a range;
     * startDate itself changes only at that point.
     */
    private String pendingStartDate;

    /**
     * -1 means no sort column was chosen, and the sort field is then left out of the request; the
     * amount header sets 1 or 2 and the order-count header 3 or 4.
     */
    private int sortType = -1;

    /**
     * Stops the refresh and load-more spinners when a broken-network event is posted under this
     * tag, unless the page is finishing; any exception is only logged.
     */
    @Subscriber(tag = "NOTIFY_BROKEN_NET")
    public void onMessage(NotifyBrokenNetBean notifyBrokenNetBean) {
        try {
            if (!isFinishing() && mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            LogUtils.log("NotifyBrokenNetBean Exception");
        }
    }

    /**
     * While the class or date panel is marked open, a tap on any tab or sort header only closes
     * it, so a second tap on a tab works as a close toggle.
     */
    @OnClick({R.id.iv_back, R.id.iv_shadow, R.id.ll_class, R.id.ll_customer_type, R.id.ll_date, R.id.ll_order_count, R.id.ll_amount, R.id.iv_shadow2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_shadow:
//                点击阴影处，恢复筛选控件状态
                resetScreenState(false, false);
                break;
            case R.id.iv_shadow2:
                // The second shadow closes panels the same way as the first.
                resetScreenState(false, false);
                break;
            case R.id.ll_class:
//                如果单筛栏或者二次筛选栏是展开的，则先隐藏
                if (isFilterSelected()) {
                    resetScreenState(false, false);
                } else {
                    onScreenTabClick(0);
                }
                break;
            case R.id.ll_customer_type:
                if (isFilterSelected()) {
                    resetScreenState(false, false);
                } else {
                    onScreenTabClick(1);
                }
                break;
            case R.id.ll_date:
                if (isFilterSelected()) {
                    resetScreenState(false, false);
                } else {
//                    日期是单筛，所以第一级别的分类栏不用展示控制
                    showScreenViews(false);
                    // showScreenViews(false) shows the shadows and the single list, then
                    // showDateScreen marks the date arrow and fills the list.
                    showDateScreen();
                }
                break;
            case R.id.ll_order_count:
                if (isFilterSelected()) {
                    resetScreenState(false, false);
                    break;
                }
                // The other column goes back to its neutral icon and black label, so only one sort
                // column is highlighted at a time.
                mIvAmountArrow.setBackgroundResource(R.drawable.up_down_arrow_default);
                mTvOrderCount.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.red_ai_shu_ye));
                mTvAmount.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.black_text));
                // Toggles this column. Example: arrow not selected gives setSelected(true), the up
                // icon and sortType 3; the next tap clears it, shows the down icon and sends 4;
                // the tap after that sends 3 again.
                boolean selected = mIvOrderCountArrow.isSelected();
                mIvOrderCountArrow.setSelected(!selected);
                mIvOrderCountArrow.setBackgroundResource(selected ? R.drawable.up_down_arrow_down : R.drawable.up_down_arrow_up);
                sortType = !selected ? 3 : 4;
                // A new sort starts over at page 1 so rows in the new order are not appended to
                // rows in the old order.
                page = 1;
                requestSalesRanking();
                break;
            case R.id.ll_amount:
                if (isFilterSelected()) {
                    resetScreenState(false, false);
                    break;
                }
                // Mirror of the order-count branch for the amount column: the first tap sends
                // sortType 1 with the up icon, the next 2 with the down icon.
                mIvOrderCountArrow.setBackgroundResource(R.drawable.up_down_arrow_default);
                mTvOrderCount.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.black_text));
                mTvAmount.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.red_ai_shu_ye));
                boolean selected1 = mIvAmountArrow.isSelected();
                mIvAmountArrow.setSelected(!selected1);
                mIvAmountArrow.setBackgroundResource(selected1 ? R.drawable.up_down_arrow_down : R.drawable.up_down_arrow_up);
                sortType = !selected1 ? 1 : 2;
                // Restarts from page 1 for the same reason as the order-count sort.
                page = 1;
                requestSalesRanking();
                break;
            default:
                break;
        }
    }

    /**
     * True when the inventory class panel or the date panel is marked open by its arrow;
     * resetScreenState clears both marks.
     */
    private boolean isFilterSelected() {
        return mIvStockClassArrow.isSelected() || mIvDateArrow.isSelected();
    }

    /**
     * Registers with EventBus here, paired with the unregister in onRelease, so onMessage can
     * receive broken-network events while the page is alive.
     */
    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_sales_ranking;
    }

    /**
     * Builds the pickers, reads the ranking type and adapts the header, title and filter tabs to
     * it, and prefetches the class tree that type needs without opening its panel. It then wires
     * the lists, refresh and search listeners, sets the current-month range and sends the first
     * page request; the date options are built last because they are only read once the date tab
     * is tapped.
     */
    @Override
    public void loadData2() {
        //时间控件
        initStartDatePicker();
        initEndDatePicker();

        // A missing extra gives 0, which shows no filter tab, sets no title and later posts to the
        // goods ranking URL.
        rankingType = getIntent().getIntExtra("IDENTITY_4_SALES_RANKING", 0);
        if (rankingType == 1) {
            mIvLine.setVisibility(View.VISIBLE);
            mLlCustomerType.setVisibility(View.VISIBLE);
            mEtSearch.setHint(getResources().getString(R.string.hint_sales_ranking_4_customer));
            mTvTitle.setText(getResources().getString(R.string.title_sales_ranking_4_customer));
        } else if (rankingType == 2) {
            mEtSearch.setHint(getResources().getString(R.string.hint_sales_ranking_4_salesman));
            mTvTitle.setText(getResources().getString(R.string.title_sales_ranking_4_salesman));
        } else if (rankingType == 3) {
            mIvLine.setVisibility(View.VISIBLE);
            mLlClass.setVisibility(View.VISIBLE);
            mEtSearch.setHint(getResources().getString(R.string.hint_sales_ranking_4_goods));
            mTvTitle.setText(getResources().getString(R.string.title_sales_ranking_4_goods));
        }
//        是否请求筛选所需数据
        if (rankingType == 1) {
            requestPartnerClassList(true);
        } else if (rankingType == 3) {
            requestInventoryClassList(true);
        }
        // One-pixel-density divider between ranking rows, coloured with the grey background
        // colour.
        DividerLine dividerLine = new DividerLine();
        dividerLine.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        dividerLine.setColor(ContextCompat.getColor(SalesRankingActivity.this, R.color.bg_gray));
        mRecyclerView.addItemDecoration(dividerLine);
//      列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
//        筛选的RecyclerView
        mRecyclerViewScreenFirst.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenSecond.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewScreenThird.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewSingleScreen.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
//        RefreshLayout
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        //刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 and re-enables loading more, which a short last
                // page may have switched off.
                page = 1;
                mSmartRefreshLayout.setEnableLoadMore(true);
                requestSalesRanking();
            }
        });
        //加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Based on loadedPage instead of page + 1, because page may still hold a value
                // whose request failed. Example: pages 1 and 2 loaded gives loadedPage 2, so this
                // asks for page 3.
                page = loadedPage + 1;
                requestSalesRanking();
            }
        });

        // Touching the search box shows the cursor and closes any open filter panel; returning
        // false lets the EditText still handle the touch and take focus.
        mEtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtSearch.setCursorVisible(true);
                resetScreenState(false, false);
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
//                输入内容清空后，重新请求列表
                String input = s.toString();
                mIvSearchIcon.setVisibility(!StringUtil.isNullOrEmpty(input) && input.length() != 0 ? View.INVISIBLE : View.VISIBLE);
                // Clearing the box reloads page 1 without a keyword; typing text sends nothing
                // until the keyboard search action.
                if (StringUtil.isNullOrEmpty(input)) {
                    showLoadingDialog();
                    page = 1;
                    requestSalesRanking();
                }
            }
        });

        // The keyboard search action with an empty box only shows a warning; otherwise page 1 is
        // requested, and requestSalesRanking reads the keyword straight from the box. True is
        // returned for every action, so the event is always consumed here.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNullOrEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.showResToast(App.getInstance(), R.string.warm_cant_empty);
                    } else {
                        showLoadingDialog();
                        page = 1;
                        requestSalesRanking();
                    }
                }
                return true;
            }
        });

//        开始日期和结束日期，默认本月
        Calendar now = Calendar.getInstance();
        // Default range is the current month: endDate is today and startDate the 1st of this
        // month, both as yyyy-MM-dd strings sent to the server unchanged. The date label is set to
        // the month option below to match.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date nowDate = new Date();
        endDate = sdf.format(nowDate);//结束日期默认今天
        now.add(Calendar.MONTH, 0);
        now.set(Calendar.DAY_OF_MONTH, 1);//获取本月第一天
        startDate = sdf.format(now.getTime());
        // First load, with no keyword, class filter or sort column.
        showLoadingDialog();
        requestSalesRanking();

//       日期筛选数据源，分别为本日，本月，本年，自定义
        dateOptions = new ArrayList<>();
        KeyValueScreenBean keyValueScreenBean = new KeyValueScreenBean();
        keyValueScreenBean.setKeyName("本日");
        keyValueScreenBean.setValueName("1");
        dateOptions.add(keyValueScreenBean);

        KeyValueScreenBean keyValueScreenBean2 = new KeyValueScreenBean();
        keyValueScreenBean2.setKeyName("本月");
        keyValueScreenBean2.setValueName("30");
        dateOptions.add(keyValueScreenBean2);
        // The label starts on the month option to match the default range, though no option is
        // marked chosen yet.
        mTvDate.setText(keyValueScreenBean2.getKeyName());

        KeyValueScreenBean keyValueScreenBean3 = new KeyValueScreenBean();
        keyValueScreenBean3.setKeyName("本年");
        keyValueScreenBean3.setValueName("365");
        dateOptions.add(keyValueScreenBean3);

        KeyValueScreenBean keyValueScreenBean4 = new KeyValueScreenBean();
        keyValueScreenBean4.setKeyName("自定义");
        keyValueScreenBean4.setValueName("30");
        dateOptions.add(keyValueScreenBean4);
    }


    @Override
    public void onRelease() {
        // Unregisters before the base release runs, so no broken-net event is delivered to a
        // released page.
        EventBus.getDefault().unregister(this);
        super.onRelease();
    }

    /**
     * 分类筛选点击，更新分类筛选view的展示和隐藏
     *
     * @param tabIndex 0：存货分类 1：客户分类
     */
    private void onScreenTabClick(int tabIndex) {
        // The cursor and soft keyboard are put away before a class panel opens over the list.
        mEtSearch.setCursorVisible(false);
        hideSoftInput();//隐藏软键盘
        // Exactly one of the two class arrows ends up selected; only the inventory one is read by
        // isFilterSelected.
        mIvStockClassArrow.setSelected(tabIndex == 0);
        mIvPartnerTypeArrow.setSelected(tabIndex == 1);
        if (mIvStockClassArrow.isSelected()) {
            // A null adapter means that tree has not been loaded yet, so it is fetched with false
            // to open the panel on success; otherwise the panel opens at once with the earlier
            // selection still marked.
            if (screenParentInventoryAdapter == null) {
//                联网获取存货分类数据
                showLoadingDialog();
                requestInventoryClassList(false);
            } else {
                showScreenViews(true);
            }
        } else {
            //  底层展示
            mIvShadow.setVisibility(View.VISIBLE);
            if (screenParentPartnerAdapter == null) {
                showLoadingDialog();
                requestPartnerClassList(false);
            } else {
                showScreenViews(true);
            }
        }
    }

    /**
     * 日期相关控件展示
     */
    private void showDateScreen() {
        // Marking the date arrow makes the next tab or header tap close this panel instead of
        // acting.
        mIvDateArrow.setSelected(true);
//        单筛item赋值,更新adapter数据源
        if (dateScreenItems == null) {
            dateScreenItems = new ArrayList<>();
        }
        // Refilled from dateOptions on every open, so the list shows the same four beans with any
        // mark left from an earlier visit.
        dateScreenItems.clear();
        dateScreenItems.addAll(dateOptions);
        dateScreenAdapter = new Screen4SalesFragmentAdapter(R.layout.item_textview_4_screen, dateScreenItems);
        mRecyclerViewSingleScreen.setAdapter(dateScreenAdapter);
        dateScreenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped option as chosen. Index 3 opens the start picker and
                // leaves the dates alone until the pickers accept a range; any other option
                // recomputes both dates from today and reloads page 1.
                for (int i = 0; i < dateOptions.size(); i++) {
//                  第四项为自定义，弹出日期选择器
                    dateOptions.get(i).setChoosed(position == i);
                    if (position == i) {
                        if (position == 3) {
                            showStartDatePicker();
                        } else {
                            startDate = null;
                            endDate = null;
                            String selectedDate = dateOptions.get(i).getKeyName();
                            mTvDate.setText(selectedDate);
                            Calendar now = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date nowDate = new Date();
                            endDate = sdf.format(nowDate);
                            // Day option: start equals end, both today. Month option: start is the
                            // 1st of this month. Any other key, here the year option, gives
                            // January 1st of this year as start.
                            if ("本日".equals(selectedDate)) {
                                startDate = endDate;
                            } else if ("本月".equals(selectedDate)) {
                                now.add(Calendar.MONTH, 0);
                                now.set(Calendar.DAY_OF_MONTH, 1);//获取本月第一天
                                startDate = sdf.format(now.getTime());
                            } else {
                                now.set(Calendar.YEAR, now.get(Calendar.YEAR));
                                now.set(Calendar.MONTH, Calendar.JANUARY);
                                now.set(Calendar.DAY_OF_MONTH, 1);
                                startDate = sdf.format(now.getTime());
                            }
                            LogUtils.log("开始日期: " + startDate);
                            LogUtils.log("结束日期: " + endDate);
                            // The same loading-and-reload steps every filter change in this class
                            // uses: show the dialog, go back to page 1 and request again.
                            showLoadingDialog();
                            page = 1;
                            requestSalesRanking();
                        }

                    }
                }
                // The panel closes on every tap, including just before the pickers appear for the
                // custom option.
                resetScreenState(false, false);
                // Redraws the list so the new chosen mark shows the next time the panel opens.
                dateScreenAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 隐藏筛选布局，并设置筛选箭头的选中状态
     *
     * @param screen1Index 存货分类箭头是否选中
     * @param screen2Index 日期箭头是否选中
     */
    private void resetScreenState(boolean screen1Index, boolean screen2Index) {
        // INVISIBLE keeps these views in the layout but not drawn, so reopening does not change
        // the layout around them.
        mLlScreem4Class.setVisibility(View.INVISIBLE);
        mRecyclerViewSingleScreen.setVisibility(View.INVISIBLE);
        mIvShadow.setVisibility(View.INVISIBLE);
        mIvShadow2.setVisibility(View.INVISIBLE);
        // Every caller in this class passes false for both flags, so in practice it closes every
        // panel and clears both marks; the customer-type arrow is left for the caller to clear.
        mIvStockClassArrow.setSelected(screen1Index);
        mIvDateArrow.setSelected(screen2Index);
    }

    /**
     * Fetches the customer class tree, puts an "all classes" entry first, shows the first level
     * and preloads the second level from the first real class. With onlyQueryData false the panel
     * opens on success. Retry sends again with the same flag, unless the page is finishing.
     */
    private void requestPartnerClassList(final boolean onlyQueryData) {
        String json4OkGo = buildDefaultParams();
        LogUtils.log("客户分类列表查询 json4OkGo: " + json4OkGo);
        OkGo.<String>post("http://api.example/api/PartnerClass/FindList").upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (SalesRankingActivity.this != null && !SalesRankingActivity.this.isFinishing()) {
                                requestPartnerClassList(onlyQueryData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String onCallBackSuccess) {
                        LogUtils.log("客户分类列表查询 onCallBackSuccess: " + onCallBackSuccess);
                        // Parsed with the shared Gson; only ret equal to App.successCode with data
                        // code 0 is handled, and any other outcome leaves the earlier tree in
                        // place.
                        PartnerClassListBean partnerClassListBean = App.getGson().fromJson(onCallBackSuccess, PartnerClassListBean.class);
                        if (partnerClassListBean.getRet() == App.successCode && partnerClassListBean.getData().getCode() == 0) {
                            partnerClasses = partnerClassListBean.getData().getInfo().getList();
                            // A null list from the server becomes an empty one, so the insert at
                            // index 0 below still works.
                            if (partnerClasses == null) partnerClasses = new ArrayList<>();
                            // Take the real first class before the "all classes" entry is pushed
                            // in at index 0. Its children prefill the second level. An empty list
                            // from the server leaves the second level empty.
                            PartnerClassListBean.DataBean.InfoBean.ListBean dataBean = partnerClasses.isEmpty() ? null : partnerClasses.get(0);
                            PartnerClassListBean.DataBean.InfoBean.ListBean dataBean3 = new PartnerClassListBean.DataBean.InfoBean.ListBean();
                            dataBean3.setName("全部分类");
                            // The synthetic entry, with only its name set, takes index 0 and the
                            // real classes move up by one.
                            partnerClasses.add(0, dataBean3);
//                             一级筛选展示
                            initScreenPartnerParent();
                            // Both deeper levels start hidden; a tap on a first-level class
                            // reveals them.
                            mRecyclerViewScreenSecond.setVisibility(View.GONE);
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                            if (dataBean != null) {
                                partnerSecondLevel.addAll(dataBean.getChilds());
                            }

                            if (partnerSecondLevel.size() == 0) {
                                mRecyclerViewScreenSecond.setVisibility(View.GONE);
                                mRecyclerViewScreenThird.setVisibility(View.GONE);
                            } else {
                                //二级筛选展示
                                PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX dataBeanX = new PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX();
                                dataBeanX.setName(getString(R.string.all));
                                partnerSecondLevel.add(0, dataBeanX);
                                initScreenInventorySecond();

                                //三级筛选展示
                                PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX dataBeanX1 = partnerSecondLevel.get(1);
                                partnerThirdLevel.addAll(dataBeanX1.getChilds());

                                if (inventoryThirdLevel.size() == 0) {
                                    mRecyclerViewScreenThird.setVisibility(View.GONE);
                                } else {
//                            默认选中全部
                                    PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean dataBean2 = partnerThirdLevel.get(0);
                                    PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean dataBeanX2 = new PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                                    dataBeanX2.setName(getString(R.string.all));
                                    partnerThirdLevel.add(0, dataBeanX2);
                                    initScreenInventoryThird();
                                }
                            }
                            // The prefetch from loadData2 stops here; the panel opens later from a
                            // tab tap.
                            if (!onlyQueryData) {
                                showScreenViews(true);
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as requestPartnerClassList for the inventory tree. This one also shows the loading
     * dialog itself, so the prefetch from loadData2 shows it as well.
     */
    private void requestInventoryClassList(final boolean onlyQueryData) {
        showLoadingDialog();
        String json4OkGo = buildDefaultParams();
        LogUtils.log("存货分类列表 json4OkGo: " + json4OkGo);
        OkGo.<String>post("http://api.example/api/InventoryClass/FindList").upJson(json4OkGo)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (SalesRankingActivity.this != null && !SalesRankingActivity.this.isFinishing()) {
                                requestInventoryClassList(onlyQueryData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String onCallBackSuccess) {
                        LogUtils.log("存货分类列表 onCallBackSuccess: " + onCallBackSuccess);
                        // Only ret equal to App.successCode with data code 0 is handled; other
                        // outcomes keep the earlier tree.
                        InventoryClassList4ScreenBean inventoryClassListBean = App.getGson().fromJson(onCallBackSuccess, InventoryClassList4ScreenBean.class);
                        if (inventoryClassListBean.getRet() == App.successCode && inventoryClassListBean.getData().getCode() == 0) {
                            inventoryClasses = inventoryClassListBean.getData().getInfo().getList();
                            // A null list becomes empty so the synthetic insert below still works.
                            if (inventoryClasses == null) inventoryClasses = new ArrayList<>();
                            // Keep the real first class before the synthetic "all classes" item is
                            // inserted at index 0. An empty list from the server leaves the second level empty.
                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean dataBean = inventoryClasses.isEmpty() ? null : inventoryClasses.get(0);
//                            增加一个“全部分类”选项
                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean dataBean3 = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean();
                            dataBean3.setName("全部分类");
                            // Real classes move up by one behind the synthetic first entry.
                            inventoryClasses.add(0, dataBean3);
//                             一级筛选展示
                            initScreenInventoryParent();
                            // Deeper levels start hidden until a first-level class is tapped.
                            mRecyclerViewScreenSecond.setVisibility(View.GONE);
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                            if (dataBean != null) {
                                inventorySecondLevel.addAll(dataBean.getChilds());
                            }

                            if (inventorySecondLevel.size() == 0) {
                                mRecyclerViewScreenSecond.setVisibility(View.GONE);
                                mRecyclerViewScreenThird.setVisibility(View.GONE);
                            } else {
                                //二级筛选展示
                                InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX dataBeanX = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX();
                                dataBeanX.setName(getString(R.string.all));
                                // Position 0 of the second level becomes the "all" entry that
                                // stands for the parent class.
                                inventorySecondLevel.add(0, dataBeanX);
                                initScreenInventorySecond();

                                //三级筛选展示
                                InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX dataBeanX1 = inventorySecondLevel.get(1);
                                inventoryThirdLevel.addAll(dataBeanX1.getChilds());

                                if (inventoryThirdLevel.size() == 0) {
                                    mRecyclerViewScreenThird.setVisibility(View.GONE);
                                } else {
//                            默认选中全部
                                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean dataBean2 = inventoryThirdLevel.get(0);
                                    InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean dataBeanX2 = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                                    dataBeanX2.setName(getString(R.string.all));
                                    // The third level also gets its "all" entry at index 0 before
                                    // the adapter is set up.
                                    inventoryThirdLevel.add(0, dataBeanX2);
                                    initScreenInventoryThird();
                                }
                            }
                            // With true, as from loadData2, the data is kept and the panel stays
                            // closed.
                            if (!onlyQueryData) {
                                showScreenViews(true);
                            }
                        }
                    }
                });
    }

    /**
     * 展示筛选布局及阴影
     *
     * @param isClass true：隐藏日期筛选,展示分类筛选；false：展示日期筛选
     */
    private void showScreenViews(boolean isClass) {
        // Both shadows appear for either kind of panel. With isClass false only the single list is
        // made visible, and the class container keeps its current visibility.
        mIvShadow.setVisibility(View.VISIBLE);
        mIvShadow2.setVisibility(View.VISIBLE);//底层阴影
//        分类筛选展示，日期筛选隐藏
        if (isClass) {
            mLlScreem4Class.setVisibility(View.VISIBLE);
            mRecyclerViewSingleScreen.setVisibility(View.INVISIBLE);
        } else {
            mRecyclerViewSingleScreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 结束日期选择
     */
    private void initEndDatePicker() {
        Calendar selectedDate = Calendar.getInstance(); // 获取当前日期
        // Both pickers share the same range: from MainActivity.minVoucherDateCalendar, or three
        // years before now when that is null, up to the moment the picker is built.
        Calendar minDate = MainActivity.minVoucherDateCalendar;
        if (minDate == null) {
            minDate = Calendar.getInstance();
            minDate.setTime(new Date());
            minDate.add(Calendar.YEAR, -3);
        }

        Calendar maxDate = Calendar.getInstance(); // 设置最大日期为今天
        endDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Both dates go through the same yyyy-MM-dd format and are parsed back, so only
                // the calendar day is compared and the picked time of day is dropped.
                String endDateString = formatDate(date);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // pendingStartDate must already be set when this runs; the start picker sets it
                    // before opening this one. An equal start and end is accepted, and only an
                    // earlier end is rejected.
                    if (format.parse(endDateString).compareTo(format.parse(pendingStartDate)) < 0) {//结束日期不能早于开始日期
                        ToastUtil.showResToast(App.getInstance(), R.string.end_time_must_later_than_start_time);
                    } else {
                        // Only an accepted end date commits both dates and reloads page 1 with
                        // loading more re-enabled; after a rejection the earlier range stays in
                        // force.
                        startDate = pendingStartDate;
                        endDate = endDateString;
                        page = 1;
                        // The label shows the custom-date text instead of a specific option name.
                        mTvDate.setText(getString(R.string.custom_date));
                        showLoadingDialog();
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        requestSalesRanking();
                    }
                } catch (ParseException e) {
                    // A parse failure only prints the trace and changes no range.
                    e.printStackTrace();
                }
            }
        })
                .setTitleText(getString(R.string.please_choose_end_date)) //标题文字
                .setDate(selectedDate)
                .setRangDate(minDate, maxDate)
                .setType(new boolean[]{true, true, true, false, false, false}) //显示的年月日时分秒
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDatePicker.dismiss();
                    }
                })
                .build();

//        弹窗在底部展示
        Dialog mDialog = endDatePicker.getDialog();
        // There is a Dialog to adjust only because isDialog(true) was set. Its container gets full
        // width, zero side margins and bottom gravity, and the window gets a slide animation and a
        // light 0.1 dim.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            endDatePicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
    }

    /**
     * 起始日期选择
     */
    private void initStartDatePicker() {
        // Built before the end picker in loadData2, but its listener calls endDatePicker.show()
        // only on a pick, when both pickers exist.
        Calendar selectedDate = Calendar.getInstance(); // 获取当前日期
        Calendar minDate = MainActivity.minVoucherDateCalendar;
        if (minDate == null) {
            minDate = Calendar.getInstance();
            minDate.setTime(new Date());
            minDate.add(Calendar.YEAR, -3);
        }

        Calendar maxDate = Calendar.getInstance(); // 设置最大日期为今天
        startDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked start date is held until an end date is accepted. The list is
                // reloaded only from the end picker.
                pendingStartDate = formatDate(date);
                Calendar nowCalendar = Calendar.getInstance();
                nowCalendar.setTime(date);
                // Chains the two choices. Canceling the end picker leaves pendingStartDate set but
                // does not change the active range.
                endDatePicker.show();
            }
        })
                .setTitleText(getString(R.string.please_choose_start_date)) //标题文字
                .setDate(selectedDate)
                .setRangDate(minDate, maxDate)
                .setType(new boolean[]{true, true, true, false, false, false}) //显示的年月日时分秒
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDatePicker.dismiss();
                    }
                })
                .build();

//        弹窗在底部展示
        Dialog mDialog = startDatePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Same bottom, full-width placement as the end picker's dialog.
            startDatePicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
    }

    /**
     * 第一层存货分类筛选列表初始化
     */
    private void initScreenInventoryParent() {
        // The adapter and its click handler are made on the first call; later calls only notify
        // the existing adapter.
        if (screenParentInventoryAdapter == null) {
            screenParentInventoryAdapter = new ScreenParentInventoryAdapter(R.layout.item_screen_inventory_class, inventoryClasses);
            screenParentInventoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean listBean : inventoryClasses) {
                        listBean.setParentSelect(false); //全部置false
                    }
                    // Single choice: every first-level bean was cleared above and only the tapped
                    // one is marked.
                    final InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean dataBean = inventoryClasses.get(position);
                    dataBean.setParentSelect(true);//更新被选中项，刷新adapter
                    screenParentInventoryAdapter.notifyDataSetChanged();
//                        记录被选中的存货分类id
                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX> childs = dataBean.getChilds();
                    // A class without children is a final choice. Its id becomes the filter and
                    // its name the tab label, the panel closes, the marks on the second and third
                    // levels are cleared, and page 1 reloads.
                    if (childs.size() == 0) {
                        //无二级分类,直接选中并刷新列表
                        inventoryId = dataBean.getId();
                        className = dataBean.getName();
                        resetScreenState(false, false);
                        mTvClass.setText(className);
                        mRecyclerViewScreenSecond.setVisibility(View.GONE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mLlScreem4Class.setVisibility(View.INVISIBLE);
                        mIvStockClassArrow.setSelected(false);
                        mIvShadow.setVisibility(View.INVISIBLE);
                        // The first-level mark stays on the tapped class; only the two levels
                        // below lose their marks.
                        clearInventorySelection(false, true, true);
                        showLoadingDialog();
                        page = 1;
                        requestSalesRanking();
                    } else {
                        //展示二级分类
                        mRecyclerViewScreenSecond.setVisibility(View.VISIBLE);
                        inventorySecondLevel.clear();
                        inventorySecondLevel.addAll(childs);
                        parentInventoryId = dataBean.getId();
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX dataBeanX = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX();

                        String paentName = getString(R.string.all);
                        dataBeanX.setName(paentName);
                        inventorySecondLevel.add(0, dataBeanX);
                        initScreenInventorySecond();
                        //如果父类有第三级别
                        List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> childs2 = inventorySecondLevel.get(0).getChilds();
                        if (childs2 == null) {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                        } else {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                            inventoryThirdLevel.clear();
                            inventoryThirdLevel.addAll(childs2);

                            InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean dataBeanX2 = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                            String allStr = getString(R.string.all);
                            dataBeanX2.setName(allStr);
                            inventoryThirdLevel.add(0, dataBeanX2);
                            initScreenInventoryThird();
                        }
                    }
                    LogUtils.log("父类选中: " + className);
                    LogUtils.log("父类选中mInventoryId: " + inventoryId);
                }
            });

            // Attached to the shared first-level list; the customer tree's adapter uses the same
            // RecyclerView.
            mRecyclerViewScreenFirst.setAdapter(screenParentInventoryAdapter);
        } else {
            screenParentInventoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 第一层客户分类筛选列表初始化
     */
    private void initScreenPartnerParent() {
        // Mirror of initScreenInventoryParent for customer classes; it writes partnerId,
        // partnerName and parentPartnerId and updates the customer-type label.
        if (screenParentPartnerAdapter == null) {
            screenParentPartnerAdapter = new ScreenParentPartnerAdapter(R.layout.item_screen_inventory_class, partnerClasses);
            screenParentPartnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (PartnerClassListBean.DataBean.InfoBean.ListBean listBean : partnerClasses) {
                        listBean.setParentSelect(false); //全部置false
                    }
                    final PartnerClassListBean.DataBean.InfoBean.ListBean dataBean = partnerClasses.get(position);
                    dataBean.setParentSelect(true);//更新被选中项，刷新adapter
                    screenParentPartnerAdapter.notifyDataSetChanged();
//                        记录被选中的客户分类id
                    List<PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX> childs = dataBean.getChilds();
                    // A customer class without children is final: its id filters the list, its
                    // name labels the tab, the lower marks are cleared and page 1 reloads.
                    if (childs.size() == 0) {
                        //无二级分类,直接选中并刷新列表
                        partnerId = dataBean.getId();
                        partnerName = dataBean.getName();
                        resetScreenState(false, false);
                        mTvPartnerType.setText(partnerName);
                        mRecyclerViewScreenSecond.setVisibility(View.GONE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mLlScreem4Class.setVisibility(View.INVISIBLE);
                        mIvPartnerTypeArrow.setSelected(false);
                        mIvShadow.setVisibility(View.INVISIBLE);
                        clearPartnerSelection(false, true, true);
                        showLoadingDialog();
                        page = 1;
                        requestSalesRanking();
                    } else {
                        //展示二级分类
                        mRecyclerViewScreenSecond.setVisibility(View.VISIBLE);
                        // With children, the second level is refilled behind an "all" entry, and
                        // parentPartnerId records this class for that entry.
                        partnerSecondLevel.clear();
                        partnerSecondLevel.addAll(childs);
                        parentPartnerId = dataBean.getId();
                        PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX dataBeanX = new PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX();

                        String paentName = getString(R.string.all);
                        dataBeanX.setName(paentName);
                        partnerSecondLevel.add(0, dataBeanX);
                        initScreenPartnerSecond();
                        //如果父类有第三级别
                        List<PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> childs2 = partnerSecondLevel.get(0).getChilds();
                        if (childs2 == null) {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                        } else {
                            mRecyclerViewScreenThird.setVisibility(View.GONE);
                            partnerThirdLevel.clear();
                            partnerThirdLevel.addAll(childs2);
                            PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean dataBeanX2 = new PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                            String allStr = getString(R.string.all);
                            dataBeanX2.setName(allStr);
                            partnerThirdLevel.add(0, dataBeanX2);
                            initScreenPartnerThird();
                        }
                    }
                    LogUtils.log("父类选中: " + partnerName);
                    LogUtils.log("父类选中mPartnerId: " + partnerId);
                }
            });

            // Shares the first-level RecyclerView with the inventory tree; whichever adapter was
            // set last is the one shown.
            mRecyclerViewScreenFirst.setAdapter(screenParentPartnerAdapter);
        } else {
            screenParentPartnerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 第一层级的存货分类下展开细化的二层列表
     */
    private void initScreenInventorySecond() {
        // Position 0 in this handler is the synthetic "all" entry added by whoever refilled
        // inventorySecondLevel.
        if (secondInventoryAdapter == null) {
            secondInventoryAdapter = new SecondInventoryAdapter(R.layout.item_screen_inventory_class, inventorySecondLevel);
            secondInventoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX inventorySecondClass : inventorySecondLevel) {
                        inventorySecondClass.setFirstSubclassSelect(false); //全部置false
                    }
                    final InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX dataBeanX = inventorySecondLevel.get(position);
                    dataBeanX.setFirstSubclassSelect(true);//更新被选中项
                    //记录被选中的二级存货分类
                    List<InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> childs = dataBeanX.getChilds();
                    // Without a third level the tap is final. A real class (position above 0)
                    // becomes the filter with its own name on the tab, while "all" falls back to
                    // parentInventoryId and shows the generic all label; only the third-level
                    // marks are cleared.
                    if (childs.size() == 0) {
                        //无三级分类,直接选中并刷新列表
                        if (position > 0) {
                            inventoryId = dataBeanX.getId();
                            className = dataBeanX.getName();
                            mTvClass.setText(className);
                        } else {
                            inventoryId = parentInventoryId;
                            className = dataBeanX.getParentName();
                            mTvClass.setText(getString(R.string.all));
                        }
                        resetScreenState(false, false);
                        mLlScreem4Class.setVisibility(View.INVISIBLE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mIvStockClassArrow.setSelected(false);
                        mIvShadow.setVisibility(View.INVISIBLE);
                        clearInventorySelection(false, false, true);
                        showLoadingDialog();
                        page = 1;
                        requestSalesRanking();
                    } else {
                        //展示三级分类
                        parentInventoryId = dataBeanX.getId();
                        mRecyclerViewScreenThird.setVisibility(View.VISIBLE);
                        inventoryThirdLevel.clear();
                        inventoryThirdLevel.addAll(childs);
                        InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean dataBean = new InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                        String allStr = getString(R.string.all);
                        dataBean.setName(allStr);
                        inventoryThirdLevel.add(0, dataBean);
                        initScreenInventoryThird();
                    }
                    LogUtils.log("一级子类选中: " + className);
                    LogUtils.log("一级子类选中mInventoryId: " + inventoryId);
                    // Runs after either branch so the new second-level mark is drawn.
                    secondInventoryAdapter.notifyDataSetChanged();
                }
            });

            mRecyclerViewScreenSecond.setAdapter(secondInventoryAdapter);
        } else {
            secondInventoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 第一层级的客户分类下展开细化的二层列表
     */
    private void initScreenPartnerSecond() {
        // Mirror of initScreenInventorySecond for customer classes, writing partnerId and
        // partnerName and labelling the customer-type tab.
        if (secondPartnerAdapter == null) {
            secondPartnerAdapter = new SecondPartnerAdapter(R.layout.item_screen_inventory_class, partnerSecondLevel);
            secondPartnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX partnerSecondClass : partnerSecondLevel) {
                        partnerSecondClass.setFirstSubclassSelect(false); //全部置false
                    }
                    final PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX dataBeanX = partnerSecondLevel.get(position);
                    dataBeanX.setFirstSubclassSelect(true);//更新被选中项
                    //记录被选中的二级客户分类
                    List<PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean> childs = dataBeanX.getChilds();
                    // Without a third level the tap is final; position 0, the "all" entry, filters
                    // by parentPartnerId instead of an entry of its own.
                    if (childs.size() == 0) {
                        //无三级分类,直接选中并刷新列表
                        if (position > 0) {
                            partnerId = dataBeanX.getId();
                            partnerName = dataBeanX.getName();
                            mTvPartnerType.setText(partnerName);
                        } else {
//                            点击“全部”
                            partnerId = parentPartnerId;
                            partnerName = dataBeanX.getParentName();
                            mTvPartnerType.setText(getString(R.string.all));
                        }
                        resetScreenState(false, false);
                        mLlScreem4Class.setVisibility(View.INVISIBLE);
                        mRecyclerViewScreenThird.setVisibility(View.GONE);
                        mIvPartnerTypeArrow.setSelected(false);
                        mIvShadow.setVisibility(View.INVISIBLE);
                        clearPartnerSelection(false, false, true);
                        showLoadingDialog();
                        page = 1;
                        requestSalesRanking();
                    } else {
                        //展示三级分类
                        parentPartnerId = dataBeanX.getId();
                        mRecyclerViewScreenThird.setVisibility(View.VISIBLE);
                        partnerThirdLevel.clear();
                        partnerThirdLevel.addAll(childs);

                        PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean dataBean = new PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean();
                        String allStr = getString(R.string.all);
                        dataBean.setName(allStr);
                        partnerThirdLevel.add(0, dataBean);
                        initScreenPartnerThird();
                    }
                    LogUtils.log("一级子类选中: " + partnerName);
                    LogUtils.log("一级子类选中mPartnerId: " + partnerId);
                    // Redraws the second level so the moved mark is shown.
                    secondPartnerAdapter.notifyDataSetChanged();
                }
            });

            mRecyclerViewScreenSecond.setAdapter(secondPartnerAdapter);
        } else {
            secondPartnerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 第二层级的存货分类下展开细化的三层列表
     */
    private void initScreenInventoryThird() {
        // Every third-level tap is final: it sets the filter, closes the panel and reloads page 1.
        // Position 0 filters by the second-level class stored in parentInventoryId.
        if (thirdInventoryAdapter == null) {
            thirdInventoryAdapter = new ThirdInventoryAdapter(R.layout.item_screen_inventory_class, inventoryThirdLevel);
            thirdInventoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean inventoryThirdClass : inventoryThirdLevel) {
                        inventoryThirdClass.setSecondSubclassSelect(false); //全部置false
                    }
                    final InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean dataBean = inventoryThirdLevel.get(position);
                    dataBean.setSecondSubclassSelect(true);//更新被选中项
                    //记录被选中的三级存货分类
                    if (position > 0) {
                        inventoryId = dataBean.getId();
                        className = dataBean.getName();
                        mTvClass.setText(className);
                    } else {
                        inventoryId = parentInventoryId;
                        className = dataBean.getParentName();
                        mTvClass.setText(getString(R.string.all));
                    }
                    LogUtils.log("二级子类选中: " + className);
                    LogUtils.log("二级子类选中mInventoryId: " + inventoryId);
                    resetScreenState(false, false);
                    mLlScreem4Class.setVisibility(View.INVISIBLE);
                    mIvStockClassArrow.setSelected(false);
                    mIvShadow.setVisibility(View.INVISIBLE);
                    // Redraws the third level so the new mark shows when the panel is next opened.
                    thirdInventoryAdapter.notifyDataSetChanged();
                    showLoadingDialog();
                    page = 1;
                    requestSalesRanking();

                }
            });

            mRecyclerViewScreenThird.setAdapter(thirdInventoryAdapter);
        } else {
            thirdInventoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 第二层级的客户分类下展开细化的三层列表
     */
    private void initScreenPartnerThird() {
        // Mirror of initScreenInventoryThird for customer classes; position 0 falls back to
        // parentPartnerId.
        if (thirdPartnerAdapter == null) {
            thirdPartnerAdapter = new ThirdPartnerAdapter(R.layout.item_screen_inventory_class, partnerThirdLevel);
            thirdPartnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean partnerThirdClass : partnerThirdLevel) {
                        partnerThirdClass.setSecondSubclassSelect(false); //全部置false
                    }
                    final PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean dataBean = partnerThirdLevel.get(position);
                    dataBean.setSecondSubclassSelect(true);//更新被选中项
                    //记录被选中的三级客户分类
                    if (position > 0) {
                        partnerId = dataBean.getId();
                        partnerName = dataBean.getName();
                        mTvPartnerType.setText(partnerName);
                    } else {
                        partnerId = parentPartnerId;
                        partnerName = dataBean.getParentName();
                        mTvPartnerType.setText(getString(R.string.all));
                    }
                    LogUtils.log("二级子类选中: " + partnerName);
                    LogUtils.log("二级子类选中mPartnerId: " + partnerId);
                    resetScreenState(false, false);
                    mLlScreem4Class.setVisibility(View.INVISIBLE);
                    mIvPartnerTypeArrow.setSelected(false);
                    mIvShadow.setVisibility(View.INVISIBLE);
                    // Refreshes the marks before the panel is next opened.
                    thirdPartnerAdapter.notifyDataSetChanged();
                    showLoadingDialog();
                    page = 1;
                    requestSalesRanking();

                }
            });

            mRecyclerViewScreenThird.setAdapter(thirdPartnerAdapter);
        } else {
            thirdPartnerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 展示开始日期选择器，选择后再展示结束日期选择器
     */
    private void showStartDatePicker() {
        // Only the start picker is opened here; its pick opens the end picker.
        startDatePicker.show();
    }

    /**
     * Builds one request from the shared filter fields and posts it to the report URL for the
     * ranking type. Values that StringUtil.isNullOrEmpty rejects, and a sortType of -1, are left
     * out of the body. The response handler replaces the list and totals on page 1 or appends on
     * later pages, records loadedPage, and turns off load-more when fewer than 10 rows return.
     */
    private void requestSalesRanking() {
        // A fresh first page re-enables load-more before the response decides whether more pages
        // exist.
        if (page == 1) {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        HashMap<String, Object> map = new HashMap<>();
        SalesRankingJsonBean salesPeportFormsRequestBean = new SalesRankingJsonBean();

        //搜索关键字
        String searchContent = mEtSearch.getText().toString();
        // The keyword is read from the box at send time, so retries and later pages use whatever
        // is typed then.
        if (!StringUtil.isNullOrEmpty(searchContent)) {
            salesPeportFormsRequestBean.setKeyword(searchContent);
        }
        // Dates are sent only as a pair; the option taps and the end picker each set both
        // together.
        if (!StringUtil.isNullOrEmpty(startDate) && !StringUtil.isNullOrEmpty(endDate)) {
            salesPeportFormsRequestBean.setVoucherDate_start(startDate);
            salesPeportFormsRequestBean.setVoucherDate_end(endDate);
        }
        // Only the class filter that matches the ranking type is sent: the inventory class for
        // type 3, the partner class for type 1, and none for type 2.
        if (!StringUtil.isNullOrEmpty(inventoryId) && rankingType == 3) {
            salesPeportFormsRequestBean.setInventoryClassId(inventoryId);
        } else if (!StringUtil.isNullOrEmpty(partnerId) && rankingType == 1) {
            salesPeportFormsRequestBean.setPartnerClassId(partnerId);
        }
        if (sortType != -1) {
            salesPeportFormsRequestBean.setSortType(sortType);
        }
        //分页
        SalesRankingJsonBean.PaginationBean pagination = new SalesRankingJsonBean.PaginationBean();
        pagination.setPage(page);
        // The page size is fixed at 10, which the response handler relies on to detect the last
        // page.
        pagination.setRows(10);
        salesPeportFormsRequestBean.setPagination(pagination);
        // The filters go under the key info and the map is handed to buildParams, whose JSON
        // string becomes the body.
        map.put("info", salesPeportFormsRequestBean);
        String json4OkGo = buildParams(map);

        String requestUrl;
        // Types 1 and 2 each have their own report URL; every other value, 3 included, uses the
        // third.
        if (rankingType == 1) {
            requestUrl = "http://api.example/api/Report/KeHuXiaoShouPaiHang";
        } else if (rankingType == 2) {
            requestUrl = "http://api.example/api/Report/YeWuYuanXiaoShouPaiHang";
        } else {
            requestUrl = "http://api.example/api/Report/ShangPinXiaoShouPaiHang";
        }
        LogUtils.log("销售排行 json4OkGo: " + json4OkGo);
        LogUtils.log("销售排行 url: " + requestUrl);

        // Shown here on every call, even when the caller already showed it.
        showLoadingDialog();
        OkGo.<String>post(requestUrl)
                .upJson(json4OkGo)
                .execute(new CustomStringCallBack(SalesRankingActivity.this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (SalesRankingActivity.this != null && !SalesRankingActivity.this.isFinishing()) {
                                requestSalesRanking();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String onCallBackSuccess) {
                        LogUtils.log("销售排行 onCallBackSuccess:  " + onCallBackSuccess);
                        SalesRankingBean salesPeportFormsBean = App.getGson().fromJson(onCallBackSuccess, SalesRankingBean.class);
                        // Both spinners stop before the status checks, so an error response also
                        // ends them.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        if (salesPeportFormsBean.getRet() == App.successCode) {
                            if (salesPeportFormsBean.getData().getCode() == 0) {
                                List<SalesRankingBean.DataBean.InfoBean.ListBean> salesPeportFormsList = salesPeportFormsBean.getData().getInfo().getList();
                                if (salesRankingList == null) {
                                    salesRankingList = new ArrayList<>();
                                }
                                // A short page means no more rows. Example: 25 matches give pages
                                // of 10, 10 and 5, and the third page switches load-more off; with
                                // exactly 20, one more request returns 0 rows before it switches
                                // off.
                                if (salesPeportFormsList.size() < 10) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                }
                                // Totals come only with page 1; later pages keep the totals
                                // already shown.
                                if (page == 1) {
                                    //设置金额格式，保留两位小数、千分位
                                    DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
                                    int orderCount = salesPeportFormsBean.getData().getInfo().getOrderCount();
                                    mTvSalesCount.setText(String.format("销售笔数：%d笔", orderCount));

                                    double totalAmount = salesPeportFormsBean.getData().getInfo().getTotalAmount();

                                    mTvSalesAmount.setText(String.format("销售金额：¥%s", decimalFormat.format(totalAmount)));

                                    double maoLi = salesPeportFormsBean.getData().getInfo().getMaoLi();

                                    mTvGrossProfit.setText(String.format("毛利：¥%s", decimalFormat.format(maoLi)));
                                    // Clearing before the addAll below makes page 1 replace the
                                    // list instead of extending it.
                                    salesRankingList.clear();
                                }
                                salesRankingList.addAll(salesPeportFormsList);
                                // loadedPage moves only here, on a successful response, which is
                                // what load-more builds on.
                                loadedPage = page;
                                // The empty view shows only when the first page is empty; an empty
                                // later page keeps the rows already shown.
                                if (salesPeportFormsList.size() == 0 && page == 1) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mRlTotalInfo.setVisibility(View.VISIBLE);
                                    // The adapter is made on the first response with rows and then
                                    // reused, since later responses change salesRankingList in
                                    // place.
                                    if (salesRankingAdapter == null) {
                                        salesRankingAdapter = new SalesRankingAdapter(R.layout.item_sales_ranking, salesRankingList, rankingType);
                                        mRecyclerView.setAdapter(salesRankingAdapter);
                                    } else {
                                        salesRankingAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // A successful ret with a nonzero data code shows the server's
                                // message; other ret values are not handled here.
                                ToastUtil.showTextToast(App.getInstance(), salesPeportFormsBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Formats a picked Date as yyyy-MM-dd in the default time zone, the same form the request and
     * the range check use.
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 清除存货分类的选中项
     *
     * @param clearFirst  是否清除第一层
     * @param clearSecond 是否清除第二层
     * @param clearThird  是否清除第三层
     */
    private void clearInventorySelection(boolean clearFirst, boolean clearSecond, boolean clearThird) {
        // Clears the chosen marks on the requested levels and refreshes only the adapters that
        // already exist, so it can run before a level was ever shown.
        if (clearFirst) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean bean : inventoryClasses) {
                bean.setParentSelect(false);
            }
            if (screenParentInventoryAdapter != null) {
                screenParentInventoryAdapter.notifyDataSetChanged();
            }
        }
        // Callers in this class pass clearFirst false, so the first-level mark set by the tap is
        // left in place.
        if (clearSecond) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX bean : inventorySecondLevel) {
                bean.setFirstSubclassSelect(false);
            }
            if (secondInventoryAdapter != null) {
                secondInventoryAdapter.notifyDataSetChanged();
            }
        }
        if (clearThird) {
            for (InventoryClassList4ScreenBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean : inventoryThirdLevel) {
                bean.setSecondSubclassSelect(false);
            }
            if (thirdInventoryAdapter != null) {
                thirdInventoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 清除客户分类的选中项
     *
     * @param clearFirst  是否清除第一层
     * @param clearSecond 是否清除第二层
     * @param clearThird  是否清除第三层
     */
    private void clearPartnerSelection(boolean clearFirst, boolean clearSecond, boolean clearThird) {
        // Mirror of clearInventorySelection for the customer tree. Callers here pass clearFirst
        // false, so partnerClasses is not walked in the shown calls.
        if (clearFirst) {
            for (PartnerClassListBean.DataBean.InfoBean.ListBean bean : partnerClasses) {
                bean.setParentSelect(false);
            }
            if (screenParentPartnerAdapter != null) {
                screenParentPartnerAdapter.notifyDataSetChanged();
            }
        }
        if (clearSecond) {
            for (PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX bean : partnerSecondLevel) {
                bean.setFirstSubclassSelect(false);
            }
            if (secondPartnerAdapter != null) {
                secondPartnerAdapter.notifyDataSetChanged();
            }
        }
        // Every call in this class clears the third level, the one below any final choice.
        if (clearThird) {
            for (PartnerClassListBean.DataBean.InfoBean.ListBean.ChildsBeanX.ChildsBean bean : partnerThirdLevel) {
                bean.setSecondSubclassSelect(false);
            }
            if (thirdPartnerAdapter != null) {
                thirdPartnerAdapter.notifyDataSetChanged();
            }
        }
    }
}
