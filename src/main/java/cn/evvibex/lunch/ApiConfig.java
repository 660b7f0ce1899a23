/*
 * Central table of server addresses: a base host, two roots built from it, and relative paths for
 * JSON endpoints (Api) and web pages (h5). Callers join a root with a path and replace every
 * {name} placeholder before sending, as ArticleActivity does with selArticle and {id}. The host
 * can be chosen at launch through the lunch.host system property.
 */
package cn.evvibex.lunch;

public class ApiConfig
{
    /**
     * Read once when the class initializes; if the property lunch.host is unset, the built-in
     * default is used. The value must end with a slash, because both roots below append to it
     * directly.
     */
    public static String HOST = System.getProperty("lunch.host", "http://203.0.113.10:8080/");
    /**
     * Computed from HOST during class initialization, so assigning HOST later does not change this
     * field. It has no trailing slash because every Api path starts with one: WEB_HOST + login
     * gives HOST + "wfb-war/webapp/user/user-info/login".
     */
    public static String WEB_HOST = HOST + "wfb-war";
    /**
     * Ends with a slash because h5 paths start without one; for example WEB_HOST_H5 + help gives
     * HOST + "wfb-wap/my_bjAPP.jsp". Like WEB_HOST it is fixed when the class initializes.
     */
    public static String WEB_HOST_H5 = HOST + "wfb-wap/";

