/*
 * Holds the server endpoint paths the app calls, as string constants grouped by first segment.
 * user covers login, registration and password reset; extra covers notices, messages, legal text
 * and help; index covers the home page; account covers funds, cards and security; invest covers
 * products and bidding; bond covers debt transfer. Each path is relative, with no host or leading
 * slash, and ends in .html. Operations with a preparatory step come as to/do pairs, and code-based
 * resets come as get, check and reset triples.
 */
package com.rd.app.utils;

public class AppUtils {

    public final static String API_REFRESH_TOKEN="user/refreshToken.html";
    public final static String API_LOGIN_URL = "user/doLogin.html";// 登录
    /**
     * First of three password-reset steps: request a code here, verify it with API_CHECK_CODE,
     * then submit the new password to API_RESET_PWD.
     */
    public final static String API_GET_CODE = "user/getResetPwdCode.html";// 忘记密码获取验证码
    public final static String API_RESET_PWD = "user/resetPwd.html";// 忘记密码重置密码
    public final static String API_CHECK_CODE = "user/checkResetPwdCode.html";// 忘记密码校验验证码
    /**
     * Registration takes two steps: fetch a code from this path, then send the form to
     * API_DOREGISTER_URL.
     */
    public final static String API_REGISTERGETCODE_URL ="user/getRegisterCode.html";// 获取验证码
    public final static String API_DOREGISTER_URL ="user/doRegister.html";// 注册
    public final static String API_NOTICELIST="extra/noticeList.html";
    public final static String API_NOTICEDETAIL="extra/noticeDetail.html";
    public final static String API_BANNERLIST = "index/banner.html";
    public final static String API_INDEX = "index/newestBorrow.html";
    public final static String API_REGISTER_LEGAL="extra/legal.html";
    public final static String API_INVITE="extra/userInvite.html";
    public final static String API_AUTHORIZATION="account/authorization.html";
    public final static String API_HELP_CENTER="extra/questions.html";
    /*****
     * **短信息的API*******
     */
    public final static String API_MSG_LIST = "extra/messageList.html";// 短信息列表
    public final static String API_READ_MSG ="extra/messageSetting.html";// 已读设置
    /**
     * Uses the same path as API_READ_MSG, so the path alone cannot tell marking as read apart from
     * deleting.
     */
    public final static String API_DEL_MSG ="extra/messageSetting.html";// 删除



    public final static String API_REALINFO_URL = "account/securityInfo.html";// 安全信息
    /**
     * Updating and reading the automatic bidding setting both sit under invest, while the log of
     * automatic bids is API_MY_AUTO_RECORD.
     */
    public final static String API_AUTO_UPDATE="invest/autoModify.html"; //修改自动设置
    public final static String API_AUTO_DETAIL="invest/autoDetail.html";

    public final static String API_BANKLIST_URL = "account/toAddBank.html";// 添加银行卡页面
    public final static String API_MYBANK_URL = "account/banklist.html";// 我的银行卡
    public final static String API_ADDBANK_URL = "account/addBank.html";// 添加银行卡
    public final static String API_BANK_DISABLE = "account/disableBank.html";// 停用银行卡
    public final static String API_REALNAME_URL = "account/realnameIdentify.html";// 实名认证
    public final static String API_BIND_EMAIL = "account/bindEmail.html";// 绑定邮箱
    public final static String API_ACCOUNT = "account/basic.html";// 账户基本信息

