package com.telnonia.aishuye.url;

/**
 * 网络请求地址
 */

public class Protocol {
    /*********************************************服务器行为/路径**************************************************/
    //AOS-API - 服务器域名
    public static final String apiBaseUrl = "http://api.stockline.example/";

    //AOS-API - 通行证域名
    public static final String passportBaseUrl = "http://sso.stockline.example/";
    //AOS-API - 验证码
    public static final String captchaImageUrl = apiBaseUrl + "ImageCaptcha/Index?key=";
    //AOS-API - 公共接口(Php接口)
    public static final String commonActionUrl = "https://common.tradeboard.example/commonapi/index.php?action=";
    //AOS-API - APP版本升级
    public static final String appVersionUrl = commonActionUrl + "AppManage.GetAppVersion";
    //AOS-API - 获取通道地址
    public static final String passportChannelUrl = passportBaseUrl + "api/Channel/GetUrl";
    //AOS-API - 登录
    public static final String loginUrl = apiBaseUrl + "api/UserInfo/Login";
    //AOS-API - 获取验证码Token
    public static final String tokenGetUrl = apiBaseUrl + "api/Token/Get";
    //AOS-API - 获取图片验证码
    public static final String captchaUrl = apiBaseUrl + "api/UserInfo/GetCaptcha";
    //AOS-API - 获取用户验证码
    public static final String userCaptchaUrl = apiBaseUrl + "api/UserInfo/GetUserCaptcha";
    //AOS-API - 获取员工用户列表
    public static final String getUserInfoListUrl = apiBaseUrl + "api/UserInfo/GetUserInfoList";
    //AOS-API - 获取权限版本号
    public static final String commonAuthVersionUrl = apiBaseUrl + "api/Common/GetAuthVersion";
    //AOS-API - 获取登录用户信息
    public static final String getUserInfoUrl = apiBaseUrl + "api/UserInfo/GetUserInfo";
    //AOS-API - 请外部接口地址
    public static final String b2bClassifyArticleByClassifyIdUrl = "http://b2b.tradeboard.example/b2bapi/?action=ClassifyArticle.GetClassifyArticeByClassifyID";
    /**
     * Like the entry above, this is a complete literal on the b2b host rather than a join with
     * apiBaseUrl or commonActionUrl, so changing either base leaves it unchanged. It selects its
     * handler with the "action" query parameter, as commonActionUrl does, and it ends on that
     * value. Any further parameters must therefore be appended with "&" rather than "?".
     */
    public static final String b2bArticleInfoUrl = "http://b2b.tradeboard.example/b2bapi/?action=ClassifyArticle.GetArticleInfo";

    //AOS-API - 修改密码
    public static final String changePasswordUrl = apiBaseUrl + "api/UserInfo/ChangeUserPwd";
    //AOS-API - 忘记密码(找回密码)
    public static final String forgetPasswordUrl = apiBaseUrl + "api/UserInfo/ForgetPassword";
    //AOS-API - 获取声音提醒选项状态
    public static final String noticeOptionUrl = apiBaseUrl + "api/NoticeOption/GetNoticeOption";
    //AOS-API - 修改声音提醒选项状态
    public static final String noticeOptionEditUrl = apiBaseUrl + "api/NoticeOption/Edit";
    //AOS-API - 通知列表
    public static final String noticeListUrl = apiBaseUrl + "api/Notice/GetNoticeList";
    //AOS-API - 修改通知状态
    public static final String noticeStateEditUrl = apiBaseUrl + "api/Notice/EditNoticeState";
    //AOS-API - 客户反馈
    public static final String feedbackAddUrl = apiBaseUrl + "api/Feedback/Add";
    //AOS-API - 业务员申请
    public static final String userInfoApplyUrl = apiBaseUrl + "api/UserInfo/Apply";


    //AOS-API - 我的印章列表
    public static final String signetListUrl = apiBaseUrl + "api/Signet/GetSignetList";
    //AOS-API - 印章申请
    public static final String signetAddUrl = apiBaseUrl + "api/Signet/Add";
    //AOS-API - 印章删除
    public static final String signetDelUrl = apiBaseUrl + "api/Signet/Del";
    //AOS-API - 印章添加公司
    public static final String signetAddCompanyNameUrl = apiBaseUrl + "api/Signet/AddCompanyName";


    //AOS-API - 上传文件
    public static final String fileUploadFileUrl = apiBaseUrl + "api/File/UploadFile";
    //AOS-API - 上传图片
    public static final String fileUploadImageUrl = apiBaseUrl + "api/File/UploadImage";


    //AOS-API - 合同
    public static final String contractUrl = apiBaseUrl + "api/Contract/GetContract";
    //AOS-API - 合同列表
    public static final String contractListUrl = apiBaseUrl + "api/Contract/GetContractList";
    //AOS-API - 合同草稿列表
    public static final String contractDraftListUrl = apiBaseUrl + "api/Contract/GetDraftList";
    //AOS-API - 常用联系人
    public static final String signMemberListUrl = apiBaseUrl + "api/SignMember/GetSignMemberList";
    //AOS-API - 添加联系人
    public static final String signMemberAddUrl = apiBaseUrl + "api/SignMember/Add";
    //AOS-API - 修改联系人
    public static final String signMemberEditUrl = apiBaseUrl + "api/SignMember/Edit";
    //AOS-API - 删除联系人
    public static final String signMemberDelUrl = apiBaseUrl + "api/SignMember/Del";
    //AOS-API - 联系人分类列表
    public static final String contactClassListUrl = apiBaseUrl + "api/ContactClass/GetContactClassList";
    //AOS-API - 新增合同
    public static final String contractAddUrl = apiBaseUrl + "api/Contract/Add";
    //AOS-API - 编辑合同
    public static final String contractEditUrl = apiBaseUrl + "api/Contract/Edit";
    //AOS-API - 合同签名
    public static final String contractEditSignUrl = apiBaseUrl + "api/Contract/EditSign";
    //AOS-API - 待审合同
    public static final String contractAuditUrl = apiBaseUrl + "api/Contract/Audit";
    //AOS-API - 撤回合同
    public static final String contractUnSignUrl = apiBaseUrl + "api/Contract/UnSign";
    //AOS-API - 未签合同数量
    public static final String contractDoContractCountUrl = apiBaseUrl + "api/Contract/GetDoContractCount";
    //AOS-API - 修改审批方式
    public static final String approvalFlowEditUrl = apiBaseUrl + "api/ApprovalFlow/Edit";
    //AOS-API - 审批详情
    public static final String approvalFlowListUrl = apiBaseUrl + "api/ApprovalFlow/GetApprovalFlowList";
    //AOS-API - 删除审批
    public static final String approvalFlowDelUrl = apiBaseUrl + "api/ApprovalFlow/Del";
    //AOS-API - 待审合同数量
    public static final String approvalFlowContractApprovalCountUrl = apiBaseUrl + "api/ApprovalFlow/GetContractApprovalCount";
    //AOS-API - 删除合同
    public static final String contractDelUrl = apiBaseUrl + "api/Contract/Del";


