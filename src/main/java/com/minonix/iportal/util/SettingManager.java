/*
 * Holds app-wide constants and a few shared helpers: screen request codes, JSON and preference key
 * names, client version strings, fixed storage paths, and static feature flags that other code
 * reads and may reassign at runtime. Beyond the constants, it reads the stored theme number and
 * falls back to a default. It lazily creates one instance that keeps a Context and builds per-app
 * and per-component folders under the app's internal files directory. Two static helpers look up a
 * cached per-app, per-user code string, either parsing it as JSON or only checking that it exists.
 */
package com.minonix.iportal.util;

import android.content.Context;
import android.os.Environment;

import com.minonix.iportal.db.app.MicroApp;
import com.minonix.iportal.db.user.User;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static members need no instance; only getAppDirectory and getAppComponmentDirectory need the
 * Context kept by the single instance from getSettingsManager.
 */
public class SettingManager {
    /**
     * Request codes for result-returning screens, mostly in the 3000 range. The numbers are not in
     * order and some are skipped, so check every group in this class for an unused value before
     * adding one.
     */
    public static final int RssActivity_ForResult = 3000;
    /** 个人信息中，电话号码编辑Activity_ForResult **/
    public final static int UserPhoneEditActivity_ForResult = 3001;

    /**
     * 登录Activity_ForResult
     */
    public final static int LoginActivity_ForResult = 3002;

    /**
     * 编辑备注Activity_ForResult：3003
     */
    public static final int ContactMarkEditActivity_ForResult = 3003;

    /**
     * 消息中的Pic,Activity_ForResult
     */
    public final static int MsgPicActivity_ForResult = 3004;

    /**
     * 服务评论页面Activity_ForResult
     */
    public final static int CreateAppCommentActivity_ForResult = 3005;
    /**
     * 服务中卸载Activity_ForResult
     */
    public final static int UninstallActivity_ForResult = 3006;

    /**
     * 消息中，群组管理Activity_ForResult
     */
    public final static int MsgGroupManageActivity_ForResult = 3007;

    /**
     * 添加APP后需要登录的Activity_ForResult
     */
    public final static int LoginActivity_App_ForResult = 3009;

    /**
     * 用户邮箱编辑Activity_ForResult
     */
    public final static int UserEmailEditActivity_ForResult = 3010;

    /**
     * 消息中，群组管理Activity进入二级页面进行内容编辑时Acivity的ForResult
     */
    public final static int GroupMessageActivity_ForResult1 = 3012;

    /**
     * 消息中，群组管理Activity进入二级页面进行内容编辑时Acivity的ForResult
     */
    public final static int GroupMessageActivity_ForResult2 = 3013;

    /**
     * Out of sequence with its neighbours (3047), placed next to the other group-message codes.
     */
    public final static int GroupMessageEditContentActivity_ForResult = 3047;

    /**
     * 消息中，群组管理Activity进入选择属性下自定义属性push时，从fragment进入其父Activity的ForResult
     */
    public final static int PhoneEditActivity_selectAttribute_ForResult = 3015;

    /**
     * 消息中，群组管理Activity进入选择属性和属性值下自定义属性大类时，从fragment进入其父Activity的ForResult
     */
    public final static int PhoneEditActivity_selectAttribute_ForResult1 = 3017;

    /**
     * 消息中，编辑自定义属性管理Activity进入选择属性下自定义属性push时，从fragment进入其父Activity的ForResult
     */
    public final static int UserDetailActivity_editAttributes_ForResult = 3019;

    /**
     * 联系人中，编辑自己信息Activity_ForResult
     */
    public final static int ContactSomeOneActivity_editself_ForResult = 3021;

    /**
     * 添加首页服务Activity_ForResult
     */
    public final static int IndexAppAddActivity_ForResult = 3008;

    /**
     * 联系人中，编辑短号Activity_ForResult
     */
    public final static int ContactShortNumEditActivity_ForResult = 3023;

    /**
     * 编辑首页应用行数Activity_ForResult
     */
    public final static int UserIndexAppRowsEditActivity_ForResult = 3024;