    /**
     * Endpoint paths appended to WEB_HOST. Entries containing {name} tokens are templates; the
     * caller must replace every token, since a token that is not replaced stays in the URL as
     * literal text.
     */
    public static class Api
    {
        public static final String login = "/webapp/user/user-info/login";//登录
        public static final String register = "/webapp/user/user-info/register";  //注册
        public static final String getHomePage = "/webapp/common/common-info/getHomePage";   //获取首页的今日特价/精选套餐/精选新品数据
        public static final String getCategorys = "/webapp/item/item-info/getCategorys";//获取某个类型的商品
        public static final String getItems = "/webapp/item/item-info/getItems";//获取某个类型下的商品
        public static final String payPassword = "/webapp/order/order-info/payPassword";//设置支付密码接口
        public static final String getOrders = "/webapp/order/order-info/getOrders";//获取用户的订单
        /**
         * One placeholder; for example userId 42 yields "/webapp/user/user-info/getUserDetail/42".
         */
        public static final String getUserDetail = "/webapp/user/user-info/getUserDetail/{userId}";//获取用户信息
        public static final String delCard = "/webapp/card/delCard/{id}";//将其他人备注的就餐券删除
        /**
         * Two path placeholders, filled independently; the order of the replace calls does not
         * matter because the token names differ.
         */
        public static final String getBuyDetail = "/webapp/order/order-info/getBuyDetail/{userId}/{orderNo}";//获取购买套餐的情况
        /**
         * userId, type and status each fill one path segment; for example 7, 1 and 0 give
         * "/webapp/card/getCard/7/1/0".
         */
        public static final String getCard = "/webapp/card/getCard/{userId}/{type}/{status}";//根据就餐券的状态、使用情况来获取就餐券信息
        public static final String getAvailableCard = "/webapp/card/getAvailableCard/{userId}";//获取用户可用的就餐券
        public static final String getViceCard = "/webapp/card/getViceCard/{parentId}";//根据主就餐码查找绑定的副就餐券
        public static final String cancelCart = "/webapp/order/order-info/cancelCart";//删除购物车的内容
        public static final String getCartItem = "/webapp/order/order-info/getCartItem";//获取购物车的内容
        public static final String backPassword = "/webapp/user/user-info/backPassword";//找回密码
        public static final String getRecommendItem = "/webapp/common/common-info/getRecommendItem/{cityName}";//获取新品推荐（首页进来）
        public static final String getOrderDetail = "/webapp/order/order-info/getOrderDetail";//获取订单详细信息
        public static final String selectNotice = "/webapp/common/common-info/selectNotice";//获取消息中心的内容
        public static final String isCollect = "/webapp/user/user-info/isCollect";//判断收藏---------
        public static final String cart = "/webapp/order/order-info/cart";// 加入购物车-----------------------
        // 手机号码查重
        public static final String checkPhone = "/webapp/user/user-info/checkPhone";// 用户手机号码输入核查-----注册1.在注册的时候掉这个接口查此手机号是否能够注册，如果没有手机号是可以直接注册的
        public static final String readMessage = "/webapp/common/common-info/readMessage";// 接收者阅读消息----消息中心:点击了消息，未读变为已读
        public static final String payment = "/webapp/pay/payment";// 获取签名---------
        public static final String selectUserAddress = "/webapp/common/common-info/selectUserAddress";// 选择一个用户的所有地址
        public static final String confirmOrder = "/webapp/order/order-info/confirmOrder";// 确认订单信息-----------
        public static final String reviewOrder = "/webapp/order/order-info/reviewOrder";// 订单评价-----------
        public static final String deleteMessages = "/webapp/common/common-info/deleteMessages";// 删除消息------消息中心：删除消息
        public static final String saveOrder = "/webapp/order/order-info/saveOrder";// 保存订单信息-----------
        public static final String getMealPwd = "/webapp/order/order-info/getMealPwd";// 获得取餐码
        public static final String updatePassword = "/webapp/user/user-info/updatePassword";//---修改密码
        public static final String addUserCollectList = "/webapp/user/user-info/addUserCollectList";// 申请收藏表c----
        public static final String getValidCoupon = "/webapp/user/user-info/getValidCoupon";// 获取有效的优惠卷------
        public static final String getMachineCategroy = "/webapp/franchisee/franchisee-info/getMachineCategroy";// 获取机器的宫格类------
        public static final String getMachineItems = "/webapp/franchisee/franchisee-info/getMachineItems";// 获取售货机的商品------
        public static final String getMachineItemDetail = "/webapp/item/item-info/getMachineItemDetail";// 获取机器商品的详情------
        public static final String getMachines = "/webapp/franchisee/franchisee-info/getMachines";// 获取附近的售货机------
        public static final String selectUserLists = "/webapp/user/user-info/selectUserLists";// 查询某个人被什么人收藏
        public static final String checkTelephone = "/webapp/user/user-info/checkTelephone";// 修改绑定手机-----
        public static final String updateTelephone = "/webapp/user/user-info/updateTelephone";// 修改绑定手机-----
        public static final String backPasswordByMail = "/webapp/user/user-info/backPasswordByMail";// 邮箱找回密码
        public static final String setPaymentPwd = "/webapp/user/user-info/setPaymentPwd";// 设置支付密码
        public static final String detailedCoupon = "/webapp/user/user-info/detailedCoupon";// 我的优惠券详情
        public static final String updateEmail = "/webapp/user/user-info/updateEmail";// 绑定邮箱
        public static final String phoneCheck = "/webapp/user/user-info/phoneCheck";// 绑定手机号检查
        public static final String check = "/webapp/user/user-info/check";// 检查绑定邮箱
        public static final String selectUserDate = "/webapp/user/user-info/selectUserDate";
        public static final String modifyUserInfo = "/webapp/user/user-info/modifyUserInfo";// 修改用户信息
        /**
         * Used by ArticleActivity, which replaces {id} with the id from its intent and issues a
         * GET.
         */
        public static final String selArticle = "/webapp/common/common-info/selArticle/{id}";// 查询文章详情
        public static final String selectArticle = "/webapp/common/common-info/selectArticle";// 查询文章内容
        public static final String getItemDetail = "/webapp/item/item-info/getItemDetail/{itemId}";//获取商品详情（套餐 n ）
        public static final String getMachineDetail = "/webapp/franchisee/franchisee-info/getMachineDetail/{machineId}";//获取机器商品的详情(包括单个详情)，所有数据-----替代("获取机器商品的详情(包括单个详情)")
        public static final String updateStaByid = "/webapp/common/common-info/updateStaByid";
        public static final String getItemReviews = "/webapp/item/item-info/getItemReviews";//获取商品评论列表------
        /**
         * Same {cityName} template as getRecommendItem and getNewItemSets; each needs the token
         * replaced before use.
         */
        public static final String getNewItems = "/webapp/common/common-info/getNewItems/{cityName}"; //获取首页的 新品折扣
        public static final String getNewItemSets = "/webapp/common/common-info/getNewItemSets/{cityName}"; //获取首页的 精选套餐
        public static final String selectUserCollect = "/webapp/user/user-info/selectUserCollect"; //获取用户的收藏 接口（收藏页）
        public static final String deleteUserCollect = "/webapp/user/user-info/deleteUserCollect"; //解除用户的收藏 接口（收藏页）