    //AOS-API - 插入
    public static final String userInfoAddUrl = apiBaseUrl + "api/UserInfo/Add";
    //AOS-API - 认证
    public static final String userInfoAuthUrl = apiBaseUrl + "api/UserInfo/GetUserInfoAuth";
    //AOS-API - 地区列表
    public static final String userInfoRegionListUrl = apiBaseUrl + "api/UserInfo/GetRegionList";


    //AOS-API - 公用获取最小单据日期
    public static final String commonMinVoucherDateUrl = apiBaseUrl + "api/Common/GetMinVoucherDate";
    //AOS-API - 获取运输方式
    public static final String commonTransportTypesUrl = apiBaseUrl + "api/Common/GetTransportTypes";

    //AOS-API - 获取当前用户的配置的移动端首页菜单
    public static final String getUserMobileMenusUrl = apiBaseUrl + "api/Menu/GetUserMobileMenus";
    //AOS-API - 获取默认用户移动端首页菜单
    public static final String getDefaultUserMobileMenusUrl = apiBaseUrl + "api/Menu/GetDefaultUserMobileMenus";
    //AOS-API - 获取默认用户移动端菜单列表
    public static final String menuMobileMenusUrl = apiBaseUrl + "api/Menu/GetMobileMenus";
    //AOS-API - 获取设置的默认移动端首页菜单
    public static final String menuSettingMenusUrl = apiBaseUrl + "api/Menu/GetSettingMenus";
    //AOS-API - 获取默认移动端首页菜单
    public static final String menuDefaultMobileMenusUrl = apiBaseUrl + "api/Menu/GetDefaultMobileMenus";
    //AOS-API - 插入默认移动端首页菜单
    public static final String menuAddUrl = apiBaseUrl + "api/Menu/Add";
    //AOS-API - 删除默认移动端首页菜单
    public static final String menuRemoveUrl = apiBaseUrl + "api/Menu/Remove";


    //AOS-API - 部门的分页列表
    public static final String departmentFindListUrl = apiBaseUrl + "api/Department/FindList";


    //AOS-API - 往来单位的分页列表
    public static final String partnerFindListUrl = apiBaseUrl + "api/Partner/FindList";
    //AOS-API - 增加
    public static final String partnerInsertUrl = apiBaseUrl + "api/Partner/Insert";
    //AOS-API - 更改
    public static final String partnerUpdateUrl = apiBaseUrl + "api/Partner/Update";
    //AOS-API - 往来单位信息
    public static final String partnerByIdUrl = apiBaseUrl + "api/Partner/ById";
    //AOS-API - 往来单位的删除
    public static final String partnerDeleteUrl = apiBaseUrl + "api/Partner/Delete";
    //AOS-API - 分页查询当前用户是否有查询往来单位的权限
    public static final String partnerHasLookAuthUrl = apiBaseUrl + "api/Partner/HasLookAuth";
    //AOS-API - 判断当前用户是否有新建往来单位的权限
    public static final String partnerHasNewAuthUrl = apiBaseUrl + "api/Partner/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑往来单位的权限
    public static final String partnerHasEditAuthUrl = apiBaseUrl + "api/Partner/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除往来单位的权限
    public static final String partnerHasDelAuthUrl = apiBaseUrl + "api/Partner/HasDelAuth";


    //AOS-API - 往来单位类别的分页列表
    public static final String partnerClassFindListUrl = apiBaseUrl + "api/PartnerClass/FindList";
    //AOS-API - 增加
    public static final String partnerClassInsertUrl = apiBaseUrl + "api/PartnerClass/Insert";
    //AOS-API - 更改
    public static final String partnerClassUpdateUrl = apiBaseUrl + "api/PartnerClass/Update";
    //AOS-API - 往来单位类别信息
    public static final String partnerClassByIdUrl = apiBaseUrl + "api/PartnerClass/ById";
    //AOS-API - 往来单位类别的删除
    public static final String partnerClassDeleteUrl = apiBaseUrl + "api/PartnerClass/Delete";
    //AOS-API - 获取往来单位类别下级
    public static final String partnerClassFindChildsUrl = apiBaseUrl + "api/PartnerClass/FindChilds";
    //AOS-API - 判断当前用户是否有查询往来单位类别的权限
    public static final String partnerClassHasLookAuthUrl = apiBaseUrl + "api/PartnerClass/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建往来单位类别
    public static final String partnerClassHasNewAuthUrl = apiBaseUrl + "api/PartnerClass/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑往来单位类别的权限
    public static final String partnerClassHasEditAuthUrl = apiBaseUrl + "api/PartnerClass/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除往来单位类别的权限
    public static final String partnerClassHasDelAuthUrl = apiBaseUrl + "api/PartnerClass/HasDelAuth";


    //AOS-API - 联系人的分页列表
    public static final String partnerContactDetailFindListUrl = apiBaseUrl + "api/PartnerContactDetail/FindList";
    //AOS-API - 联系人信息
    public static final String partnerContactDetailByIdUrl = apiBaseUrl + "api/PartnerContactDetail/ById";
    //AOS-API - 联系人的增加
    public static final String partnerContactDetailInsertUrl = apiBaseUrl + "api/PartnerContactDetail/Insert";
    //AOS-API - 联系人更改
    public static final String partnerContactDetailUpdateUrl = apiBaseUrl + "api/PartnerContactDetail/Update";
    //AOS-API - 联系人的删除
    public static final String partnerContactDetailDeleteUrl = apiBaseUrl + "api/PartnerContactDetail/Delete";
    //AOS-API - 判断当前用户是否能查询联系人
    public static final String partnerContactDetailHasLookAuthUrl = apiBaseUrl + "api/PartnerContactDetail/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建联系人
    public static final String partnerContactDetailHasNewAuthUrl = apiBaseUrl + "api/PartnerContactDetail/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑联系人的权限
    public static final String partnerContactDetailHasEditAuthUrl = apiBaseUrl + "api/PartnerContactDetail/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除联系的权限
    public static final String partnerContactDetailHasDelAuthUrl = apiBaseUrl + "api/PartnerContactDetail/HasDelAuth";