    /**
     * 首页工作台默认号码编辑 Activity_ForResult
     */
    public final static int ContactDefaultTelEditActivity_ForResult = 3025;

    /**
     * 服务通发表文章Activity_ForResult
     */
    public final static int PublishArticleCreateActivity_ForResult = 3026;

    /**
     * 个人信息中，自我介绍编辑Activity_ForResult
     */
    public final static int UpdataSelfDescripActivity_ForResult = 3027;

    /**
     * 个人信息中，：性别编辑Activity_ForResult
     */
    public final static int UpdataSexActivity_ForResult = 3028;

    /** 更多中，个人信息管理Activity_ForResult **/
    public final static int UserDetailActivity_ForResult = 3029;

    /**
     * 联系人详情 Activity_ForResult
     */
    public final static int ContactSomeOneDetailActivity_ForResult = 3030;

    /**
     * A second code for the same detail screen (3034), kept apart from 3030 so the two result
     * paths can be told apart.
     */
    public final static int ContactSomeOneDetailActivity_ForResult_1 = 3034;

    /**
     * 消息文件Activity_ForResult
     */
    public final static int MsgFileActivity_ForResult = 3031;

    /**
     * 搜索联系人
     */
    public final static int SearchContactActivity_ForResult = 3032;

    public final static int EditUserDetailActivity_ForResult = 3038;

    public final static int SelectTypePopupWindow_Type_ForResult = 3040;

    public final static int SelectTypePopupWindow_Share_ForResult = 3042;

    public final static int MoreOperationAboutFriendActivity_ForResult = 3036;

    public final static int UpdateDormitoryActivity_ForResult = 3049;

    public static final int AppUpdateActivity_ForResult = 3050;

    public final static int SelectContactPopWindow_ForResult = 3052;

    public final static int LockRegisterActivity_ForResult = 3044;

    public final static int LoginActivity_ForResult_ToDialog = 3045;

    public final static int AppDetailActivity_ForResult = 3022;

    public final static int ShtvuEditUserDetailActivity_ForResult = 4038;

    public final static int ShtvuUserDetailActivity_ForResult = 4029;

    /**
     * Field names shared by callers that build or read JSON objects: "result", "data" and
     * "reason".
     */
    public final static String JSON_RESULT = "result";
    public final static String JSON_DATA = "data";
    public final static String JSON_FAILREASON = "reason";

    /**
     * 客户端基础版本
     */
    public static final String Client_BASE_VERSION = "24.3";

    /**
     * 客户端版本
     */
    public static final String Client_VERSION = "1.3.1";

    /** 系统设置-参数-消息模块消息通是否支持 **/
    public static final String MESSAGE_SUPPORT_VERSION = "1";

    /** 首页-轮播首页资讯的栏目cardId */
    public static final int INDEX_CARD_NEWS_SORT = -2;

    /** 登录 每隔多长时间再次登录(默认一小时) **/
    public static long AUTH_VALID_TIME = 1000 * 60 * 60 * 1;

	/* ----------------------------文件路径的设置 开始-------------------------- */
    /** 图片路径 */
    public static final String APP_ICON_PATH = "/res/icon/icon.png";

    /** 相册路径 */
    public static final String PHOTO_DIR = Environment
            .getExternalStorageDirectory() + "/DCIM/Camera";

    /**
     * 自定义数据存储路径
     */
    public final static String DIALOG_FILE_PATH = FileUtil.EXTERNALS_STORAGE
            + "/com.minonix.iportal/file";
    /**
     * Each sibling folder sits under the same app folder on external storage. These strings are
     * built once, when the class is first initialized, from FileUtil.EXTERNALS_STORAGE as it is at
     * that moment, and later changes to that value do not reach them.
     */
    public final static String DIALOG_VOICE_PATH = FileUtil.EXTERNALS_STORAGE
            + "/com.minonix.iportal/voice";
    public final static String DIALOG_IMAGE_PATH = FileUtil.EXTERNALS_STORAGE
            + "/com.minonix.iportal/image";
    public final static String DIALOG_APK_PATH = FileUtil.EXTERNALS_STORAGE
            + "/com.minonix.iportal/apk";
    public final static String DIALOG_OTHER_APK_PATH = FileUtil.EXTERNALS_STORAGE
            + "/com.minonix.iportal/download";
    public final static String FILE_PATH_TEMP = FileUtil.EXTERNALS_STORAGE
            + "/com.minonix.iportal/temp";

