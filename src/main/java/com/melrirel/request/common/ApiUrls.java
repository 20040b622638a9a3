/*
 * Holds the server endpoint addresses. Each one appends a fixed path to a single base, which is
 * read from the JVM system property "melrirel.baseUrl" or falls back to the default given here.
 * Every address is built once, in declaration order, when the class is first initialised. The
 * class also holds a page-size constant.
 */
package com.melrirel.request.common;

/**
 * 存放请求api的类
 */

public class ApiUrls {
    /**
     * The property is read only during class initialisation. Setting it after ApiUrls has loaded
     * changes neither baseUrl nor any URL built from it. baseUrl is not a compile-time constant,
     * so callers read it at run time rather than inlining it.
     */
    public static final String baseUrl = System.getProperty("melrirel.baseUrl", "http://backend.example:999");
    /**
     * baseUrl must stay declared above these fields. Java forbids a forward reference by simple
     * name in a static initialiser. These fields are not final, so any class may reassign one at
     * run time. Such a change affects only that field.
     */
    public static String thirdLoginUrl = baseUrl + "/api/v2/htsq/User/thirdLogin";          //第三方登录
    public static String advertisementAdsUrl = baseUrl + "/api/v2/htsq/Advertisement/getAds";      //广告
    public static String tbGoodsInfoUrl = baseUrl + "/api/v2/htsq/tbGoods/goodsInfo";              //淘宝商品详情
    /**
     * Each path starts with a slash, so the base must not end in one. For example, a base ending
     * in "/" would give "...//api/v2/htsq/pdd/getPddUrl".
     */
    public static String pddUrl = baseUrl + "/api/v2/htsq/pdd/getPddUrl";
    public static String analysisContentUrl = baseUrl + "/api/v2/htsq/tbGoods/analysisContent";
    public static String homeAdsUrl = baseUrl + "/api/v2/htsq/home/getAds";                  //首页广告
    public static String homeListUrl = baseUrl + "/api/v2/htsq/home/list";                       //首页列表
    public static String seckillTimeUrl = baseUrl + "/api/v2/htsq/home/seckillTime";                //秒杀场次
    public static String seckillTimeAndSiftGoodsUrl = baseUrl + "/api/v2/htsq/home/seckillTimeAndSiftGoods";  //秒杀场次和精选商品
    public static String seckillGoodsUrl = baseUrl + "/api/v2/htsq/home/seckillGoods";            //秒杀商品
    public static String tbGoodsSearchUrl = baseUrl + "/api/v2/htsq/tbGoods/goodsSearch";          //淘宝商品搜索
    public static String modelCorrelationGroupingUrl = baseUrl + "/api/v2/htsq/businessAcademy/getModelCorrelationGrouping";
    public static String dailyCategoryUrl = baseUrl + "/api/v2/htsq/businessAcademy/dailyCategory";//每日分类
    public static String businessAcademyUrl = baseUrl + "/api/v2/htsq/businessAcademy/businessAcademym";
    public static String dailyGoodsUrl = baseUrl + "/api/v2/htsq/businessAcademy/dailyGoods";      //每日商品
    public static String brandStuadUrl = baseUrl + "/api/v2/htsq/brand/stuad";      //品牌
    /**
     * The segment is "user" here but "User" in thirdLoginUrl and tbLoginUrl. Each string is sent
     * exactly as written, so making the case uniform would change the requested path.
     */
    public static String sendVerificationCodeUrl = baseUrl + "/api/v2/htsq/user/sendVerificationCode";
    public static String codeLoginUrl = baseUrl + "/api/v2/htsq/user/codeLogin";    //验证码登录
    public static String wxLoginUrl = baseUrl + "/api/v2/htsq/user/wxLogin";    //微信登录
    public static String codeInfoUrl = baseUrl + "/api/v2/htsq/user/codeInfo";
    public static String codeBindUrl = baseUrl + "/api/v2/htsq/user/codeBind";
    public static String homeStulistUrl = baseUrl + "/api/v2/htsq/home/stulist";
    public static String tbGoodsDetailUrl = baseUrl + "/api/v2/htsq/tbGoods/goodsDetail";       //淘宝内页
    public static String hotSearchUrl = baseUrl + "/api/v2/htsq/home/hotSearch";                //热门搜索
    public static String jdDetailUrl = baseUrl + "/api/v2/htsq/jd/getJdDetail";              //京东商品详情
    public static String jdBrokerageListUrl = baseUrl + "/api/v2/htsq/jd/getJdBrokerageList";
    public static String pddGoodsSearchUrl = baseUrl + "/api/v2/htsq/pdd/goodsSearch";   //拼多多商品搜索
    public static String pddGoodsDetailUrl = baseUrl + "/api/v2/htsq/pdd/goodsDetail";   //拼多多内页
    public static String wphQueryUrl = baseUrl + "/api/v2/htsq/wph/query";              //唯品会商品搜索
    /**
     * From here, paths under "/api/to/" are mixed in with those under "/api/v2/htsq/". The prefix
     * is part of each string, not of baseUrl, so moving one family to another base means editing
     * each field.
     */
    public static String userInfoUrl = baseUrl + "/api/to/zx-user/info";      //用户信息
    public static String wphGoodsDetailUrl = baseUrl + "/api/v2/htsq/wph/goodsDetail";  //唯品会商品详情
    public static String goodsListUrl = baseUrl + "/api/to/zx-goods/list";            //商品列表
    public static String cheerListUrl = baseUrl + "/api/to/zx-cheer/list";   //加油列表
    public static String userCheerUrl = baseUrl + "/api/to/zx-cheer-details/userCheer";   //用户加油
    /**
     * The trailing digit, as in init2, accomplish2, sightseer2 and noTaskAwardUserIntegral2, is
     * part of the path itself. It is not a parameter appended at call time.
     */
    public static String configInitUrl = baseUrl + "/api/to/zx-config/init2";   //初始化配置
    public static String courseUrl = baseUrl + "/api/v2/htsq/home/course";   //课程
    public static String orderListUrl = baseUrl + "/api/to/zx-order/list";   //订单列表
    public static String cheerDetailsListUrl = baseUrl + "/api/to/zx-cheer-details/list";   //加油详情列表
    public static String saveOrderUrl = baseUrl + "/api/to/zx-order/saveOrder";   //保存订单
    public static String taskUrl = baseUrl + "/api/to/zx-task-basics/getTask";  //获取任务
    public static String addOrderNopayDetailUrl = baseUrl + "/api/v2/htsq/Goods/addOrderNopayDetail";   //添加订单的未付款状态
    public static String accomplishUrl = baseUrl + "/api/to/zx-task-accomplish/accomplish2";   //完成任务
    public static String setTbAccreditUrl = baseUrl + "/api/v2/htsq/User/setTBAccredit";   //设置tb授权信息
    public static String sightseerUrl = baseUrl + "/api/to/zx-user/sightseer2";
    public static String userProfileUrl = baseUrl + "/api/v2/htsq/user/userInfo";
    public static String addShowNumUrl = baseUrl + "/api/to/zx-activity/addShowNum";   //活动展示次数
    public static String myOrderUrl = baseUrl + "/api/v2/htsq/user/myOrder";   //我的订单
    public static String scanQrUrl = baseUrl + "/api/v2/htsq/user/scanQR";
    public static String rankUrl = baseUrl + "/api/v2/htsq/user/rank";   //排行榜
    public static String updateDetailsUrl = baseUrl + "/api/to/zx-user/updateDetails";   //修改用户资料
    public static String myFansUrl = baseUrl + "/api/v2/htsq/user/myFans";   //我的粉丝列表
    public static String logOutUrl = baseUrl + "/api/to/zx-user/logOut";   //登出
    public static String tbLoginUrl = baseUrl + "/api/v2/htsq/User/tblogIn";   //淘宝登录
    public static String myFansInfoUrl = baseUrl + "/api/v2/htsq/user/myFansInfo";   //粉丝详情
    public static String bindingPhoneUrl = baseUrl + "/api/to/zx-user/bindingPhone";   //绑定手机号
    public static String messageListUrl = baseUrl + "/api/v2/htsq/message/list";
    public static String messageSimpleInfoUrl = baseUrl + "/api/v2/htsq/message/simpleInfo";  //消息概要
    public static String profitUrl = baseUrl + "/api/v2/htsq/user/profit";  //我的收益
    public static String saveFeedbackUrl = baseUrl + "/api/to/zx-feedback/saveFeedback";    //保存意见
    public static String inviteUrl = baseUrl + "/api/v2/htsq/user/invite";  //邀请
    public static String cheerTimeUrl = baseUrl + "/api/to/zx-cheer/cheerTime";      //加油时间
    public static String noTaskAwardIntegralUrl = baseUrl + "/api/to/zx-integral-alteration/noTaskAwardUserIntegral2";
    /**
     * This path and cardExchangeUrl sit directly under "/api/", with neither the "to" nor the
     * "v2/htsq" segment.
     */
    public static String signInUrl = baseUrl + "/api/zx-user-sign-in-log/signIn"; //签到
    public static String updateUserUrl = baseUrl + "/api/v2/htsq/user/updateUser"; //保存信息
    public static String addTxUrl = baseUrl + "/api/v2/htsq/Trade/addTx";
    public static String saveExchangeUrl = baseUrl + "/api/to/zx-integral-alteration/saveExchange"; //兑换
    public static String generateLinkUrl = baseUrl + "/api/v2/htsq/wph/generateLink";
    public static String cardExchangeUrl = baseUrl + "/api/zx-user-card/exchange";   //卡券兑换
    public static String shareGoodsUrl = baseUrl + "/api/v2/htsq/home/shareGoods";   //分享商品
    public static String thirdPartLoginKeyUrl = baseUrl + "/api/v2/htsq/Config/getThirdPartLoginKey";  //第三方登录key
    public static String homeExchangeUrl = baseUrl + "/api/v2/htsq/home/exchangeUrl";
    public static String ifUserLevelUrl = baseUrl + "/api/v2/htsq/businessAcademy/ifUserLevel";
    public static String copyCommentUrl = baseUrl + "/api/v2/htsq/businessAcademy/copyComment";
    public static String homeStuadUrl = baseUrl + "/api/v2/htsq/home/stuad";
    public static String activityListUrl = baseUrl + "/api/to/zx-activity/list";
    public static String verifyUrl = baseUrl + "/api/v2/htsq/user/verify";
    /**
     * No query string is added to any field. Callers supply parameters through the request they
     * build.
     */
    public static String createOrderTwoUrl = baseUrl + "/api/v2/htsq/Order/createOrderTwo";

    /**
     * This is a compile-time constant, so classes that use it copy the value 10 when compiled.
     * Changing it takes effect only after those classes are recompiled.
     */
    public static final int pageSize = 10;
}
