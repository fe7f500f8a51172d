/*
 * Holds the string keys shared across the app in four nested classes: SP_KEY for account, token
 * and first-run keys, EVENT_BUS for event identifiers, INTENT for values passed between screens,
 * and TAB_JUMP for fixed tokens used in business-flow jumps. A value written under one constant
 * can only be read back with the same string, so changing a string breaks the link with anything
 * already written under the old one. Final fields are compile-time constants and are copied into
 * the code that uses them. The non-final ones are read at runtime and can be reassigned by any
 * code in the process.
 */
package com.telnonia.aishuye;

/**
 * Has no state of its own; every value lives in a static nested class, so the outer class never
 * needs an instance.
 */
public class Keys {

    /**
     * Every value in this class is distinct, so no two keys here address the same entry.
     */
    public static class SP_KEY {
        /**
         * Public and not final, like userId and uniqCode below. Any assignment changes the key for
         * every later reader in the process, and the value goes back to FIRST_XIEYI when the
         * process restarts. Because these three are not compile-time constants, they cannot serve
         * as switch case labels or annotation values.
         */
        public static String firstXieyi = "FIRST_XIEYI";               // 协议

        /**
         * keyUserName4Login and keyUserAccount are different strings, so a value saved under one
         * is not found under the other.
         */
        public static final String keyUserName4Login = "KEY_USER_NAME_4_LOGIN";        // 记住账号
        public static final String keyUserAccount = "KEY_USER_ACCOUNT";                 // 账号
        public static final String keyCompanyName = "KEY_COMPANY_NAME";                 // 公司名称
        public static final String keyUserPhone = "KEY_USER_PHONE";                     // 手机号
        public static final String keyUserEmail = "KEY_USER_EMAIL";                     // 邮箱
        public static final String keyUserPassword = "KEY_USER_PASSWORD";               // 密码
        public static String userId = "USER_ID";                              // 用户id
        public static String uniqCode = "UNIQ_CODE";                          // 用户唯一码
        /**
         * onGetToken and accessToken are separate keys. Reading a token with one after writing it
         * with the other finds nothing.
         */
        public static final String onGetToken = "ON_GET_TOKEN";                         // 获取Token接口
        public static final String accessToken = "ACCESS_TOKEN";                        // 验证Token
        public static final String appId = "APP_ID";                                    // appId
        public static final String timeOutMillis = "TIME_OUT_MILLIS";                   // 超时时间

        /**
         * A key distinct from firstXieyi, so the two first-run markers are tracked separately.
         */
        public static final String completeFirstOpenApp = "COMPLETE_FIRST_OPEN_APP";    // 第一次打开app完成
        public static final String createContractInfo = "CREATE_CONTRACT_INFO";    // 创建合约信息
        public static final String contractTypeName = "CONTRACT_TYPE_NAME";     // 合约类型名称
        /**
         * contractTypeName, contractTypeId and contractName hold the same strings as the INTENT
         * constants of the same names. Either class's constant therefore matches the same entry
         * wherever both are used on one store.
         */
        public static final String contractTypeId = "CONTRACT_TYPE_ID";         // 合约类型id
        public static final String contractName = "CONTRACT_NAME";              // 合约名称
        public static final String voucherFlowStatus = "VOUCHER_FLOW_STATUS";   // 业务单据审批流状态
        /**
         * The disable and enable list keys differ only in their suffix. Swapping them reads the
         * other list without any error.
         */
        public static final String voucherStatusListDisable = "VOUCHER_STATUS_LIST_DISABLE";// 业务单据审批流状态(不可用)
        public static final String voucherStatusListEnable = "VOUCHER_STATUS_LIST_ENABLE";  // 业务单据审批流状态(可用)
    }