    /** 内存缓存大小 50M */
    public static int MEMORY_CACHE_SIZE = 50 * 1024 * 1024;
    /** 是否有皮肤切换 */
    public static boolean isHaveSkinChange = false;
    /** 隐藏添加好友标志 */
    public static boolean isRemoveAddFried = true;
    /** 是否有显示范围 */
    public static boolean isHasRange = false;
    /** 设置通不能进入 */
    public static boolean isNotInCollect = false;
    /** 皮肤个数 */
    public static int isDifferentThemeNum = 4;
    /** 是否没有消息通 */
    public static boolean isNoMsg = true;
    /** 是否删除服务类别 */
    public static boolean isDeleteAppCategory = true;
    /** 是否有新闻模块的搜索 */
    public static boolean isHasNewsSearch = true;
    /** 是否有服务推荐和排行*/
    public static boolean isHasRecommendAndRank = false;
    /**--------- 以下是特殊情况下配置的参数------------*/
    /**判断app组件类型是否服务端排序  */
    public static boolean isSortByServer = true;
    /**判断是否需要在邮箱列表页面显示Toast*/
    public static boolean showToast = false;
    /**判断是否新加了【发现】卡片 */
    public static boolean newAddCard = false;
    /**判断画布是否可点击移动  */
    public static boolean canClick = false;
    /**判断是否未配置Component  */
    public static boolean notSetCommponet = false;
    /**
     * Another runtime flag with no description; it starts false like the other special-case flags
     * above.
     */
    public static boolean hasCom = false;
    

    /** 皮肤编号 */
    public static long getInitBarNum(Context context) {
        // Reads the persisted long stored under the IsDifferentTheme key.
        PreferenceUtil pu = PreferenceUtil.getInstance(context);
        long num = pu.queryPersistSysLong(IsDifferentTheme);
        // A stored 99 is replaced by isDifferentThemeNum, which is 4 unless code has reassigned
        // it. For example, a stored 99 yields 4 and a stored 2 yields 2.
        if (num == 99) {
            num = isDifferentThemeNum;
        }
        return num;
    }

    /***
     * 广播Tag，存入的参数名
     */
    public static final String LOGIN_CAST = "com.minonix.iportal.LoginCast";

    /**
     * Key names for stored login details and the cancel flag; they are plain strings, so readers
     * and writers must use these exact spellings.
     */
    public final static String USER_NAME = "userName";
    public final static String PASSWORD = "password";
    public final static String HEAD_URL = "headUrl";
    public final static String Shtvu_USER_NAME = "shtvuuserName";
    public final static String ISCANCLE = "isCancle";

    /**
     * Fixed title counts for three layouts: 14 with icons on all, 20 with one icon, and 30 with no
     * icon and three titles.
     */
    public static final int AllIconTitleCount = 14;
    public static final int OneIconTitleCount = 20;
    public static final int NoIconAndThreeTitleCount = 30;

    /**
     * Suffix for a list key; the leading underscore lets a caller put its own prefix in front of
     * it.
     */
    public static final String APP_AUTH_LOGINS = "_appAuthLoginList";

    /**
     * Fixed Android package name string, compared against or passed as a package identifier.
     */
    public static final String PACKAGENAME_NJU = "cn.edu.nju.iportal";

    /*********************************/
    public static final int SelectSite_ForResult = 2000;

    /**
     * Codes in the 2000 range for site and column screens, apart from the 3000 range above.
     */
    public static final int SelectRssColumn_ForResult = 2001;

    public static final int EditRssColumn_ForResult = 2002;

    /**
     * Codes for the article-saving and login-info editing screens (5001–5003). They sit just below
     * the message codes that start at 5004.
     */
    public final static int SaveArticleActivity_ForResult = 5001;