    //AOS-API - 普通分类的分页列表
    public static final String inventoryClassFindListUrl = apiBaseUrl + "api/InventoryClass/FindList";
    //AOS-API - 普通分类信息
    public static final String inventoryClassByIdUrl = apiBaseUrl + "api/InventoryClass/ById";
    //AOS-API - 普通分类的增加
    public static final String inventoryClassInsertUrl = apiBaseUrl + "api/InventoryClass/Insert";
    //AOS-API - 普通分类更改
    public static final String inventoryClassUpdateUrl = apiBaseUrl + "api/InventoryClass/Update";
    //AOS-API - 普通分类的删除
    public static final String inventoryClassDeleteUrl = apiBaseUrl + "api/InventoryClass/Delete";
    //AOS-API - 获取普通分类下级
    public static final String inventoryClassFindChildsUrl = apiBaseUrl + "api/InventoryClass/FindChilds";
    //AOS-API - 获取查询普通分类的权限值
    public static final String inventoryClassHasLookAuthUrl = apiBaseUrl + "api/InventoryClass/HasLookAuth";
    //AOS-API - 普通分类新建的权限
    public static final String inventoryClassHasNewAuthUrl = apiBaseUrl + "api/InventoryClass/HasNewAuth";
    //AOS-API - 普通分类编辑状态
    public static final String inventoryClassHasEditAuthUrl = apiBaseUrl + "api/InventoryClass/HasEditAuth";
    //AOS-API - 普通分类删除状态
    public static final String inventoryClassHasDelAuthUrl = apiBaseUrl + "api/InventoryClass/HasDelAuth";


    //AOS-API - 仓库的分页列表
    public static final String warehouseFindListUrl = apiBaseUrl + "api/Warehouse/FindList";
    //AOS-API - 仓库信息
    public static final String warehouseByIdUrl = apiBaseUrl + "api/Warehouse/ById";
    //AOS-API - 仓库的增加
    public static final String warehouseInsertUrl = apiBaseUrl + "api/Warehouse/Insert";
    //AOS-API - 仓库更改
    public static final String warehouseUpdateUrl = apiBaseUrl + "api/Warehouse/Update";
    //AOS-API - 仓库的删除
    public static final String warehouseDeleteUrl = apiBaseUrl + "api/Warehouse/Delete";
    //AOS-API - 判断当前用户是否能查询仓库
    public static final String warehouseHasLookAuthUrl = apiBaseUrl + "api/Warehouse/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建仓库
    public static final String warehouseHasNewAuthUrl = apiBaseUrl + "api/Warehouse/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑仓库的权限
    public static final String warehouseHasEditAuthUrl = apiBaseUrl + "api/Warehouse/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除仓库的权限
    public static final String warehouseHasDelAuthUrl = apiBaseUrl + "api/Warehouse/HasDelAuth";


    //AOS-API - 单位组的分页列表
    public static final String unitGroupFindListUrl = apiBaseUrl + "api/UnitGroup/FindList";
    //AOS-API - 单位组信息
    public static final String unitGroupByIdUrl = apiBaseUrl + "api/UnitGroup/ById";
    //AOS-API - 单位组的增加
    public static final String unitGroupInsertUrl = apiBaseUrl + "api/UnitGroup/Insert";
    //AOS-API - 单位组更改
    public static final String unitGroupUpdateUrl = apiBaseUrl + "api/UnitGroup/Update";
    //AOS-API - 单位组的删除
    public static final String unitGroupDeleteUrl = apiBaseUrl + "api/UnitGroup/Delete";
    //AOS-API - 判断当前用户是否能查询单位组
    public static final String unitGroupHasLookAuthUrl = apiBaseUrl + "api/UnitGroup/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建单位组
    public static final String unitGroupHasNewAuthUrl = apiBaseUrl + "api/UnitGroup/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑单位组的权限
    public static final String unitGroupHasEditAuthUrl = apiBaseUrl + "api/UnitGroup/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除单位组的权限
    public static final String unitGroupHasDelAuthUrl = apiBaseUrl + "api/UnitGroup/HasDelAuth";


    //AOS-API - 计量单位的分页列表
    public static final String invUnitFindListUrl = apiBaseUrl + "api/InvUnit/FindList";
    //AOS-API - 计量单位信息
    public static final String invUnitByIdUrl = apiBaseUrl + "api/InvUnit/ById";
    //AOS-API - 计量单位的增加
    public static final String invUnitInsertUrl = apiBaseUrl + "api/InvUnit/Insert";
    //AOS-API - 计量单位更改
    public static final String invUnitUpdateUrl = apiBaseUrl + "api/InvUnit/Update";
    //AOS-API - 计量单位的删除
    public static final String invUnitDeleteUrl = apiBaseUrl + "api/InvUnit/Delete";
    //AOS-API - 判断当前用户是否能查询计量单位
    public static final String invUnitHasLookAuthUrl = apiBaseUrl + "api/InvUnit/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建计量单位
    public static final String invUnitHasNewAuthUrl = apiBaseUrl + "api/InvUnit/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑计量单位的权限
    public static final String invUnitHasEditAuthUrl = apiBaseUrl + "api/InvUnit/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除计量单位的权限
    public static final String invUnitHasDelAuthUrl = apiBaseUrl + "api/InvUnit/HasDelAuth";

    //AOS-API - 根据搜索条件返回的出库类型列表
    public static final String commonOutStyleUrl = apiBaseUrl + "api/Common/GetOutStyle";

    //AOS-API - 根据搜索条件返回的入库类型列表
    public static final String commonInStyleUrl = apiBaseUrl + "api/Common/GetInStyle";

    //AOS-API - 获取单据状态（新增，待审，已审）
    public static final String commonVoucherStatusUrl = apiBaseUrl + "api/Common/GetVoucherStatus";

    //AOS-API - 公用获取单据审批状态
    public static final String commonVoucherFlowStatusUrl = apiBaseUrl + "api/Common/GetVoucherFlowStatus";

    //AOS-API - 公用获取首页摘要信息
    public static final String commonHomeStatusUrl = apiBaseUrl + "api/Common/GetHomeStatus";