    /**
     * All fields are final and all values are distinct. A receiver can therefore tell events apart
     * by string equality or use these constants directly as switch case labels.
     */
    public static class EVENT_BUS {
        public static final String notifyBrokenNet = "NOTIFY_BROKEN_NET";                   // 通知断网
        public static final String notifyMainTab = "NOTIFY_MAIN_TAB";                       // 通知切换主页标签
        public static final String notifyToTabContract = "NOTIFY_TO_TAB_CONTRACT";          // 通知跳转至合约标签
        /**
         * notifyChooseFile, notifyChooseLocation and completeChoose are separate identifiers. A
         * listener waiting for one is not triggered by the others.
         */
        public static final String notifyChooseFile = "NOTIFY_CHOOSE_FILE";                 // 通知选中文件
        public static final String notifyRefreshDraftList = "NOTIFY_REFRESH_DRAFT_LIST";    // 刷新草稿箱列表
        public static final String refreshHomeData = "REFRESH_HOME_DATA";                   // 刷新首页数据
        /**
         * photoPath and showBackground are event identifiers like the rest of this class. They are
         * distinct from INTENT.photoUrl, so an event and an extra never share a string.
         */
        public static final String photoPath = "PHOTO_PATH";                                // 图片地址
        public static final String showBackground = "SHOW_BACKGROUND";                      // 展示背景图片
        public static final String notifyContractStatusChange = "NOTIFY_CONTRACT_STATUS_CHANGE";// 通知合约状态改变
        public static final String notifyCompleteLoadPic = "NOTIFY_COMPLETE_LOAD_PIC";      // 通知完成图片加载
        public static final String notifyChooseLocation = "NOTIFY_CHOOSE_LOCATION";         // 通知选择位置
        public static final String registerSuccess = "REGISTER_SUCCESS";                    // 注册成功
        /**
         * notifyLogout and notifyLogin are distinct strings, so a handler comparing against one
         * does not react to the other.
         */
        public static final String notifyLogout = "NOTIFY_LOGOUT";                          // 通知退出登录
        public static final String notifyLogin = "NOTIFY_LOGIN";                            // 通知登录
        public static final String notifyReadMessage = "NOTIFY_READ_MESSAGE";               // 通知阅读消息
        public static final String notifyAddMetering = "NOTIFY_ADD_METERING";               // 通知添加计量单位
        public static final String notifyRefreshMeteringList = "NOTIFY_REFRESH_METERING_LIST";  // 通知刷新计量单位列表
        public static final String notifyChooseInventoryClass = "NOTIFY_CHOOSE_INVENTORY_CLASS";// 通知选择存货类别
        public static final String notifyChoosePartnerClass = "NOTIFY_CHOOSE_PARTNER_CLASS";// 通知选择往来单位类别
        public static final String notifyEditCommonApplication = "NOTIFY_EDIT_COMMON_APPLICATION";// 通知编辑常用应用
        public static final String notifyAddEditPartner = "NOTIFY_ADD_EDIT_PARTNER";        // 通知新增修改往来单位
        public static final String notifyAddEditErpContact = "NOTIFY_ADD_EDIT_ERP_CONTACT";  // 通知新增修改联系人
        public static final String notifyErpContactListChange = "NOTIFY_ERP_CONTACT_LIST_CHANGE";// 通知联系人列表改变
        public static final String completeChoose = "COMPLETE_CHOOSE";                      // 完成选择
        public static final String notifySaveSuccess = "NOTIFY_SAVE_SUCCESS";               // 通知保存成功
        public static final String notifyExamineSuccess = "NOTIFY_EXAMINE_SUCCESS";         // 通知审核成功
        /**
         * Distinct from SP_KEY.onGetToken; one names an event and the other a key.
         */
        public static final String getTokenSuccess = "GET_TOKEN_SUCCESS";                   // 获取token成功
    }