    public final static int EditLoginInfoActivity_ForResult = 5002;
    public final static int EditLoginInfoActivity_1_ForResult = 5003;
    /******************************** 图片上传 ***************************************/

    /**
     * 相册
     */
    public final static int PHOTO_SELECTED_WITH_DATA = 1000;
    /**
     * Image and file picking codes. The file code is 999, just below the 1000–1003 photo and
     * camera codes.
     */
    public final static int CAMERA_WITH_DATA = 1001;
    public final static int FILE_SELECTED_WITH_DATA = 999;
    public final static int PHOTO_PICKED_WITH_DATA = 1002;
    public static final int CAMERA_WITH_CROP = 1003;

    /**************************************消息 ***********************************/
    // 群组讨论首页ForResult
    public final static int MAINACTIVITY_FORRESULT = 5004;
    /**
     * Message and cluster screen codes run without gaps from 5004 to 5023, so a new code here
     * belongs at 5024.
     */
    public final static int MsgNoticeAddActivity_FORRESULT = 5005;
    public final static int MsgNoticeDetailActivity_FORRESULT = 5006;
    public final static int SelectMemberFromClusterActivity_FORRESULT = 5007;
    public final static int MsgTempFileDetailNormalActivity_FORRESULT = 5008;
    public final static int MsgClusterMembersActivity_FORRESULT = 5009;
    public final static int MsgClusterManagerSetActivity_FORRESULT = 5010;
    public final static int MsgClusterMemberSearchActivity_FORRESULT = 5011;
    public final static int MsgFriendsAddActivity_FORRESULT = 5012;
    public final static int DialogPersonDetailActivity_FORRESULT = 5013;
    public final static int DialogGroupAlbumAddActivity_FORRESULT = 5014;
    public final static int DialogGroupAlbumListActivity_FORRESULT = 5015;
    public final static int MsgClusterAlbumDetailActivity_FORRESULT = 5016;
    public final static int DialogGroupAlbumPictureActivity_FORRESULT = 5017;
    public final static int MsgClusterSettingActivity_FORRESULT = 5018;
    public final static int DialogMapActivity_FORRESULT = 5019;
    public final static int DialogLinkActivity_FORRESULT = 5020;
    public final static int ChooseImageActivity_FORRESULT = 5021;
    public final static int DialogMapSearchActivity_FORRESULT = 5022;
    public final static int DialogVideoActivity_FORRESULT = 5023;
    /*************************************** 集团部分 *********************************/

    /** 顶级的 机构id */
    public static final String Contact_TopOrgs = "contact_toporgs";

    /** 通讯录的版本号 */
    public static String Contact_Version = "uoVersion";

    /** 上次通讯录操作的总条数 */
    public static String Contact_OpCount = "contactopCount";

    /** 上次刷新的时间 */
    public static String Contact_UpdateTime = "lastContactTime";

    /** 服务访问权限 */
    public static String Contact_Permissions = "contactPermissions";

    /**
     * Preference key for the contact page already read, stored next to the other contact sync
     * keys.
     */
    public static String Contact_HadReadPage = "contactReadPage";

    /**
     * Preference key for a newer contact version number, kept apart from Contact_Version
     * ("uoVersion") so the two values can be compared.
     */
    public static String Contact_NewVersion = "uoVersionNew";

    /** 输入框内容长度限制 */
    public final static int EDITTEXT_CONTENT_LENGTH_500 = 500;
    /**
     * Length limits for input fields, from 500 down to 8 characters.
     */
    public final static int EDITTEXT_CONTENT_LENGTH_200 = 200;
    public final static int EDITTEXT_CONTENT_LENGTH_100 = 100;
    public final static int EDITTEXT_CONTENT_LENGTH_50 = 50;
    public final static int EDITTEXT_CONTENT_LENGTH_20 = 20;
    public final static int EDITTEXT_CONTENT_LENGTH_15 = 15;
    public final static int EDITTEXT_CONTENT_LENGTH_8 = 8;

    /***********************************服务通**********************************/
    /*********************收藏/取消收藏评论/文章广播Key**************** */
    /**文章广播Key */
    public static String RefershArticleKey = "refreshArticle";
    