    //AOS-API - 获取销售订单移动端列表
    public static final String saleOrderFindListUrl = apiBaseUrl + "api/SaleOrder/FindList";
    //AOS-API - 销售订单根据ID号
    public static final String saleOrderByIdUrl = apiBaseUrl + "api/SaleOrder/ById";
    //AOS-API - 增加销售订单
    public static final String saleOrderInsertUrl = apiBaseUrl + "api/SaleOrder/Insert";
    //AOS-API - 更改销售订单
    public static final String saleOrderUpdateUrl = apiBaseUrl + "api/SaleOrder/Update";
    //AOS-API - 删除销售订单
    public static final String saleOrderDeleteUrl = apiBaseUrl + "api/SaleOrder/Delete";
    //AOS-API - 保存并提交销售订单
    public static final String saleOrderSaveSubmitUrl = apiBaseUrl + "api/SaleOrder/SaveSubmit";
    //AOS-API - 单据撤回-销售订单
    public static final String saleOrderRevokeAuditUrl = apiBaseUrl + "api/SaleOrder/RevokeAudit";
    //AOS-API - 待审-销售订单
    public static final String saleOrderAuditUrl = "http://api.stockline.example//api/SaleOrder/Audit";
    //AOS-API - 获取已审核销售订单审批链
    public static final String saleOrderVoucherLogUrl = apiBaseUrl + "api/SaleOrder/GetVoucherLog";
    //AOS-API - 变更单据业务状态为已读
    public static final String saleOrderReadedUrl = apiBaseUrl + "api/SaleOrder/Readed";
    //AOS-API - 生成销售出库单
    public static final String saleOrderToSaleDeliveryUrl = apiBaseUrl + "api/SaleOrder/ToSaleDelivery";
    //AOS-API - 判断当前用户是否有查询销售订单的权限
    public static final String saleOrderHasLookAuthUrl = apiBaseUrl + "api/SaleOrder/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建销售订单
    public static final String saleOrderHasNewAuthUrl = apiBaseUrl + "api/SaleOrder/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑销售订单的权限
    public static final String saleOrderHasEditAuthUrl = apiBaseUrl + "api/SaleOrder/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除销售订单的权限
    public static final String saleOrderHasDelAuthUrl = apiBaseUrl + "api/SaleOrder/HasDelAuth";
    //AOS-API - 判断当前用户是否有审核销售订单的权限
    public static final String saleOrderHasAuditAuthUrl = apiBaseUrl + "api/SaleOrder/HasAuditAuth";
    //AOS-API - 计算价格信息(或采购价)
    public static final String saleOrderPriceInfoUrl = apiBaseUrl + "api/SaleOrder/GetPriceInfo";
    //AOS-API - 销售订单 - 业务审核
    public static final String saleOrderUnAuditUrl = apiBaseUrl + "api/SaleOrder/UnAudit";


    //AOS-API - 获取销售出库单移动端列表
    public static final String saleDeliveryFindListUrl = apiBaseUrl + "api/SaleDelivery/FindList";
    //AOS-API - 销售出库单根据ID号
    public static final String saleDeliveryByIdUrl = apiBaseUrl + "api/SaleDelivery/ById";
    //AOS-API - 增加销售出库单
    public static final String saleDeliveryInsertUrl = apiBaseUrl + "api/SaleDelivery/Insert";
    //AOS-API - 更改销售出库单
    public static final String saleDeliveryUpdateUrl = apiBaseUrl + "api/SaleDelivery/Update";
    //AOS-API - 删除销售出库单
    public static final String saleDeliveryDeleteUrl = apiBaseUrl + "api/SaleDelivery/Delete";
    //AOS-API - 保存并提交销售出库单
    public static final String saleDeliverySaveSubmitUrl = apiBaseUrl + "api/SaleDelivery/SaveSubmit";
    //AOS-API - 生成红字销售出库单
    public static final String saleDeliveryToRedSaleDeliveryUrl = apiBaseUrl + "api/SaleDelivery/ToRedSaleDelivery";
    //AOS-API - 变更单据业务状态为已读
    public static final String saleDeliveryReadedUrl = apiBaseUrl + "api/SaleDelivery/Readed";
    //AOS-API - 获取已审核销售出库单审批链
    public static final String saleDeliveryVoucherLogUrl = apiBaseUrl + "api/SaleDelivery/GetVoucherLog";
    //AOS-API - 判断当前用户是否有查询销售出库单的权限
    public static final String saleDeliveryHasLookAuthUrl = apiBaseUrl + "api/SaleDelivery/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建销售出库单
    public static final String saleDeliveryHasNewAuthUrl = apiBaseUrl + "api/SaleDelivery/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑销售出库单的权限
    public static final String saleDeliveryHasEditAuthUrl = apiBaseUrl + "api/SaleDelivery/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除销售出库单的权限
    public static final String saleDeliveryHasDelAuthUrl = apiBaseUrl + "api/SaleDelivery/HasDelAuth";
    //AOS-API - 判断当前用户是否有撤回销售出库单的权限
    public static final String saleDeliveryHasAuditAuthUrl = apiBaseUrl + "api/SaleDelivery/HasAuditAuth";
    //AOS-API - 销售出库单 - 单据撤回
    public static final String saleDeliveryRevokeAuditUrl = apiBaseUrl + "api/SaleDelivery/RevokeAudit";
    //AOS-API - 销售出库单 - 待审
    public static final String saleDeliveryAuditUrl = apiBaseUrl + "api/SaleDelivery/Audit";
    //AOS-API - 销售出库单 - 业务审核
    public static final String saleDeliveryUnAuditUrl = apiBaseUrl + "api/SaleDelivery/UnAudit";


    //AOS-API - 获取移库单移动端列表
    public static final String transVoucherFindListUrl = apiBaseUrl + "api/TransVoucher/FindList";
    //AOS-API - 移库单根据ID号
    public static final String transVoucherByIdUrl = apiBaseUrl + "api/TransVoucher/ById";
    //AOS-API - 增加移库单
    public static final String transVoucherInsertUrl = apiBaseUrl + "api/TransVoucher/Insert";
    //AOS-API - 更改移库单
    public static final String transVoucherUpdateUrl = apiBaseUrl + "api/TransVoucher/Update";
    //AOS-API - 删除移库单
    public static final String transVoucherDeleteUrl = apiBaseUrl + "api/TransVoucher/Delete";
    //AOS-API - 保存并提交移库单
    public static final String transVoucherSaveSubmitUrl = apiBaseUrl + "api/TransVoucher/SaveSubmit";
    //AOS-API - 判断当前用户是否有查询移库单的权限
    public static final String transVoucherHasLookAuthUrl = apiBaseUrl + "api/TransVoucher/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建移库单
    public static final String transVoucherHasNewAuthUrl = apiBaseUrl + "api/TransVoucher/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑移库单的权限
    public static final String transVoucherHasEditAuthUrl = apiBaseUrl + "api/TransVoucher/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除移库单的权限
    public static final String transVoucherHasDelAuthUrl = apiBaseUrl + "api/TransVoucher/HasDelAuth";
    //AOS-API - 计算价格信息(或采购价)
    public static final String transVoucherPriceInfoUrl = apiBaseUrl + "api/TransVoucher/GetPriceInfo";
    //AOS-API - 移库单 - 业务审核
    public static final String transVoucherUnAuditUrl = apiBaseUrl + "api/TransVoucher/UnAudit";
    //AOS-API - 移库单 - 单据撤回
    public static final String transVoucherRevokeAuditUrl = apiBaseUrl + "api/TransVoucher/RevokeAudit";
    //AOS-API - 移库单 - 待审
    public static final String transVoucherAuditUrl = apiBaseUrl + "api/TransVoucher/Audit";
    //AOS-API - 变更单据业务状态为已读
    public static final String transVoucherReadedUrl = apiBaseUrl + "api/TransVoucher/Readed";
    //AOS-API - 判断当前用户是否有撤回移库单的权限
    public static final String transVoucherHasAuditAuthUrl = apiBaseUrl + "api/TransVoucher/HasAuditAuth";
    //AOS-API - 获取已审核移库单审批链
    public static final String transVoucherVoucherLogUrl = apiBaseUrl + "api/TransVoucher/GetVoucherLog";
    //AOS-API - 获取移库单业务类型
    public static final String commonTransVoucherBusinessTypeUrl = apiBaseUrl + "api/Common/GetTransVoucherBusinessType";
    //AOS-API - 获取移库单业务类型
    public static final String transVoucherBusinessTypeUrl = apiBaseUrl + "api/Common/GetTransVoucherBusinessType";