    /**
     * Keys placed on one Intent or Bundle must differ, because a second put under the same string
     * replaces the first value.
     */
    public static class INTENT {
        public static final String isFromCreateContract = "IS_FROM_CREATE_CONTRACT";   // 来自创建合约
        /**
         * isFromContractContent is not final, and neither are isHandSeal, isPicDraft, signImg,
         * userAccount, userSmsCode, imageCode, sessionId, updateUrl, closeDate, isFromLogout,
         * contractCode and contractInfo. They are read at runtime, so a sender and receiver stay
         * matched only while nothing reassigns them, and they cannot be switch case labels.
         */
        public static String isFromContractContent = "IS_FROM_CONTRACT_CONTENT";    // 来自合约内容
        public static final String isFromScan = "IS_FROM_SCAN";                         // 来自扫描
        public static final String isFromSplash = "IS_FROM_SPLASH";                     // 来自启动页
        public static final String isEditContact = "IS_EDIT_CONTACT";                   // 是否编辑联系人
        public static final String isFromChoose = "IS_FROM_CHOOSE";                     // 是否选择
        public static final String isChooseMetering = "IS_CHOOSE_METERING";             // 选择计量单位
        public static final String isFromRelation = "IS_FROM_RELATION";                 // 是否来自关联
        public static final String isTakePhoto = "IS_TAKE_PHOTO";                       // 是否拍照
        public static final String isPicFromAlbum = "IS_PIC_FROM_ALBUM";                // 图片来自相册
        public static String isHandSeal = "IS_HAND_SEAL";                           // 是否手动盖章
        public static String isPicDraft = "IS_PIC_DRAFT";                           // 是否来自草稿箱
        public static final String isFromSales = "IS_FROM_SALES";                       // 是否来自销售合约
        public static final String isFromPurchase = "IS_FROM_PURCHASE";                 // 是否来自采购合约
        public static String signImg = "SIGN_IMG";                                  // 签名图片
        public static final String chooseApproval = "CHOOSE_APPROVAL";                  // 选择审批
        public static String userAccount = "USER_ACCOUNT";                          // 用户账号
        public static String userSmsCode = "USER_SMSCODE";                          // 短信验证码
        /**
         * USER_INFO_ID is a different string from SP_KEY.userId's USER_ID, so the extra and the
         * stored key never collide.
         */
        public static final String userInfoId = "USER_INFO_ID";                       // 账号的userInfoId
        public static String imageCode = "IMAGE_CODE";
        public static String sessionId = "SESSION_ID";
        public static final String photoUrl = "PHOTO_URL";                            // 照片地址
        public static final String signTypeId = "SIGN_TYPE_ID";                       // 签名类型id
        public static String updateUrl = "UPDATE_URL";                               // 更新地址
        public static final String title = "TITLE";                                     // 标题
        public static final String parentTitle = "PARENT_TITLE";                        // 父级标题
        /**
         * The value is the bare string ID. Any other extra named ID on the same Intent would
         * overwrite it or be overwritten.
         */
        public static final String keyId = "ID";                                        // id
        public static final String tabPosition = "TAB_POSITION";                        // 标签位置
        public static final String isSingleMetering = "IS_SINGLE_METERING";             // 是否单个计量
        public static final String statusId = "STATUS_ID";                              // 状态id
        public static String closeDate = "CLOSE_DATE";                                  // 截止日期
        public static String isFromLogout = "IS_FROM_LOGOUT";

        /**
         * Each list key differs from its single-value key only by the _LIST suffix. Reading one
         * with the other returns nothing, or a value of the wrong type.
         */
        public static final String contractTypeIdList = "CONTRACT_TYPE_ID_LIST";        // 合约类型id列表
        /**
         * Same string as SP_KEY.contractTypeId, so code that mixes the two classes on one store
         * addresses the same entry.
         */
        public static final String contractTypeId = "CONTRACT_TYPE_ID";                 // 合约类型id
        public static final String contractTypeNameList = "CONTRACT_TYPE_NAME_LIST";    // 合约类型名称列表
        public static final String contractTypeName = "CONTRACT_TYPE_NAME";             // 合约类型名称
        public static final String contractName = "CONTRACT_NAME";                      // 合约名称
        public static String contractCode = "CONTRACT_CODE";                            // 合约编码
        public static final String contractId = "CONTRACT_ID";                          // 合约id
        public static final String contractDetailId = "CONTRACT_DETAIL_ID";             // 合约详情id
        /**
         * Has the same value as contractStatus further down: both are CONTRACT_STATUS. They name
         * one extra, so putting both on an Intent keeps only the later one, and reading either
         * returns it.
         */
        public static final String contractStatusFlag = "CONTRACT_STATUS";              // 合约状态标记
        public static final String isFromOtherVoucher = "IS_FROM_OTHER_VOUCHER";        // 其他业务单据
        public static final String voucherType = "VOUCHER_TYPE";                        // 单据类别
        public static final String isFromCheckVoucher = "IS_FROM_CHECK_VOUCHER";            // 来自业务单据
        public static final String orderType = "ORDER_TYPE";            // 订单类别
        public static final String voucherDate = "VOUCHER_DATE";                        // 单据日期
        public static final String isFromAllocation = "IS_FROM_ALLOCATION";             // 来自调拨
        /**
         * The value DETAILINFOBEAN has no underscores, unlike its neighbours, and a receiver must
         * use exactly this string.
         */
        public static final String detailInfoBean = "DETAILINFOBEAN";                   // 详情数据
        public static final String detailInfoChildCount = "DETAIL_INFO_CHILDCOUNT";     // 详情子项数量
        public static final String identity4SalesRanking = "IDENTITY_4_SALES_RANKING";  // 获取销售排名数据
        public static final String expectedOrderDate = "EXPECTED_ORDER_DATE";           // 计划下单日期
        public static final String expectedDeliveryDate = "EXPECTED_DELIVERY_DATE";     // 预计交货日期
        /**
         * The in-stock, product in-stock, material out-stock and current-inventory flags are
         * separate keys. Several can be set on one Intent at the same time.
         */
        public static final String isFromInStock = "IS_FROM_IN_STOCK";                   // 来自入库
        public static final String isFromProductInStock = "IS_FROM_PRODUCT_IN_STOCK";     // 来自生产入库
        public static final String isFromMaterialOutStock = "IS_FROM_MATERIAL_OUT_STOCK"; // 来自材料出库
        public static final String isFromCurrentInventory = "IS_FROM_CURRENT_INVENTORY"; // 来自现存量
        public static final String isSamePriceAllocation = "IS_SAME_PRICE_ALLOCATION";  // 同价调拨