    /**
     * Recharge and withdrawal each pair a to path for the preparatory step with a do path for the
     * submission.
     */
    public final static String API_TORECHARGE = "account/toRecharge.html";// 充值
    public final static String API_DORECHARGE = "account/doRecharge.html";// 充值
    public final static String API_TOCASH = "account/toCash.html";// 提现
    public final static String API_DOCASH = "account/doCash.html";// 提现
    public final static String API_PWD_UPDATE = "account/modifyPwd.html";// 修改登录密码
    public final static String API_PAY_PWD_UPDATE = "account/modifyPaypwd.html";// 修改支付密码
    /**
     * Resetting the pay password follows the same three steps as resetting the login password: get
     * a code, check it, then reset, all under account.
     */
    public final static String API_GET_PAY_CODE = "account/getResetPaypwdCode.html";// 重置支付密码获取验证码
    public final static String API_CHECK_PAY_CODE = "account/checkResetPaypwdCode.html";// 重置支付密码校验验证码
    public final static String API_RESET_PAY_CODE = "account/resetPaypwd.html";// 重置支付密码
    public final static String API_MY_COLLECTION_RECORD = "account/investRepayPlan.html";// 我的回款列表
    public final static String API_MY_AUTO_RECORD = "invest/myAutoLog.html";// 我的自动投标记录
    public final static String API_MY_INVEST_RECORD = "account/investRecordList.html";// 我的投资记录
    public final static String API_MY_CASH_RECORD = "account/cashLogList.html";// 我的提现记录
    public final static String API_MY_RECHARGE_RECORD = "account/rechargeLogList.html";// 我的充值记录
    public final static String API_REPAYPLANLIST = "account/repayPlan.html";// 回款计划

    public final static String API_REDPACKET = "invest/redEnvelopeList.html";//我的红包列表
    public final static String API_UPRATE = "invest/upRateList.html";//我的加息券列表
    // ************产品部分API************
    public final static String API_DETAIL = "invest/detail.html";// 产品详情
    public final static String API_INVESTLIST = "invest/investList.html";// 所有产品列表
    public final static String API_EXPERIENCE = "invest/experienceList.html";// 体验标
    public final static String API_BORROWUPLOAD = "invest/borrowUploadList.html";// 借款资料
    /**
     * Check step that comes before API_DO_INVEST submits the bid. Flow products and bonds repeat
     * this to/do split with paths of their own.
     */
    public final static String API_TO_INVEST = "invest/toInvest.html";// 投标前验证

    public final static String API_DO_INVEST = "invest/doInvest.html";// 投标
    public final static String API_INVEST_RECORD = "invest/tenderList.html";// 产品投标记录

    public final static String API_FLOWLIST = "invest/flowList.html";//活期列表
    public final static String API_FLOW_DETAIL = "invest/flowDetail.html";//活期详情
    public final static String API_TO_FLOWINVEST = "invest/toFlowInvest.html"; //活期投标验证
    public final static String API_DO_FLOW_INVEST = "invest/doFlowInvest.html"; //活期投标提交

    // ************邮箱认证部分API************
    public final static String API_EMAIL_GETCODE = "account/getBindEmailCode.html";// 获取邮箱验证码
    // ************债权转让部分API************
    public final static String API_CANTRANSFERLIST = "bond/saleableBondList.html";// 可转让债权列表
    /**
     * Each stage of a seller's bonds, saleable, selling and sold, has its own list path, next to
     * the bought list for the buyer's side.
     */
    public final static String API_TRANSFERINGLIST = "bond/sellingBondList.html";// 正在转让债权列表
    public final static String API_TRANSFEREDLIST = "bond/soldBondList.html";// 已出让列表
    public final static String API_TRANSFERINLIST = "bond/boughtBondList.html";// 已购债权列表
    public final static String API_ADD_BOND = "bond/addBond.html";// 转让债权
    public final static String API_STOP_BOND = "bond/stopBond.html";// 停止转让债权
    public final static String API_BONDLIST = "bond/bondList.html";// 债权列表
    /**
     * Differs from API_DETAIL only in the first segment, so the constant must match whether the
     * item is a bond or a product.
     */
    public final static String API_BOND_DETAIL = "bond/detail.html";// 债权详情
    public final static String API_TO_BOND = "bond/toBond.html";// 债权购买验证
    public final static String API_DO_BOND = "bond/doBond.html";// 债权购买
    /**
     * Shares its last segment with API_INVEST_RECORD. Only the prefix chooses between bond and
     * product bid records.
     */
    public final static String API_BOND_RECORD = "bond/tenderList.html";// 购买记录
    /**
     * Bond counterpart of API_BORROWUPLOAD, under the bond segment instead of invest.
     */
    public final static String API_BOND_BORROWUPLOAD = "bond/borrowUploadList.html";// 债权借款资料
}
