/*
 * Holds the server addresses as compile-time string constants. Nearly every endpoint is
 * APP_SECOND_URL plus a method name plus "?", so a caller appends only the query string. The
 * crash-log address API_EXCEPTION_INDEX is the one APP_SECOND_URL endpoint with no trailing "?".
 * The two share addresses use API_BASE_URL2 instead and end with an open parameter that expects a
 * value. Several endpoints exist in numbered variants side by side (V4, V5, V6, V65, V7), each as
 * its own constant, so choosing a variant is up to the caller.
 */
package com.zalrezo.gundam.utils.http;

public class HttpConstants {

    /**
     * API接口地址
     */
    public static final String API_BASE_URL = "https://app.service.example";
    /**
     * Separate host, used here only to build the two share page addresses below.
     */
    public static final String API_BASE_URL2 = "https://www.service.example";
    /**
     * Ends with a slash, so each endpoint name is appended without one. Every constant built from
     * it takes its host from this value. Because these are constant expressions, Java inlines them
     * into calling classes, so a changed value reaches callers only when they are recompiled.
     */
    public static final String APP_SECOND_URL = "https://app.service.example/api/";
    /**
     * The trailing "?" starts the query string, so callers append key=value pairs directly, for
     * example API_LOGIN + "a=1&b=2".
     */
    public static final String API_LOGIN = APP_SECOND_URL + "Login?";
    public static final String API_REG = APP_SECOND_URL + "Reg?";
    /**
     * The V5 welcome endpoint; the V4 one remains available as API_GETWELCOMEV4 further down.
     */
    public static final String API_GETWELCOMEV5 = APP_SECOND_URL + "GetWelcomeV5?";
    /**
     * V4首页版本
     */
    public static final String API_DEFAULTPAGEV4 = APP_SECOND_URL + "DefaultPageV4?";
    /**
     * V6首页版本
     */
    public static final String API_DEFAULTPAGEV6 = APP_SECOND_URL + "DefaultPageV6?";
    public static final String API_GETVERSIONV4 = APP_SECOND_URL + "GetVersionV4?";
    public static final String API_DTWITTERLISTV4 = APP_SECOND_URL + "DTwitterListV4?";
    /**
     * 获取游戏列表 V5 版本
     */
    public static final String API_DTWITTERLISTV5 = APP_SECOND_URL + "DTwitterListV5?";
    /**
     * V4 的开发者界面 api
     */
    public final static String API_DISCOVERER_V4 = APP_SECOND_URL + "DiscovererV4?";

    public static final String API_GETWELCOMEV4 = APP_SECOND_URL + "GetWelcomeV4?";
    public final static String API_MYFAVORITELISTV4 = APP_SECOND_URL + "MyFavoriteListV4?";
    public final static String API_MYRELEASELISTV4 = APP_SECOND_URL + "MyReleaseListV4?";
    public final static String API_MYRELEASELISTV6 = APP_SECOND_URL + "MyReleaseListV6?";

    /**
     * 获取关注列表
     */
    public final static String API_GET_ATTENTION_LIST_V65 = APP_SECOND_URL + "AttentionListV65?";
    /**
     * The unversioned attention list path. It sits beside the V65 path above; the two are separate
     * endpoints, not aliases.
     */
    public final static String API_GET_ATTENTION_LIST = APP_SECOND_URL + "AttentionList?";

    /**
     * 点赞动作
     */
    public final static String API_TWITTER_LIKES = APP_SECOND_URL + "Likes?";

    /**
     * 获取引导
     */
    public final static String API_GET_AD_LIST = APP_SECOND_URL + "AdList?";

    /**
     * 崩溃日志上传地址
     */
    public static final String API_EXCEPTION_INDEX = APP_SECOND_URL + "GetException";
    /**
     * The V4 and V6 twitter lists differ only in their path suffix. Both constants are kept, and
     * nothing here selects between them.
     */
    public final static String API_TWITTERLISTV4 = APP_SECOND_URL + "TwitterListV4?";
    public final static String API_TWITTERLISTV6 = APP_SECOND_URL + "TwitterListV6?";

    /**
     * 注册激活
     */
    public static final String API_SEND_REG_MSG = APP_SECOND_URL + "SendRegMsg?";
    public static final String API_GET_SCRIPT_LIST = APP_SECOND_URL + "GetScriptList?";
    public static final String API_GETMSGBOXV4 = APP_SECOND_URL + "GetMsgBoxV4?";
    public static final String API_LASTSCRIPT = APP_SECOND_URL + "LastScript?";
    public static final String API_NEXTBATH = APP_SECOND_URL + "NextBath?";
    public static final String API_GETALLTOPIC = APP_SECOND_URL + "GetAllTopic?";
    public static final String API_TOPICATTENTIONLIST = APP_SECOND_URL + "TopicAttentionList?";
    public static final String API_TOPICATTENTION = APP_SECOND_URL + "TopicAttention?";
    /**
     * The constant name says collect but the path is AddFavorite, so a search by path word will
     * not find it under its name.
     */
    public static final String API_ADD_COLLECT = APP_SECOND_URL + "AddFavorite?";
    /**
     * Another constant whose name does not match its path, which is CloseSys.
     */
    public static final String API_HOME_KEY_LITENTER = APP_SECOND_URL + "CloseSys?";
    public static final String API_GETSTLIST = APP_SECOND_URL + "GetSTList?";
    public static final String API_GETSTDETAIL = APP_SECOND_URL + "GetSTDetail?";
    public static final String API_STCLICK = APP_SECOND_URL + "STClick?";
    /**
     * The path is MyScriptList, not a word from the constant name.
     */
    public static final String API_GET_MAKED_INFO = APP_SECOND_URL + "MyScriptList?";
    public static final String API_SEARCHV4 = APP_SECOND_URL + "SearchV4?";
    public static final String API_SEARCHV5 = APP_SECOND_URL + "SearchV5?";
    public static final String API_SEARCHV6 = APP_SECOND_URL + "SearchV6?";
    public static final String API_DOWNLOADCLICK = APP_SECOND_URL + "DownLoadClick?";
    public static final String API_SHARETWITTERV4 = APP_SECOND_URL + "ShareTwitterV4?";
    public static final String API_TWITTERCONTENTV4 = APP_SECOND_URL + "TwitterContentV4?";
    public static final String API_SEND_COMMENT = APP_SECOND_URL + "Reply?";
    public static final String API_GET_COMMENT_LIST = APP_SECOND_URL + "ReplyList?";