        /**
         * Id and name are separate extras here and in the metering, inventory, partner and contact
         * groups below. A screen that needs both must put both, and a receiver may get one without
         * the other.
         */
        public static final String warehouseId = "WAREHOUSE_ID";                        // 所属仓库id
        public static final String warehouseName = "WAREHOUSE_NAME";                    // 所属仓库
        public static final String meteringId = "METERING_ID";                          // 计量单位id
        public static final String meteringGroupId = "METERING_GROUP_ID";               // 计量组id
        public static final String meteringName = "METERING_NAME";                      // 计量单位
        public static final String meteringGroupName = "METERING_GROUP_NAME";           // 计量单位组
        public static final String classId = "CLASS_ID";                                // 类别id
        public static final String classCode = "CLASS_CODE";                            // 类别编码
        /**
         * inventoryInfo, inventoryList and the single-field inventory keys are all distinct.
         * Sending a whole record under one does not fill the others.
         */
        public static final String inventoryInfo = "INVENTORY_INFO";                    // 存货信息
        public static final String inventoryName = "INVENTORY_NAME";                    // 存货名称
        public static final String inventoryCode = "INVENTORY_CODE";                    // 存货编码
        public static final String inventoryId = "INVENTORY_ID";                        // 存货id
        public static final String inventoryList = "INVENTORY_LIST";                    // 存货列表
        public static final String lookPartner = "LOOK_PARTNER";                        // 查看往来单位
        public static final String partnerId = "PARTNER_ID";                            // 往来单位id
        public static final String partnerName = "PARTNER_NAME";                        // 往来单位
        public static final String partnerType = "PARTNER_TYPE";                        // 往来单位类型
        public static final String category = "CATEGORY";                               // 分类
        public static final String contactId = "CONTACT_ID";                            // 联系人id
        /**
         * NAME_4_ADD is distinct from partnerName's PARTNER_NAME, so a name passed for adding
         * never lands in the existing-name slot.
         */
        public static final String name4Add = "NAME_4_ADD";                             // 往来单位名称(新增)
        public static final String contactName = "CONTACT_NAME";                        // 联系人名称
        public static final String contactPhone = "CONTACT_PHONE";                      // 联系人手机号
        public static final String contactPosition = "CONTACT_POSITION";                // 联系人职位
        public static final String contactEmail = "CONTACT_EMAIL";                      // 联系人邮箱