    //AOS-API - 获取盘点单表头列表
    public static final String checkVoucherFindListUrl = apiBaseUrl + "api/CheckVoucher/FindList";
    //AOS-API - 盘点单根据ID号
    public static final String checkVoucherByIdUrl = apiBaseUrl + "api/CheckVoucher/ById";
    //AOS-API - 增加盘点单
    public static final String checkVoucherInsertUrl = apiBaseUrl + "api/CheckVoucher/Insert";
    //AOS-API - 更改盘点单
    public static final String checkVoucherUpdateUrl = apiBaseUrl + "api/CheckVoucher/Update";
    //AOS-API - 删除盘点单
    public static final String checkVoucherDeleteUrl = apiBaseUrl + "api/CheckVoucher/Delete";
    //AOS-API - 保存并提交盘点单
    public static final String checkVoucherSaveSubmitUrl = apiBaseUrl + "api/CheckVoucher/SaveSubmit";
    //AOS-API - 盘库
    public static final String checkVoucherExtractAllUrl = apiBaseUrl + "api/CheckVoucher/ExtractAll";
    //AOS-API - 判断当前用户是否有查询盘点单的权限
    public static final String checkVoucherHasLookAuthUrl = apiBaseUrl + "api/CheckVoucher/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建盘点单
    public static final String checkVoucherHasNewAuthUrl = apiBaseUrl + "api/CheckVoucher/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑盘点单的权限
    public static final String checkVoucherHasEditAuthUrl = apiBaseUrl + "api/CheckVoucher/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除盘点单的权限
    public static final String checkVoucherHasDelAuthUrl = apiBaseUrl + "api/CheckVoucher/HasDelAuth";
    //AOS-API - 计算价格信息(或采购价)
    public static final String checkVoucherPriceInfoUrl = apiBaseUrl + "api/CheckVoucher/GetPriceInfo";
    //AOS-API - 判断当前用户是否有审核盘点单的权限
    public static final String checkVoucherHasAuditAuthUrl = apiBaseUrl + "api/CheckVoucher/HasAuditAuth";
    //AOS-API - 单据撤回-盘点单
    public static final String checkVoucherRevokeAuditUrl = apiBaseUrl + "api/CheckVoucher/RevokeAudit";
    //AOS-API - 待审-盘点单
    public static final String checkVoucherAuditUrl = apiBaseUrl + "api/CheckVoucher/Audit";
    //AOS-API - 盘点单 - 业务审核
    public static final String checkVoucherUnAuditUrl = apiBaseUrl + "api/CheckVoucher/UnAudit";
    //AOS-API - 获取已审核盘点单审批链
    public static final String checkVoucherVoucherLogUrl = "http://api.stockline.example//api/CheckVoucher/GetVoucherLog";
    //AOS-API - 变更单据业务状态为已读
    public static final String checkVoucherReadedUrl = apiBaseUrl + "api/CheckVoucher/Readed";


    //AOS-API - 获取今日待办数量统计
    public static final String getWaitAuditVoucherDetailSumUrl = apiBaseUrl + "api/Report/GetWaitAuditVoucherDetailSum";
    //AOS-API - 退回单据数量统计
    public static final String getAuditNoPassVoucherDetailSumUrl = apiBaseUrl + "api/Report/GetAuditNoPassVoucherDetailSum";
    //AOS-API - 得到待提交单据
    public static final String getWaitSubmitVoucherDetailSumUrl = apiBaseUrl + "api/Report/GetWaitSubmitVoucherDetailSum";
    //AOS-API - 获取未接收单据
    public static final String getWaitReadVoucherDetailSumUrl = apiBaseUrl + "api/Report/GetWaitReadVoucherDetailSum";
    //AOS-API - 得到报表列表信息
    public static final String getStatusVoucherDetailSumUrl = apiBaseUrl + "api/Report/GetStatusVoucherDetailSum";
    //AOS-API - 获取销售总金额
    public static final String getSaleSumUrl = apiBaseUrl + "api/Report/GetSaleSum";
    //AOS-API - 	获取当前库存
    public static final String getReportCurrentStockListUrl = apiBaseUrl + "api/Report/GetCurrentStockList";
    //AOS-API - 	获取库存预警提示列表
    public static final String getStockWarningListUrl = apiBaseUrl + "api/Report/GetStockWarningList";
    //AOS-API - 获取收发记录汇总
    public static final String getRDRecordVoucherSumUrl = apiBaseUrl + "api/Report/GetRDRecordVoucherSum";
    //AOS-API - 获取收发存列表
    public static final String reportSFCListUrl = apiBaseUrl + "api/Report/SFCList";
    //AOS-API - 获取业务员销售排行
    public static final String getYeWuYuanXiaoShouPaiHangUrl = apiBaseUrl + "api/Report/YeWuYuanXiaoShouPaiHang";
    //AOS-API - 获取客户销售排行
    public static final String getKeHuXiaoShouPaiHangUrl = apiBaseUrl + "api/Report/KeHuXiaoShouPaiHang";
    //AOS-API - 获取商品销售排行
    public static final String getShangPinXiaoShouPaiHangUrl = apiBaseUrl + "api/Report/ShangPinXiaoShouPaiHang";