        public static final String cancelOrder = "/webapp/order/order-info/cancelOrder"; // 取消订单
        public static final String  userCheck= "/webapp/user/user-info/userCheck"; //修改绑定邮箱-----------------------
        public static final String  updatePaymentPwd= "/webapp/user/user-info/updatePaymentPwd"; //修改支付密码-----------------------
        public static final String  saveViceCard= "/webapp/card/saveViceCard"; //添加就餐券-----------------------
        public static final String  updateVice= "/webapp/card/updateVice"; //修改备注信息-----------------------
        public static final String  verifyACode= "/webapp/card/verifyACode"; //主就餐券核销接口----
        public static final String  verifyCCode= "/webapp/card/verifyCCode"; //副就餐券核销接口-------
        /**
         * Built by concatenating constants, so the value is still a compile-time constant:
         * "/webapp/card/userExist/{telephone}".
         */
        public static final String userExist = "/webapp/card/userExist" + "/{telephone}";//根据手机号查询已存在的用户
        public static final String getAVerify = "/webapp/card/getAVerify";//验证码验证,主就餐券
        public static final String getCVerify = "/webapp/card/getCVerify";//验证码验证,副就餐券
        public static final String getAdminCards = "/webapp/card/getAdminCards";//主就餐券有查询功能
        public static final String userLogo = "/webapp/user/user-info/userLogo";//上传或更新头像接口
        /**
         * Resolves to "/webapp/order/order-info/getCartIsStock/{machineId}/{cartIds}"; both tokens
         * must be replaced.
         */
        public static final String getCartIsStock_machineId_cartIds = "/webapp/order/order-info/getCartIsStock" + "/{machineId}" + "/{cartIds}";//检查是否有库存
        public static final String saveUserAddress = "/webapp/common/common-info/saveUserAddress";//保存或修改用户收货地址
        public static final String delectUserAddress = "/webapp/common/common-info/delectUserAddress";//删除用户收货地址
        public static final String selectMessages = "/webapp/common/common-info/selectMessages";//获取消息列表（推广直接跳转url）
        public static final String getActiviesByType = "/webapp/common/common-info/getActiviesByType";//获取发现页面数据
        public static final String getUserIntegrals = "/webapp/user/user-info/getUserIntegrals";//获取用户积分信息列表
        public static final String getUserIntegral = "/webapp/user/user-info/getUserIntegral";//获取用户积分信息
        /**
         * Same {cityName} token as the home-page templates, attached through concatenation.
         */
        public static final String getExchange = "/webapp/common/common-info/getExchange" + "/{cityName}";// 汇率接口----

    }

    /**
     * Page paths appended to WEB_HOST_H5, without a leading slash; some carry query-string
     * templates.
     */
    public static class h5
    {
        public static final String help = "my_bjAPP.jsp";//帮助

        /**
         * Both query values are filled by replacing {userId} and {token}; for example userId 5 and
         * token abc give "gengduoAPP.jsp?userId=5&token=abc".
         */
        public static final String gengduogongneng_userId_token = "gengduoAPP.jsp?userId={userId}&token={token}";//更多功能-常见问题

        /**
         * Only {userId} needs filling.
         */
        public static final String choujiang_userId = "my_cj.jsp?userId={userId}";  //大转盘活动

        /**
         * The query key is ZIXUN_ID while the token is {article_id}; callers replace the token,
         * not the key.
         */
        public static final String article_article_id = "zixun_xq.jsp?ZIXUN_ID={article_id}";//文章详情
    }
}