    public final static String API_GETSEARCHKEY = APP_SECOND_URL + "GetSearchKey?";

    /**
     * API_BASE_URL2 has no trailing slash, so the path supplies its own. The value ends at
     * "TwitterID=", so the ID is appended directly: API_SHARE_INDEX + "42" gives
     * ".../Share/Index.aspx?TwitterID=42".
     */
    public static final String API_SHARE_INDEX = API_BASE_URL2 + "/Share/Index.aspx?TwitterID=";
    /**
     * Same pattern for game shares, but the open parameter here is "Id=".
     */
    public static final String API_SHARE_INDEX_GAME = API_BASE_URL2 + "/Share/Share.aspx?Id=";

    public final static String API_MYATTENTIONLIST = APP_SECOND_URL + "MyAttentionList?";
    public final static String API_MYFANSLIST = APP_SECOND_URL + "MyFansList?";
    /**
     * The path is GameTwitterContent with no version suffix, unlike TwitterContentV4 above.
     */
    public final static String API_GAMETERCONTENTV = APP_SECOND_URL + "GameTwitterContent?";

    // 游戏下載
    public static final String API_GAME_DOWN = APP_SECOND_URL + "GameDown?";

    // 游戏下载总数
    public static final String API_GAME_DOWN_COUNT = APP_SECOND_URL + "GameDownCount?";

    // 获取个人用户的 资料
    public static final String API_USERINFO = APP_SECOND_URL + "UserInfo?";
    // 修改个人信息
    public static final String API_UPDATEUSERINFO = APP_SECOND_URL + "UpdateUserInfo?";
    // 修改游戏推文
    public static final String API_MODIFYGAME_GAME_TWITTER = APP_SECOND_URL + "ModifyGameTwitter?";
    // 发布游戏推文
    public static final String API_RELEASE_GAME_TWITTER = APP_SECOND_URL + "ReleaseGameTwitter?";
    // 上传图片资源
    public static final String API_UPLOAD_IMG_OF_SEND_GAME = APP_SECOND_URL + "UpLoadImg?";
    public static final String API_CHECK_USER_NAME = APP_SECOND_URL + "CheckUserName?";
    public static final String API_SEND_GET_PASSWORD_MSG = APP_SECOND_URL + "SendGetPassWordMsg?";
    public static final String API_RESET_PASSWORD = APP_SECOND_URL + "ResetPassWord?";
    /**
     * A separate V7 path beside API_RESET_PASSWORD; the parameters either one expects are not
     * defined in this class.
     */
    public static final String API_RESET_PASSWORD_v7 = APP_SECOND_URL + "ResetPassWordV7?";

    /**
     * 引擎运行统计接口
     */
    public static final String API_SCRIPTRUNTJ = APP_SECOND_URL + "ScriptRunTJ?";
    /**
     * v4统计接口
     */
    public static final String API_SCRIPTRUNTJV4 = APP_SECOND_URL + "ScriptRunTJV4?";
    // V7 注册
    public static final String API_REG_V7 = APP_SECOND_URL + "RegV7?";
    // 删除图文推文
    public static final String API_DELETE_TWITTER = APP_SECOND_URL + "DelTwitter?";
    // 删除图文推文
    public static final String API_DELETE_TWITTER_V65 = APP_SECOND_URL + "DeleteTwitterV65?";

    // 关注某一个人
    public static final String API_ADD_ATTENTION = APP_SECOND_URL + "AddAttention?";

    // 开发者资料页面 获取游戏实例列表
    public static final String API_AUTHOR_GAMELIST = APP_SECOND_URL + "AuthorGameList?";
    // 删除 已制作的工具
    public static final String API_DELETE_TOOL = APP_SECOND_URL + "DeleteScript?";
    // 删除 已发布的
    public static final String API_DELETE_MAKED_TWITTER = APP_SECOND_URL + "DelProduceScript?";

    // 发布推文
    public static final String API_RELEASE_TWRITTER = APP_SECOND_URL + "ReleaseTwitter?";

    // 引擎运行统计
    public static final String API_COUNT_DATA_API = APP_SECOND_URL + "YesterdayLiving?";
    /**
     * The V5 variant of the YesterdayLiving path; the unversioned one above stays available as
     * well.
     */
    public static final String API_COUNT_DATA_APIV5 = APP_SECOND_URL + "YesterdayLivingV5?";

    // 详细的按小时的引擎运行统计
    public static final String API_COUNT_DETAIL_DATA_API = APP_SECOND_URL + "LivingDetail?";

    // 每个游戏在多长时间内的下载量
    public static final String API_COUNT_GAME_DETAIL_DATA = APP_SECOND_URL + "GameDownDetail?";

    // 意见反馈
    public static final String API_COMMIT_COMMENT = APP_SECOND_URL + "FeedBack?";

    public static final String API_SHARE_JPUSH = APP_SECOND_URL + "ShareJPush?";
}