    //AOS-API - 获取公用库存仓库分页列表
    public static final String inventoryFindListUrl = apiBaseUrl + "api/Inventory/FindList";
    //AOS-API - 获取公用库存仓库信息
    public static final String inventoryByIdUrl = apiBaseUrl + "api/Inventory/ById";
    //AOS-API - 增加公用库存仓库
    public static final String inventoryInsertUrl = apiBaseUrl + "api/Inventory/Insert";
    //AOS-API - 更改公用库存仓库
    public static final String inventoryUpdateUrl = apiBaseUrl + "api/Inventory/Update";
    //AOS-API - 删除公用库存仓库
    public static final String inventoryDeleteUrl = apiBaseUrl + "api/Inventory/Delete";
    //AOS-API - 判断当前用户是否有查询库存的权限
    public static final String inventoryHasLookAuthUrl = apiBaseUrl + "api/Inventory/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建库存
    public static final String inventoryHasNewAuthUrl = apiBaseUrl + "api/Inventory/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑库存的权限
    public static final String inventoryHasEditAuthUrl = apiBaseUrl + "api/Inventory/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除库存的权限
    public static final String inventoryHasDelAuthUrl = apiBaseUrl + "api/Inventory/HasDelAuth";
    //AOS-API - 根据条码获取库存商品
    public static final String inventoryByBarCodeUrl = apiBaseUrl + "api/Inventory/ByBarCode";
    //AOS-API - 获取采购库存商品列表
    public static final String inventoryFindPuListUrl = apiBaseUrl + "api/Inventory/FindPuList";
    //AOS-API - 获取采购订单库存商品列表
    public static final String inventoryFindPuOrderListUrl = apiBaseUrl + "api/Inventory/FindPuOrderList";
    //AOS-API - 获取销售库存商品列表
    public static final String inventoryFindSaListUrl = apiBaseUrl + "api/Inventory/FindSaList";
    //AOS-API - 获取销售订单库存商品列表
    public static final String inventoryFindSaOrderListUrl = apiBaseUrl + "api/Inventory/FindSaOrderList";
    //AOS-API - 根据单据ID，查询是否被其它单据合并查询
    public static final String inventoryFindBatchRefListUrl = "http://api.stockline.example//api/Inventory/FindBatchRefList";
    //AOS-API - 获取移库单库存商品列表
    public static final String inventoryFindSTListUrl = apiBaseUrl + "api/Inventory/FindSTList";


    //AOS-API - 获取入库类型列表
    public static final String commonOtherInVoucherBusinessTypeUrl = apiBaseUrl + "api/Common/GetOtherInVoucherBusinessType";
    //AOS-API - 获取其他入库单移动端列表
    public static final String otherInVoucherFindListUrl = apiBaseUrl + "api/OtherInVoucher/FindList";
    //AOS-API - 获取其他入库单主表信息
    public static final String otherInVoucherByIdUrl = apiBaseUrl + "api/OtherInVoucher/ById";
    //AOS-API - 新增其他入库单
    public static final String otherInVoucherInsertUrl = apiBaseUrl + "api/OtherInVoucher/Insert";
    //AOS-API - 更改其他入库单
    public static final String otherInVoucherUpdateUrl = apiBaseUrl + "api/OtherInVoucher/Update";
    //AOS-API - 删除其他入库单
    public static final String otherInVoucherDeleteUrl = apiBaseUrl + "api/OtherInVoucher/Delete";
    //AOS-API - 保存并提交
    public static final String otherInVoucherSaveSubmitUrl = apiBaseUrl + "api/OtherInVoucher/SaveSubmit";
    //AOS-API - 变更单据业务状态为已读
    public static final String otherInVoucherReadedUrl = apiBaseUrl + "api/OtherInVoucher/Readed";
    //AOS-API - 独立判断是否有查询的权限
    public static final String otherInVoucherHasLookAuthUrl = apiBaseUrl + "api/OtherInVoucher/HasLookAuth";
    //AOS-API - 独立判断是否有新建的权限
    public static final String otherInVoucherHasNewAuthUrl = apiBaseUrl + "api/OtherInVoucher/HasNewAuth";
    //AOS-API - 独立判断是否有编辑的权限
    public static final String otherInVoucherHasEditAuthUrl = apiBaseUrl + "api/OtherInVoucher/HasEditAuth";
    //AOS-API - 判断职能是否有删除的权限
    public static final String otherInVoucherHasDelAuthUrl = apiBaseUrl + "api/OtherInVoucher/HasDelAuth";
    //AOS-API - 判断职能是否有审核的权限
    public static final String otherInVoucherHasAuditAuthUrl = apiBaseUrl + "api/OtherInVoucher/HasAuditAuth";
    //AOS-API - 获取审核链
    public static final String otherInVoucherVoucherLogUrl = apiBaseUrl + "api/OtherInVoucher/GetVoucherLog";
    //AOS-API - 独立计算含税成本
    public static final String otherInVoucherPriceInfoUrl = apiBaseUrl + "api/OtherInVoucher/GetPriceInfo";
    //AOS-API - 其他入库单 - 待审
    public static final String otherInVoucherAuditUrl = apiBaseUrl + "api/OtherInVoucher/Audit";
    //AOS-API - 其他入库单 - 业务审核
    public static final String otherInVoucherUnAuditUrl = apiBaseUrl + "api/OtherInVoucher/UnAudit";
    //AOS-API - 撤销审核
    public static final String otherInVoucherRevokeAuditUrl = apiBaseUrl + "api/OtherInVoucher/RevokeAudit";


    //AOS-API - 获取出库类型列表
    public static final String commonOtherOutVoucherBusinessTypeUrl = apiBaseUrl + "api/Common/GetOtherOutVoucherBusinessType";
    //AOS-API - 为移动端获取其他出库单表头列表（FindList）
    public static final String otherOutVoucherFindListUrl = apiBaseUrl + "api/OtherOutVoucher/FindList";
    //AOS-API - 根据Id获取其他出库单（主表）
    public static final String otherOutVoucherByIdUrl = apiBaseUrl + "api/OtherOutVoucher/ById";
    //AOS-API - 增加其他出库单（主表）
    public static final String otherOutVoucherInsertUrl = apiBaseUrl + "api/OtherOutVoucher/Insert";
    //AOS-API - 更新其他出库单（主表）
    public static final String otherOutVoucherUpdateUrl = apiBaseUrl + "api/OtherOutVoucher/Update";
    //AOS-API - 删除其他出库单（主表、从表)
    public static final String otherOutVoucherDeleteUrl = apiBaseUrl + "api/OtherOutVoucher/Delete";
    //AOS-API - 保存并提交其他出库单（主表、从表）
    public static final String otherOutVoucherSaveSubmitUrl = apiBaseUrl + "api/OtherOutVoucher/SaveSubmit";
    //AOS-API - 提及单据（变更单据业务状态为已读）
    public static final String otherOutVoucherReadedUrl = apiBaseUrl + "api/OtherOutVoucher/Readed";
    //AOS-API - 判断单据是否有查询的权限
    public static final String otherOutVoucherHasLookAuthUrl = apiBaseUrl + "api/OtherOutVoucher/HasLookAuth";
    //AOS-API - 判断单据是否有新建的权限
    public static final String otherOutVoucherHasNewAuthUrl = apiBaseUrl + "api/OtherOutVoucher/HasNewAuth";
    //AOS-API - 判断单据是否有编辑的权限
    public static final String otherOutVoucherHasEditAuthUrl = apiBaseUrl + "api/OtherOutVoucher/HasEditAuth";
    //AOS-API - 判断单据是否有删除的权限
    public static final String otherOutVoucherHasDelAuthUrl = apiBaseUrl + "api/OtherOutVoucher/HasDelAuth";
    //AOS-API - 判断单据是否有审核的权限
    public static final String otherOutVoucherHasAuditAuthUrl = apiBaseUrl + "api/OtherOutVoucher/HasAuditAuth";
    //AOS-API - 待审-其他出库单
    public static final String otherOutVoucherAuditUrl = apiBaseUrl + "api/OtherOutVoucher/Audit";
    //AOS-API - 业务审核-其他出库单
    public static final String otherOutVoucherUnAuditUrl = apiBaseUrl + "api/OtherOutVoucher/UnAudit";
    //AOS-API - 单据撤回/撤销审核-其他出库单
    public static final String otherOutVoucherRevokeAuditUrl = apiBaseUrl + "api/OtherOutVoucher/RevokeAudit";
    //AOS-API - 获取其他出库单的审核链
    public static final String otherOutVoucherVoucherLogUrl = apiBaseUrl + "api/OtherOutVoucher/GetVoucherLog";
    //AOS-API - 计算价格信息(或采购价)
    public static final String otherOutVoucherPriceInfoUrl = apiBaseUrl + "api/OtherOutVoucher/GetPriceInfo";