        public static final String completeOrderInfo = "COMPLETE_ORDER_INFO";           // 订单信息(完成填写)
        public static final String orderInfo = "ORDER_INFO";                            // 订单信息
        public static final String shopCarList = "SHOP_CAR_LIST";                       // 购物车信息
        public static final String salesBean = "SALES_BEAN";                            // 销售信息
        /**
         * Shares the string CONTRACT_STATUS with contractStatusFlag above. Either constant reads
         * or overwrites the same extra.
         */
        public static final String contractStatus = "CONTRACT_STATUS";              // 合约状态
        public static final String isOutStock = "IS_OUT_STOCK";                        // 是否出库
        public static final String isFromAdd = "IS_FROM_ADD";                        // 是否新增
        public static final String isReduceOrder = "IS_REDUCE_ORDER";                  // 是否压单
        /**
         * isFromEditSuccess and isFromEdit are separate keys. Checking one does not see the other.
         */
        public static final String isFromEditSuccess = "IS_FROM_EDIT_SUCCESS";          // 来自编辑成功
        public static final String isFromEdit = "IS_FROM_EDIT";                         // 来自编辑
        public static final String picList = "PIC_LIST";                                // 图片列表
        public static final String delContact = "DEL_CONTACT";                          // 是否删除联系人
        public static final String isFromDraftList = "IS_FROM_DRAFT_LIST";              // 来自草稿箱
        public static final String detailsList = "DETAILS_LIST";                        // 详情列表

        // 其他页面传值
        public static String contractInfo = "CONTRACT_INFO";                            // 合约信息
    }

    // 用于业务流程跳转
    public static class TAB_JUMP {
        /**
         * Twenty-three fixed, opaque token strings, numbered 01 to 23. No two are equal, so a
         * string comparison against them matches at most one.
         */
        public static String tabJumpToken01 = "1948c3ca-1482-42ef-acca-3660b9d01412";
        public static String tabJumpToken02 = "af61b27f-74cf-482e-9e41-3591a34bb020";
        public static String tabJumpToken03 = "7acb58f6-5b80-4cee-9d95-7b592e8a377d";
        public static String tabJumpToken04 = "beba7841-a9b2-4228-b8d7-0488dfb9b4d0";
        public static String tabJumpToken05 = "f3138a97-ad3e-4915-9272-c628ace90b11";
        public static String tabJumpToken06 = "abed1e25-fa6b-428e-bc92-4aba8f6e53fd";
        public static String tabJumpToken07 = "f7ffbe45-b5bd-4549-820d-367e234a3eb0";
        public static String tabJumpToken08 = "f8fb5087-8839-4a47-8dc2-1943795127fa";
        public static String tabJumpToken09 = "20290642-b96d-4102-a1b0-068ab133a244";
        public static String tabJumpToken10 = "4373183b-5a46-4e65-8ea5-6dcd08cdc398";
        public static String tabJumpToken11 = "fdb1eec4-7079-4679-8f5f-c344e9efca05";
        /**
         * All tokens are public and not final. Reassigning one changes what every later comparison
         * in the process matches, and the original value returns only on the next start.
         */
        public static String tabJumpToken12 = "10a24cc0-5f02-49a1-b300-00f6fa6fa1ae";
        public static String tabJumpToken13 = "ca11eee5-bfed-4b6e-b877-87057c0ac672";
        public static String tabJumpToken14 = "7bb7b5ff-c9dc-4c55-81c0-45aa4a963256";
        public static String tabJumpToken15 = "bb7e654e-c199-4c89-b4a4-f01e54491088";
        public static String tabJumpToken16 = "c96fff52-4530-4acf-98c5-c7843ab165ab";
        public static String tabJumpToken17 = "7e631760-7177-4e26-a00a-0f9c4941335b";
        public static String tabJumpToken18 = "7d5a5871-d009-4399-b974-41c26ce63151";
        public static String tabJumpToken19 = "1cf6ba49-6260-4cd9-8382-e4d404eb7c93";
        public static String tabJumpToken20 = "58bd2a8e-c92b-489a-bcdb-4879c705ef30";
        public static String tabJumpToken21 = "1acee9a6-bf70-4903-8873-7c5454e6bb1a";
        public static String tabJumpToken22 = "9b6ea70d-a7a2-4d4d-9dda-1726b3d19ccf";
        public static String tabJumpToken23 = "6dd1cc2d-5752-4de4-a4ac-cb61dd3e3276";
    }
}