    /**应用评论广播key  */
	public static String RefershAppCommentKey = "refreshAppComment";
	
	/**站点收藏广播Key */
	public static String FavoriteArticleKey = "refreshFavoriteArticle";
	
	/**文章评论广播  */
	public static String RefershArticleCommentKey = "refreshArticleComment";
	
	/**文章profile页刷新广播  */
	public static String RefershMyFavoriteKey = "refreshMyFavorite";
	
	/*********通用参数********/
	/**pageSize */
	public static long PageSize = 10;
	
	/**
	 * Both are mutable statics, so any assignment changes the page and row size for every later
	 * reader: 10 and 20 by default.
	 */
	public static long rowCount = 20;
	
	/** 发布文章编辑页面参数 */
	public static int STATE_SAVE = 1;
	
	/**
	 * These values 1–3 overlap the STATE_Update* values 1–4 below, so one field must not hold
	 * values from both groups.
	 */
	public static int STATE_DRAFT = 2;
	
	public static int STATE_PUBLISH = 3;
	
	/** 发布文章编辑页面参数(编辑效果) 的转化变量*/
	/**单纯修改（草稿），无变化 */
	public static int STATE_UpdateDraft = 1;
	
	/**修改草稿为发布文章 */
	public static int STATE_UpdatePublish = 2;
	
	/**修改发布文章为草稿 */
	public static int STATE_UpdateCancelPublish = 3;
	
	/**单纯修改（发布），无变化 */
	public static int STATE_UpdateFinal = 4;
	
	
	/**文件 -- 进度 映射表，用来保持删除，更新状态的变更。对应：MsgTempFileCacheInfo的isHaveLocal字段 ****/
	public static Map<String,Integer> FILE_PROCESS = new HashMap<String, Integer>();
	
	
	/**************************************初始化参数信息**********************************/
	
	/**即时通Host  */
	public static final String InitConfig_IMHost = "im_host";
	
	/**即时通Server  */
	public static final String InitConfig_IMServer = "im_server";
	
	/**服务Host  */
	public static final String InitConfig_MIHost = "mi_host";
	
	/**服务登录地址 */
	public static final String InitConfig_LoginUrl = "mi_sll";
	
	/**服务登录url的前缀 (增加loginPrefix参数用于获取短信验证界面)  */
	public static final String InitConfig_LoginUrlPrefix = "loginUrlPrefix";
	
	/**统一用户平台地址  */
	public static final String InitConfig_UCP = "ucp_url";
	
	/**服务主页地址  */
	public static final String InitConfig_APP = "app_url";
	
	/**Host  */
	public static final String InitConfig_Host = "host";
	
	/**消息寄存  */
	public static final String InitConfig_PUBSERVER = "publishServerUrl";
	
	/**SSID设置  */
	public static final String InitConfig_SSID = "nju_ssid";
	
	/** UCP_Server 服务端获取配置*/
	public static final String InitConfig_UCP_SERVER = "ucp_server_url";
	//是否有贴吧
	public static final String InitConfig_HAS_CLUSTER = "clusterIsOpen";
	//是否有视频
	public static final String InitConfig_HAS_VIDEO = "videoIsOpen";
	//应用按次序排列
	public static final String InitConfig_App_Show_Type = "appTopDisplayType";
	//应用是否显示最上面,否则显示在最底部
	public static final String InitConfig_App_Display_Type = "appDisplayType";
	/**
	 * Key names for settings taken from the initial configuration; the string values must match
	 * the configuration's field names exactly.
	 */
	public static final String InitConfig_SCROLL_TIME = "scrollTime";
	
	public static final String InitConfig_Max_Attr_Number = "maxAttrNumber";
	/**
	 * Configuration key for the number of app rows on the home page; see also
	 * UserIndexAppRowsEditActivity_ForResult for editing that count.
	 */
	public static final String InitConfig_Index_App_Rows = "indexAppRows";
	
	/**判断是已name来排序还是已排序字段orderIndex排序*/
	public static final String InitConfig_App_List_Type = "appListType";