    //AOS-API - 获取生产入库类型列表
    public static final String commonProductVoucherBusinessTypeUrl = apiBaseUrl + "api/Common/GetProductVoucherBusinessType";
    //AOS-API - 获取生产入库单移动端列表
    public static final String productVoucherFindListUrl = apiBaseUrl + "api/ProductVoucher/FindList";
    //AOS-API - 生产入库单根据ID号
    public static final String productVoucherByIdUrl = apiBaseUrl + "api/ProductVoucher/ById";
    //AOS-API - 增加生产入库单
    public static final String productVoucherInsertUrl = apiBaseUrl + "api/ProductVoucher/Insert";
    //AOS-API - 更改生产入库单
    public static final String productVoucherUpdateUrl = apiBaseUrl + "api/ProductVoucher/Update";
    //AOS-API - 删除生产入库单
    public static final String productVoucherDeleteUrl = apiBaseUrl + "api/ProductVoucher/Delete";
    //AOS-API - 获取已审核生产入库单审批链
    public static final String productVoucherVoucherLogUrl = apiBaseUrl + "api/ProductVoucher/GetVoucherLog";
    //AOS-API - 保存并提交生产入库单
    public static final String productVoucherSaveSubmitUrl = apiBaseUrl + "api/ProductVoucher/SaveSubmit";
    //AOS-API - 判断当前用户是否有查询生产入库单的权限
    public static final String productVoucherHasLookAuthUrl = apiBaseUrl + "api/ProductVoucher/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建生产入库单
    public static final String productVoucherHasNewAuthUrl = apiBaseUrl + "api/ProductVoucher/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑生产入库单的权限
    public static final String productVoucherHasEditAuthUrl = apiBaseUrl + "api/ProductVoucher/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除生产入库单的权限
    public static final String productVoucherHasDelAuthUrl = apiBaseUrl + "api/ProductVoucher/HasDelAuth";
    //AOS-API - 计算价格信息(或采购价)
    public static final String productVoucherPriceInfoUrl = apiBaseUrl + "api/ProductVoucher/GetPriceInfo";
    //AOS-API - 判断当前用户是否有撤销审核/撤回生产入库单的权限
    public static final String productVoucherHasAuditAuthUrl = apiBaseUrl + "api/ProductVoucher/HasAuditAuth";
    //AOS-API - 生产入库单 - 业务审核
    public static final String productVoucherUnAuditUrl = apiBaseUrl + "api/ProductVoucher/UnAudit";
    //AOS-API - 生成红字单据
    public static final String productVoucherToRedProductVoucherUrl = apiBaseUrl + "api/ProductVoucher/ToRedProductVoucher";
    //AOS-API - 生产入库单 - 单据撤回
    public static final String productVoucherRevokeAuditUrl = apiBaseUrl + "api/ProductVoucher/RevokeAudit";
    //AOS-API - 生产入库单 - 待审
    public static final String productVoucherAuditUrl = apiBaseUrl + "api/ProductVoucher/Audit";
    //AOS-API - 变更单据业务状态为已读
    public static final String productVoucherReadedUrl = apiBaseUrl + "api/ProductVoucher/Readed";


    //AOS-API - 获取领料单类型
    public static final String commonMaterialVoucherBusinessTypeUrl = apiBaseUrl + "api/Common/GetMaterialVoucherBusinessType";
    //AOS-API - 获取领料单移动端列表
    public static final String materialVoucherFindListUrl = apiBaseUrl + "api/MaterialVoucher/FindList";
    //AOS-API - 领料单根据ID号
    public static final String materialVoucherByIdUrl = apiBaseUrl + "api/MaterialVoucher/ById";
    //AOS-API - 增加领料单
    public static final String materialVoucherInsertUrl = apiBaseUrl + "api/MaterialVoucher/Insert";
    //AOS-API - 更改领料单
    public static final String materialVoucherUpdateUrl = apiBaseUrl + "api/MaterialVoucher/Update";
    //AOS-API - 删除领料单
    public static final String materialVoucherDeleteUrl = apiBaseUrl + "api/MaterialVoucher/Delete";
    //AOS-API - 获取已审核领料单审批链
    public static final String materialVoucherVoucherLogUrl = apiBaseUrl + "api/MaterialVoucher/GetVoucherLog";
    //AOS-API - 保存并提交领料单
    public static final String materialVoucherSaveSubmitUrl = apiBaseUrl + "api/MaterialVoucher/SaveSubmit";
    //AOS-API - 判断当前用户是否有查询领料单的权限
    public static final String materialVoucherHasLookAuthUrl = apiBaseUrl + "api/MaterialVoucher/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建领料单
    public static final String materialVoucherHasNewAuthUrl = apiBaseUrl + "api/MaterialVoucher/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑领料单的权限
    public static final String materialVoucherHasEditAuthUrl = apiBaseUrl + "api/MaterialVoucher/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除领料单的权限
    public static final String materialVoucherHasDelAuthUrl = apiBaseUrl + "api/MaterialVoucher/HasDelAuth";
    //AOS-API - 计算采购价/含税成本
    public static final String materialVoucherPriceInfoUrl = apiBaseUrl + "api/MaterialVoucher/GetPriceInfo";
    //AOS-API - 领料单 - 业务审核
    public static final String materialVoucherUnAuditUrl = apiBaseUrl + "api/MaterialVoucher/UnAudit";
    //AOS-API - 生成红字单据
    public static final String materialVoucherToRedMaterialVoucherUrl = apiBaseUrl + "api/MaterialVoucher/ToRedMaterialVoucher";
    //AOS-API - 领料单 - 单据撤回
    public static final String materialVoucherRevokeAuditUrl = apiBaseUrl + "api/MaterialVoucher/RevokeAudit";
    //AOS-API - 领料单 - 待审
    public static final String materialVoucherAuditUrl = apiBaseUrl + "api/MaterialVoucher/Audit";
    //AOS-API - 变更单据业务状态为已读
    public static final String materialVoucherReadedUrl = apiBaseUrl + "api/MaterialVoucher/Readed";
    //AOS-API - 是否有撤回/撤销审核
    public static final String materialVoucherHasAuditAuthUrl = apiBaseUrl + "api/MaterialVoucher/HasAuditAuth";