	/** 监听接收消息的类型 */
	public static final String InitConfig_Msg_Rec_Type = "receScope";
	
	/** SNS配置 */
	public static final String InitConfig_Sns_Scope="snsConfig";
	
	/**
	 * The key, then the three values it is expected to hold. Any comparison must use these exact
	 * letter cases ("OAuth", "normal", "WebView").
	 */
	public static final String InitConfig_Login_Type = "loginType";
	
	public static final String InitConfig_Login_Type_OAuth = "OAuth";
	
	public static final String InitConfig_Login_Type_Normal = "normal";
	
	public static final String InitConfig_Login_Type_WebView = "WebView";
	
	/**判断是否更换外观 */
	public static final String IsDifferentTheme = "isDifferentTheme";
	
	/**返回结果状态 */
	public static final String SUCCESS = "1";
	/**
	 * Status values are strings, not numbers: "1" success, "0" failure, "2" other.
	 */
	public static final String FAIL = "0";
	public static final String OTHER = "2";
	
	/**
	 * The Context from the first getSettingsManager call, kept for the life of the process.
	 */
	private Context mContext;

	private static SettingManager sSettingsManager = null;

	private SettingManager(Context context) {
		mContext = context;
	}

	/**
	 * Created lazily on first call. Later calls return the same instance and ignore the Context
	 * they pass.
	 */
	public static SettingManager getSettingsManager(Context context) {
		if (sSettingsManager == null) {
			sSettingsManager = new SettingManager(context);
		}
		return sSettingsManager;
	}

	/**
	 * Builds <files dir>/apps/<appId>, for example <files dir>/apps/12 for appId 12.
	 */
	public String getAppDirectory(long appId) {
		File fileDir = new File(mContext.getFilesDir().getAbsolutePath()
				+ File.separator + "apps" + File.separator + appId);

		// Creates the folder and any missing parents on first use. The absolute path is returned
		// either way.
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		return fileDir.getAbsolutePath();
	}

	/**
	 * Nests a component folder inside the app folder, for example <files
	 * dir>/apps/12/componments/5. Note the spelling "componments", which existing folders on disk
	 * depend on.
	 */
	public String getAppComponmentDirectory(long appId, long compomentId) {
		File fileDir = new File(mContext.getFilesDir().getAbsolutePath()
				+ File.separator + "apps" + File.separator + appId
				+ File.separator + "componments" + File.separator + compomentId);

		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		return fileDir.getAbsolutePath();
	}

	/**
	 * Looks up the cached string for this app and the current user and parses it as JSON. Returns
	 * null when the string is missing, empty or not valid JSON.
	 */
	public static JSONObject getValidCode(Context ctx, MicroApp app) {
		// With no current user, a blank User stands in, so the key uses that User's id instead of
		// failing on null.
		User user =  SeuMobileUtil.getCurrentUser();
		if (user == null) {
			user = new User();
		}
		// The key is "<appId>_code_<userId>", for example "12_code_" followed by the user id for
		// app 12. containsValidCode builds the same key.
		String objStr = PreferenceUtil.getInstance(ctx).queryCacheSysString(
				app.getId() + "_code_" + user.getId());
		JSONObject validCode = null;
		if (objStr != null && objStr.length() != 0) {
			try {
				validCode = new JSONObject(objStr);
			} catch (Exception e) {
				// A parse failure is logged and swallowed, so callers see null just as for a
				// missing entry.
				SeuLogUtil.error(e);
			}

		}
		return validCode;
	}

	/**
	 * Uses the same key and user fallback as getValidCode, but only checks that the string is
	 * non-empty. It can therefore return true while getValidCode returns null for text that is not
	 * valid JSON.
	 */
	public static boolean containsValidCode(Context ctx, MicroApp app) {
		User user =  SeuMobileUtil.getCurrentUser();
		if (user == null) {
			user = new User();
		}
		String objStr = PreferenceUtil.getInstance(ctx).queryCacheSysString(
				app.getId() + "_code_" + user.getId());
		return objStr != null && objStr.length() > 0;
	}

}