    //AOS-API - 获取采购订单移动端列表
    public static final String purchaseOrderFindListUrl = apiBaseUrl + "api/PurchaseOrder/FindList";
    //AOS-API - 采购订单根据ID号
    public static final String purchaseOrderByIdUrl = apiBaseUrl + "api/PurchaseOrder/ById";
    //AOS-API - 增加采购订单
    public static final String purchaseOrderInsertUrl = apiBaseUrl + "api/PurchaseOrder/Insert";
    //AOS-API - 更改采购订单
    public static final String purchaseOrderUpdateUrl = apiBaseUrl + "api/PurchaseOrder/Update";
    //AOS-API - 删除采购订单
    public static final String purchaseOrderDeleteUrl = apiBaseUrl + "api/PurchaseOrder/Delete";
    //AOS-API - 保存并提交采购订单
    public static final String purchaseOrderSaveSubmitUrl = apiBaseUrl + "api/PurchaseOrder/SaveSubmit";
    //AOS-API - 生成采购入库单
    public static final String purchaseOrderToPurchaseArrivalUrl = apiBaseUrl + "api/PurchaseOrder/ToPurchaseArrival";
    //AOS-API - 单据撤回-采购订单
    public static final String purchaseOrderRevokeAuditUrl = apiBaseUrl + "api/PurchaseOrder/RevokeAudit";
    //AOS-API - 待审-采购订单
    public static final String purchaseOrderAuditUrl = "http://api.stockline.example//api/PurchaseOrder/Audit";
    //AOS-API - 采购订单 - 业务审核
    public static final String purchaseOrderUnAuditUrl = "http://api.stockline.example/api/PurchaseOrder/UnAudit";
    //AOS-API - 获取已审核采购订单审批链
    public static final String purchaseOrderVoucherLogUrl = "http://api.stockline.example/api/PurchaseOrder/GetVoucherLog";
    //AOS-API - 变更单据业务状态为已读
    public static final String purchaseOrderReadedUrl = "http://api.stockline.example/api/PurchaseOrder/Readed";
    //AOS-API - 判断当前用户是否有撤回采购订单的权限
    public static final String purchaseOrderHasAuditAuthUrl = "http://api.stockline.example/api/PurchaseOrder/HasAuditAuth";
    //AOS-API - 判断当前用户是否有查询采购订单的权限
    public static final String purchaseOrderHasLookAuthUrl = "http://api.stockline.example/api/PurchaseOrder/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建采购订单
    public static final String purchaseOrderHasNewAuthUrl = "http://api.stockline.example/api/PurchaseOrder/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑采购订单的权限
    public static final String purchaseOrderHasEditAuthUrl = "http://api.stockline.example/api/PurchaseOrder/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除采购订单的权限
    public static final String purchaseOrderHasDelAuthUrl = "http://api.stockline.example/api/PurchaseOrder/HasDelAuth";
    //AOS-API - 计算价格信息(或采购价)
    public static final String purchaseOrderPriceInfoUrl = "http://api.stockline.example/api/PurchaseOrder/GetPriceInfo";


    //AOS-API - 获取采购入库单移动端列表
    public static final String purchaseArrivalFindListUrl = "http://api.stockline.example/api/PurchaseArrival/FindList";
    //AOS-API - 采购入库单根据ID号
    public static final String purchaseArrivalByIdUrl = "http://api.stockline.example/api/PurchaseArrival/ById";
    //AOS-API - 增加采购入库单
    public static final String purchaseArrivalInsertUrl = "http://api.stockline.example/api/PurchaseArrival/Insert";
    //AOS-API - 更新采购入库单
    public static final String purchaseArrivalUpdateUrl = "http://api.stockline.example/api/PurchaseArrival/Update";
    //AOS-API - 删除采购入库单
    public static final String purchaseArrivalDeleteUrl = "http://api.stockline.example/api/PurchaseArrival/Delete";
    //AOS-API - 保存并提交采购入库单
    public static final String purchaseArrivalSaveSubmitUrl = "http://api.stockline.example/api/PurchaseArrival/SaveSubmit";
    //AOS-API - 变更单据业务状态为已读
    public static final String purchaseArrivalReadedUrl = "http://api.stockline.example/api/PurchaseArrival/Readed";
    //AOS-API - 获取已审核采购入库单审批链
    public static final String purchaseArrivalVoucherLogUrl = "http://api.stockline.example/api/PurchaseArrival/GetVoucherLog";
    //AOS-API - 判断当前用户是否有撤回采购入库单的权限
    public static final String purchaseArrivalHasAuditAuthUrl = "http://api.stockline.example/api/PurchaseArrival/HasAuditAuth";
    //AOS-API - 判断当前用户是否有查询采购入库单的权限
    public static final String purchaseArrivalHasLookAuthUrl = "http://api.stockline.example/api/PurchaseArrival/HasLookAuth";
    //AOS-API - 判断当前用户是否能创建采购入库单
    public static final String purchaseArrivalHasNewAuthUrl = "http://api.stockline.example/api/PurchaseArrival/HasNewAuth";
    //AOS-API - 判断当前用户是否有编辑采购入库单的权限
    public static final String purchaseArrivalHasEditAuthUrl = "http://api.stockline.example/api/PurchaseArrival/HasEditAuth";
    //AOS-API - 判断当前用户是否有删除采购入库单的权限
    public static final String purchaseArrivalHasDelAuthUrl = "http://api.stockline.example/api/PurchaseArrival/HasDelAuth";
    //AOS-API - 生成红字单据
    public static final String purchaseArrivalToRedPurchaseArrivalUrl = "http://api.stockline.example/api/PurchaseArrival/ToRedPurchaseArrival";
    //AOS-API - 采购入库单 - 单据撤回
    public static final String purchaseArrivalRevokeAuditUrl = "http://api.stockline.example/api/PurchaseArrival/RevokeAudit";
    //AOS-API - 采购入库单 - 待审
    public static final String purchaseArrivalAuditUrl = "http://api.stockline.example//api/PurchaseArrival/Audit";
    //AOS-API - 采购入库单 - 业务审核
    public static final String purchaseArrivalUnAuditUrl = "http://api.stockline.example/api/PurchaseArrival/UnAudit";
}
