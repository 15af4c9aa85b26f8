/*
 * Holds the client's server base addresses, its per-deployment feature flags and every endpoint
 * URL derived from them, all chosen by TargetType. Class initialization runs in textual order.
 * CONFIGS copies one 17-value row into the flag fields, then the second static block picks base
 * URLs for TargetType and calls reset(). reset() appends fixed paths to those bases and has
 * initUrlCode() map each resulting URL string to a three-digit code in URL_CODE. init() can later
 * replace the bases with strings returned by PreferenceUtil under named keys and run reset()
 * again. All state is public and static, so each write is seen by every reader in the process.
 */
package com.minonix.iportal.util;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so the class holds one set of values per loaded class, and each
 * assignment below replaces what all readers see.
 */
public class Urls {

	/**
	 * Key into CONFIGS and the value compared in the URL static block and in reset(). The static
	 * blocks read it once, during class initialization, so a later change leaves the flags and
	 * base URLs as first chosen. reset() reads it again on each call, so the 101 login paths and
	 * the 271 article paths follow the value current at the next init().
	 */
	public static int TargetType = 241;

	/**
	 * Maps a TargetType to a row of flag values read by position: index 0 goes to IndexCardType
	 * and index 16 to AppStyle, in the order of the assignments in the first static block. The
	 * table is consulted only during class initialization, so a later put() on it does not change
	 * the flags. The anonymous subclass's instance initializer performs the put() calls.
	 */
	public static SparseArray<int[]> CONFIGS = new SparseArray<int[]>() {
		private static final long serialVersionUID = -1603174736627610353L;

		{
			// Rows may be added in any key order, since SparseArray keeps its keys sorted itself;
			// a duplicate key would replace the earlier row.
			put(42, new int[] { 1, 1, 0, 1, 0, 1, 0, 1, 0, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(46, new int[] { 1, 1, 0, 0, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 0, 3 });
			put(49, new int[] { 1, 1, 0, 0, 0, 1, 0, 1, 0, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(32, new int[] { 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 1, 0, 1, 0, 1, 0, 0 });
			put(35, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(101, new int[] { 1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0, 1, 1, 0, 0 });
			put(201, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(301, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(401, new int[] { 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(501, new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 0, 0, 1, 1, 0, 0 });
			put(601, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(701, new int[] { 1, 1, 1, 1, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0 });
			put(801, new int[] { 1, 1, 0, 0, 0, 0, 0, 1, 1, 0, 1, 1, 0, 0, 1, 0, 0 });
			put(901, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 3 });
			// Row for 111, where index 13 is 2, so LoginType becomes 2 for that TargetType; most
			// other rows leave it at 0.
			put(111, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 1 ,2, 1, 0, 0 });
			put(121, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(131, new int[] { 1, 1, 0, 0, 0, 0, 0, 1, 1, 0, 1, 0, 0, 0, 1, 0, 0 });
			put(141, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
            put(151, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
            put(161, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
            put(171, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(181, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0 });
			put(191, new int[] { 1, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0, 1, 0 });
			put(211, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(221, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(231, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			// Row applied with the current TargetType of 241. Compared with the field defaults it
			// changes ContactShowType (index 2) from 1 to 0, NeedWifiWidget (index 12) from 1 to
			// 0, NanWaiTeacher (index 15) from 1 to 0 and AppStyle (index 16) from 1 to 3; the
			// other thirteen values equal the defaults.
			put(241, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 3 });
			put(251, new int[] { 1, 1, 1, 1, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(261, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 3 });
			put(271, new int[] { 1, 1, 1, 0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 2 });
			put(281, new int[] { 1, 2, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 1, 0, 0, 0, 1, 0, 0 });
			put(291, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(311, new int[] { 1, 1, 1, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(312, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(313, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 2 });
			put(314, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 3 });
			put(315, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(316, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 0, 1, 0, 2 });
			put(317, new int[] { 1, 2, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0 });
			put(318, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 3 });
			put(319, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 3 });
			put(320, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 3 });
			put(321, new int[] { 1, 1, 0, 1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1, 0, 3 });
		}
	};

	/**
	 * Defaults for the flag fields. These initializers run before the static block below because
	 * static initializers execute in textual order. If that block were moved above these
	 * declarations, these defaults would overwrite the values copied from CONFIGS.
	 */
	public static int IndexCardType = 1;
	public static int IndexBarType = 1;
	public static int ContactShowType = 1;
	public static int RssShowType = 1;
	public static int NaviShowType = 1;
	public static int NewAppType = 0;
	public static int userRightBarType = 0;
	public static int AppItemHasDelete = 1;
	public static int UserNewMsgPage = 1;
	public static int NeedMsg = 1;
	public static int NeedContact = 1;
	public static int YiBan = 0;
	public static int NeedWifiWidget = 1;
	public static int LoginType = 0;
	public static int Need_Suggest = 1;
	public static int NanWaiTeacher = 1;
	public static int AppStyle = 1;

	static {
		// SparseArray.get returns null for a missing key. That is the case for 44, which has a
		// server branch further down but no row in CONFIGS.
		int[] config = CONFIGS.get(TargetType);
		// a build with no config entry keeps the defaults above
		if (config != null) {
			// A row must hold at least 17 values. A shorter one throws
			// ArrayIndexOutOfBoundsException here, and an exception in a static initializer aborts
			// class initialization, so every later use of Urls fails with an error.
			IndexCardType = config[0];
			IndexBarType = config[1];
			ContactShowType = config[2];
			RssShowType = config[3];
			NaviShowType = config[4];
			NewAppType = config[5];
			userRightBarType = config[6];
			AppItemHasDelete = config[7];
			UserNewMsgPage = config[8];
			NeedMsg = config[9];
			NeedContact = config[10];
			YiBan = config[11];
			NeedWifiWidget = config[12];
			LoginType = config[13];
			Need_Suggest = config[14];
			NanWaiTeacher = config[15];
			AppStyle = config[16];
		}
	}

	/**
	 * URL_APP_STORE through URL_AB_SERVER, together with URL_MIDS_SERVER_SSL, are the bases. Only
	 * the TargetType branch below or init() assigns them, and reset() derives almost every
	 * endpoint field from them. Until assigned they are null, and Java string concatenation turns
	 * a null base into the text null at the start of each derived URL.
	 */
	public static String URL_APP_STORE;

	/**
	 * Unlike the other endpoints, this one is composed inside each branch rather than in reset().
	 * init() therefore leaves it on the compile-time address even when it replaces URL_APP_STORE.
	 * It is registered under code 001.
	 */
	public static String URL_APP_INITCONFIG;

	/**
	 * Base for the article editing endpoints (create, save, delete, publish and the content
	 * fetch). init() replaces it with the host key and also uses it as the fallback for
	 * URL_PUB_SERVER.
	 */
	public static String URL_MAKE_SERVER;

	/**
	 * Base for article reading, site, column and comment endpoints. init() falls back to
	 * URL_MAKE_SERVER when the publishServerUrl value is empty.
	 */
	public static String URL_PUB_SERVER;

	/**
	 * Base for login, device and password endpoints. In many branches it is also copied into
	 * URL_AB_SERVER, and init() uses it as the fallback for URL_UCP_SERVER.
	 */
	public static String URL_MIDS_SERVER;

	/**
	 * Base for role, recent-contact, organisation, channel, group-send and push-key endpoints in
	 * reset().
	 */
	public static String URL_UCP_SERVER;

	/**
	 * Holds a host only, with no scheme or port. init() fills it and URL_IM_XMPP_PORT by splitting
	 * one stored host:port value.
	 */
	public static String URL_IM_XMPP_IP;

	/**
	 * Stays 5222 unless a branch or init() overrides it. Branches 42, 44, 46, 49, 32, 35, 901 and
	 * 318 use other ports, for example 20152 for 42.
	 */
	public static int URL_IM_XMPP_PORT = 5222;

	/**
	 * HTTP base for every /im endpoint in reset(). It is separate from the XMPP host and port
	 * above, even where both name the same host.
	 */
	public static String URL_IM_SERVER;

	/**
	 * reset() does not read this field. Several branches store more than one login address in the
	 * one string, joined by the '|' character.
	 */
	public static String URL_IDS_LOGIN;

	/**
	 * Base for most contact, friend-group and user-attribute endpoints. init() replaces it only
	 * when ucp_server_url is non-empty, unlike the other bases.
	 */
	public static String URL_AB_SERVER; // 远程通讯录

	/**
	 * reset() builds this on URL_MIDS_SERVER_SSL when that is non-null and non-empty, and on
	 * URL_MIDS_SERVER otherwise. The path suffix depends on whether TargetType is 101.
	 */
	public static String MI_Login_URL;

	/**
	 * reset() assigns this only when TargetType is not 101. For 101 it keeps its initial null, and
	 * initUrlCode() then stores code 004 under the null key.
	 */
	public static String MI_LOGIN_URL_WEB;

	/**
	 * Uses the same SSL-first base choice as MI_Login_URL, with serialNoLogin16 for 101 and
	 * serialNoLogin18_9 otherwise.
	 */
	public static String Serial_Login;

	public static String SERIAL_VITIATEDEVICE;

	public static String Get_Logined_User_URL;

	public static String RemoteContactSearch;

	public static String Check_Friend_By_Id_URL;

	public static String Get_Dept_User_URL;

	public static String Update_User_Phone_URL;

	public static String Update_User_Photo_URL;

	public static String AddGroup_URL;

	public static String DeleteGroups_URL;

	public static String DeleteFriend_URL;

	public static String MoveFriend_URL;

	public static String AddNavigationRss_URL;

	public static String DeleteNavigationRss_URL;

	public static String GetNavigationRss_URL;

	public static String GetSysNavigationRss_URL;

	public static String ColumnByParentId_URL;

	public static String GET_RESOURCE_URL;

	/**
	 * Holds the same string as QueryRecAndUserSub_URL. In URL_CODE the later put wins, so this URL
	 * resolves to 070, not 054.
	 */
	public static String Query_Column_Rss_URL;

	public static String Sort_Navigation_Rss_URL;

	public static String GetSubFoldersAndArticlessByFolderId_URL;

	public static String Site_URL;

	public static String Article_Site_URL;

	public static String CreateArticle_URL;

	public static String DeleteArticle_URL;

	public static String UpdateArticle_URL;

	public static String UpdateArticleState_URL;

	public static String Default_HomePageArticle_URL;

	public static String ArticlesByColumnId_URL;

	/**
	 * For TargetType 271, reset() builds the 22_3 variant of this path. The same switch applies to
	 * the create, update, delete and state-change article URLs.
	 */
	public static String GetArticleById_URL;

	public static String CreateFeedBack_URL;

	public static String Get_MyFavorite_URL;

	public static String MyFavorite_Detail_Url;

	public static String Add_MyFavorite_URL;

	public static String Delete_MyFavorite_URL;

	public static String CreateCommentByArticleId_URL;

	public static String CreateCommentNoUserByArticleId_URL;

	public static String CommentsByArticleId_URL;

	public static String AppsCommentsByAppId_URL;

	public static String CommentAndRank_App_URL;

	public static String Query_AppDetails_URL;

	public static String Query_Apps_URL;

	public static String Query_New_Apps;

	public static String Query_Apps_Like_URL;

	public static String Query_Index_App_URL;

	public static String Query_Category_ReApp_URL;

	public static String Query_App_Category_URL;

	public static String Query_Apps_Anony_URL;

	public static String Query_Apps_Like_Anony_URL;

	public static String Query_Index_App_Anony_URL;

	public static String Query_Category_ReApp_Anony_URL;

	public static String Get_App_Component_URL;

	public static String Query_Friend_List_URL;

	public static String Update_Friend_By_Id_URL;

	public static String Get_App_Valid_Code;

	public static String QUERY_APP_UPDATE_TEST_URL;

	public static String Save_Vistit_Statistic_URL;

	public static String Save_User_Mobile_URL;

	/**
	 * Holds the same string as CancelUserSub_URL, so in URL_CODE its 063 entry is replaced by 071.
	 */
	public static String Cancel_UserSubscription_ByColumn;

	public static String Update_Group_Name_URL;

	public static String Move_Friend_From_Blacklist;

	public static String AdjustFriendGroup_URL;

	/**
	 * Ends in .mo on the app store base. The two New variants that follow use a different path
	 * family ending in .rst and carry the last codes, 184 and 185.
	 */
	public static String Get_Default_App_URL;

	public static String Get_Default_New_App_URL;

	public static String Get_Default_App_Anony_URL;

	public static String Get_Default_New_App_Anony_URL;

	public static String UpdateSysRssColumns_URL;

	public static String QueryRecAndUserSub_URL;

	public static String CancelUserSub_URL;

	public static String AddUserSub_URL;

	public static String RoleDepartment_URL;

	public static String FavoriteContacts_URL;

	public static String RecentContacts_URL;

	public static String FetchUser17_5_Url;

	public static String FetchOrg17_5_Url;

	public static String FetchPerChannel_URL;

	public static String GroupSend_URL;

	public static String QueryGroupMessage_URL;

	public static String QueryOrgUser_URL;

	public static String UpdateUserAttribute_URL;

	public static String ShowUserAttribute_URL;

	public static String FindUserAttributeAuth_URL;

	public static String FindUserAttribute_URL;

	public static String FindShtvuUserAttribute_URL;

	public static String EditShtvuUserAttribute_URL;

	public static String AddUserRemark_URL;

	public static String SaveErrorLog_URL;

	public static String CheckBlack_URL;

	public static String AddUserSelfDefinAttribute_URL;

	public static String DeleteSelfDefinAttributeType_URL;

	public static String DeleteUserSelfDefinAttribute_URL;

	public static String QueryUserDevice_URL;

	public static String DeleteUserDevice_URL;

	public static String Install_App_URL;

	public static String CheckForUpdate_App_URL;

	public static String Secret_CheckForUpdate_App_URL;

	public static String ShowNormalHeader_Url;

	public static String ShowHeaderIcon_Url;

	public static String Open_App_Method_Url;

	public static String Submit_Error_Log_Url;

	public static String Submit_Error_Log_Anony_Url;

	public static String Get_Error_Log_ValidCode_Url;

	public static String Query_SubColumn_Article;

	/**
	 * The wifi recharge, account, bill, login, logout and state URLs are absolute strings set in
	 * reset(). They do not depend on TargetType or on any base, so init() leaves them unchanged.
	 */
	public static String Get_Wifi_Recharge;

	public static String Get_Wifi_Acct;

	public static String Get_Wifi_Bill;

	public static String Wifi_Login;

	public static String Wifi_Logout;

	/**
	 * Unlike the other wifi fields, this one is derived from URL_APP_STORE, so it follows init().
	 */
	public static String WIFI_SIGNATURE;

	public static String Wifi_State;

	public static String QUERY_MSG_LIST_URL;

	public static String QUERY_SESSION_LIST_URL;

	public static String DELETE_MSG_URL;

	public static String DELETE_SESSION_URL;

	public static String SET_SESSION_READ_URL;

	public static String MSG_FILE_UPLOAD_URL;

	public static String MSG_CHECK_FILE_URL;

	public static String MSG_FILE_SECOND_UPLOAD_URL;

	public static String QUERY_DOCUMENT_LIST_URL;

	public static String GET_MESSAGE_BOX_URL;

	public static String GROUP_QUERY_LIST_URL;

	public static String GET_RESOURCE_THUMB_URL;

	public static String GROUP_CREATE_ALBUM_URL;

	public static String GROUP_QUERY_ALBUM_URL;

	public static String GROUP_EDIT_ALBUM_URL;

	public static String GROUP_DELETE_ALBUM_URL;

	public static String GROUP_CREATE_ALBUM_PHOTO_URL;

	public static String GROUP_QUERY_ALBUM_PHOTO_URL;

	public static String GROUP_DELETE_ALBUM_PHOTO_URL;

	public static String GROUP_DELETE_NOTICE_URL;

	public static String GROUP_QUERY_NOTICE_READER_STATUS_URL;

	public static String GROUP_QUERY_NOTICE_DETAIL_URL;

	public static String GROUP_QUERY_NOTICE_LIST_URL;

	public static String GROUP_CREATE_NOTICE_URL;

	public static String GROUP_WARN_UNREADERS_URL;

	public static String GROUP_QUERY_FILE_LIST_URL;

	public static String GROUP_UPDATE_ICON_URL;

	public static String GROUP_QUERY_MEMBER_URL;

	public static String GROUP_SET_ADMINISTRATOR_URL;

	public static String GROUP_UPDATE_MSG_CONFIG;

	public static String GROUP_GET_MSG_CONFIG;

	/**
	 * Sits among the IM group fields but is built on URL_APP_STORE, not URL_IM_SERVER.
	 */
	public static String PERSON_QRCODE_CONTENT;

	public static String GROUP_QUERY_NEW_MARK;

	public static String SET_ONLY_RECEIVE_FRIEND_MSG_URL;

	public static String SET_IS_RECEIVE_PUSH_MSG_URL;

	public static String SET_PUSH_IS_VOICE_ALERT_URL;

	public static String GET_MSG_CONFIG;

	public static String SET_USER_DISTURB_CONFIG;

	public static String GET_USER_DISTURB_CONFIG;

	public static String GET_EMAIL_WARN_URL;

	public static String SAVE_EMAIL_WARN_URL;

	public static String LOAD_USER_URL;

	public static String APP_HELP_URL;

	public static String MSG_CHECK_FILE_LIMIT_URL;

	public static String MONITOR_MESSAGE_LINK_URL;

	public static String APP_ABOUT_US_URL;

	public static String APP_SHARE_URL;

	public static String PUSH_FEEDBACK_URL;

	public static String REG_APNSKEY_URL;

	public static String MAIN_ACTIVITY_URL;

	public static String SEARCH_ARTICLE_URL;

	public static String MAIN_SHOP_URL;

	public static String ACCREDIT_APP_URL;

	/**
	 * Set only by branches 401, 131, 141, 151, 161, 171, 181 and 241, and by init(). When null or
	 * empty, the three login URLs fall back to URL_MIDS_SERVER. Branch 151 assigns an empty
	 * string, which behaves the same as leaving it null.
	 */
	public static String URL_MIDS_SERVER_SSL;

	/**
	 * Set in reset() to a fixed absolute address that no base or TargetType affects.
	 */
	public static String Shtvu_AdressList_URL;

	// 推荐应用
	public static String Suda_Recommend_Rank_URL;

	// 只包含自定制应用的接口
	public static String Component_App_URL, Component_App_AnonymousApp_URL;

	// 获取密码恢复链接
	public static String FindBackPwd_URL;

	// 修改密码相关接口
	public static String Suda_Forget_Psw_URL, Suda_Change_Psw_URL,
			Suda_Send_ValidateCode_User_URL, Suda_Send_ValidateCode_URL,
			Suda_BindOrCancel_User_Phone_URL;

	// 密码恢复
	public static String Zyful_Forget_Password_Url;

	// 查询电话绑定情况
	public static String Suda_Find_Phone_Bind_State;

	// 获取积分
	public static String Suda_Get_Integral;

	// 签到
	public static String Suda_Sign_In;

	/**
	 * Must be declared and initialized above the URL static block, because that block calls
	 * reset() and then initUrlCode(), which puts into this map. A declaration placed after the
	 * block would leave it null at that point. The map is never cleared, so entries from every
	 * reset() call accumulate.
	 */
	public static Map<String, String> URL_CODE = new HashMap<String, String>();

	/**
	 * Scratch host shared by the branches that build URLs from one host plus ports (42, 44, 46,
	 * 49, 32, 35 and 191). Nothing outside the static block reads it.
	 */
	private static String ip = null;

	/**
	 * Has no initializer, so it stays 0 for 44, 46, 49 and any TargetType without a branch. Values
	 * are not unique across branches: 7844 appears for both 141 and 151, and 7868 for 319, 320 and
	 * 321.
	 */
	public static int HTTPPORT;

	static {
		// At most one branch runs, chosen by TargetType. If none matches, every base stays null
		// and the XMPP port stays 5222, yet reset() still runs, so each derived URL starts with
		// the text null.
		if (TargetType == 42) {
			ip = "app.vendor.example";
			// In this family of branches every service sits on the same host and differs only by
			// port. For 42 these are 20190 for the app store, 20180 for make and pub, 20181 for
			// MIDS, 20186 for UCP and 20185 for IM.
			URL_APP_STORE = "http://" + ip + ":20190";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 20152;
			URL_MAKE_SERVER = "http://" + ip + ":20180";
			URL_PUB_SERVER = "http://" + ip + ":20180";
			URL_MIDS_SERVER = "http://" + ip + ":20181";
			URL_UCP_SERVER = "http://" + ip + ":20186";
			URL_IM_XMPP_IP = ip;
			URL_IM_SERVER = "http://" + ip + ":20185";
			// The login address here uses a literal host rather than the ip variable, so changing
			// ip does not move it.
			URL_IDS_LOGIN = "http://203.0.113.10:20182/cas/login";
			// URL_AB_SERVER copies the already assigned MIDS base. The order matters: placed
			// before the MIDS assignment, it would copy null.
			URL_AB_SERVER = URL_MIDS_SERVER;
			HTTPPORT = 7830;
		} else if (TargetType == 44) {
			ip = "203.0.113.10";
			URL_APP_STORE = "http://" + ip + ":4490";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 4352;
			URL_MAKE_SERVER = "http://" + ip + ":4380";
			URL_PUB_SERVER = "http://" + ip + ":4380";
			URL_MIDS_SERVER = "http://" + ip + ":4386";
			URL_UCP_SERVER = "http://" + ip + ":4386";
			URL_IM_XMPP_IP = ip;
			URL_IM_SERVER = "http://" + ip + ":4385";
			URL_IDS_LOGIN = "http://203.0.113.10:4382/cas/login";
			URL_AB_SERVER = URL_MIDS_SERVER;
		} else if (TargetType == 46) {
			ip = "203.0.113.10";
			URL_APP_STORE = "http://" + ip + ":4690";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 4652;
			URL_MAKE_SERVER = "http://" + ip + ":4680";
			URL_PUB_SERVER = "http://" + ip + ":4680";
			URL_MIDS_SERVER = "http://" + ip + ":4686";
			URL_UCP_SERVER = "http://" + ip + ":4686";
			URL_IM_XMPP_IP = ip;
			URL_IM_SERVER = "http://" + ip + ":4685";
			URL_IDS_LOGIN = "http://203.0.113.10:4682/cas/login";
			URL_AB_SERVER = URL_MIDS_SERVER;
		} else if (TargetType == 49) {
			ip = "203.0.113.10";
			URL_APP_STORE = "http://" + ip + ":4990";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 4952;
			URL_MAKE_SERVER = "http://" + ip + ":4980";
			URL_PUB_SERVER = "http://" + ip + ":4980";
			URL_MIDS_SERVER = "http://" + ip + ":4986";
			URL_UCP_SERVER = "http://" + ip + ":4986";
			URL_IM_XMPP_IP = ip;
			URL_IM_SERVER = "http://" + ip + ":4985";
			URL_IDS_LOGIN = "http://203.0.113.10:4982/cas/login";
			URL_AB_SERVER = URL_MIDS_SERVER;
		} else if (TargetType == 32) {
			ip = "203.0.113.10";
			URL_APP_STORE = "http://" + ip + ":3290";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 3222;
			URL_MAKE_SERVER = "http://" + ip + ":3280";
			URL_PUB_SERVER = "http://" + ip + ":3280";
			URL_MIDS_SERVER = "http://" + ip + ":3281";
			URL_UCP_SERVER = "http://" + ip + ":3281";
			URL_IM_XMPP_IP = ip;
			URL_IM_SERVER = "http://" + ip + ":3201";
			URL_IDS_LOGIN = "http://203.0.113.10:3282/cas/login";
			URL_AB_SERVER = URL_MIDS_SERVER;
			HTTPPORT = 7835;
		} else if (TargetType == 35) {
			ip = "203.0.113.10";
			URL_APP_STORE = "http://" + ip + ":3590";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 3522;
			URL_MAKE_SERVER = "http://" + ip + ":3580";
			URL_PUB_SERVER = "http://" + ip + ":3580";
			URL_MIDS_SERVER = "http://" + ip + ":3581";
			URL_UCP_SERVER = "http://" + ip + ":3581";
			URL_IM_XMPP_IP = ip;
			URL_IM_SERVER = "http://" + ip + ":3501";
			URL_IDS_LOGIN = "http://203.0.113.10:3582/cas/login";
			URL_AB_SERVER = URL_MIDS_SERVER;
			HTTPPORT = 7829;
		} else if (TargetType == 101) {
			// Fixed addresses instead of the ip variable. 101 is also the only TargetType for
			// which reset() builds the 16-suffixed login paths.
			URL_APP_STORE = "http://m.school01.example:80";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://203.0.113.11:82";
			URL_PUB_SERVER = "http://203.0.113.11:80";
			URL_MIDS_SERVER = "http://mids.school01.example";
			URL_UCP_SERVER = "http://mids.school01.example";
			URL_IM_XMPP_IP = "203.0.113.12";
			URL_IM_SERVER = "http://203.0.113.12";
			URL_IDS_LOGIN = "http://m.school01.example:8080/cas/login";
			URL_AB_SERVER = URL_MIDS_SERVER;
			HTTPPORT = 7831;
		} else if (TargetType == 201) {
			URL_APP_STORE = "http://m.school02.example";
			// Spelled out in full rather than built from URL_APP_STORE, although both give the
			// same string. An edit to URL_APP_STORE in this branch needs the same edit here.
			URL_APP_INITCONFIG = "http://m.school02.example/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://webplus.school02.example";
			URL_PUB_SERVER = "http://mobile3.school02.example";
			URL_MIDS_SERVER = "http://mobile4.school02.example";
			URL_UCP_SERVER = "http://ucp.school02.example";
			URL_IM_XMPP_IP = "mobile2.school02.example";
			URL_IM_SERVER = "http://mobile2.school02.example";
			// Three login addresses joined by '|' in a single string.
			URL_IDS_LOGIN = "http://ids1.school02.example:80/amserver/UI/Login|http://ids.school02.example:80/amserver/UI/Login|http://ids2.school02.example:80/amserver/UI/Login";
			// URL_AB_SERVER here is its own host rather than a copy of the MIDS base, so contact
			// endpoints and login endpoints go to different servers.
			URL_AB_SERVER = "http://ucpsrv.school02.example";
			HTTPPORT = 7833;
		} else if (TargetType == 301) {
			URL_APP_STORE = "http://m1.school03.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://m3.school03.example";
			URL_PUB_SERVER = "http://m3.school03.example";
			URL_MIDS_SERVER = "http://m4.school03.example";
			URL_UCP_SERVER = "http://m4.school03.example";
			URL_IM_XMPP_IP = "m2.school03.example";
			URL_IM_SERVER = "http://m2.school03.example";
			URL_IDS_LOGIN = "https://uis1.school03.example:443/amserver/UI/Login|https://uis2.school03.example/amserver/UI/Login";
			URL_AB_SERVER = URL_MIDS_SERVER;
			HTTPPORT = 7834;
		} else if (TargetType == 401) {
			URL_APP_STORE = "http://app.school04.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://webplus.school04.example/";
			URL_PUB_SERVER = "http://mobile3.school04.example";
			URL_MIDS_SERVER = "http://mobile4.school04.example";
			URL_UCP_SERVER = "http://mucp.school04.example";
			URL_IM_XMPP_IP = "mobile2.school04.example";
			URL_IM_SERVER = "http://mobile2.school04.example";
			URL_IDS_LOGIN = "https://cas.school04.example/authserver/login";
			// Setting the SSL base makes reset() build MI_Login_URL, MI_LOGIN_URL_WEB and
			// Serial_Login on the https address, while the other MIDS endpoints stay on the plain
			// base.
			URL_MIDS_SERVER_SSL = "https://mobile4.school04.example";
			URL_AB_SERVER = URL_MIDS_SERVER;
			HTTPPORT = 7835;
		} else if (TargetType == 501) {
			URL_APP_STORE = "http://mobile.school05.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://mobile2.school05.example:82";
			URL_PUB_SERVER = "http://mobile2.school05.example:82";
			URL_MIDS_SERVER = "http://mobile3.school05.example:83";
			URL_UCP_SERVER = "http://mobile3.school05.example:83";
			URL_IM_XMPP_IP = "mobile1.school05.example";
			URL_IM_SERVER = "http://mobile1.school05.example:81";
			URL_IDS_LOGIN = "http://mobile3.school05.example:8282/cas/login";
			URL_AB_SERVER = URL_MIDS_SERVER;
			HTTPPORT = 7836;
		} else if (TargetType == 601) {
			URL_APP_STORE = "http://mc.school06.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://webplus.school06.example";
			URL_PUB_SERVER = "http://mc3.school06.example";
			URL_MIDS_SERVER = "http://mc4.school06.example";
			URL_UCP_SERVER = "http://mc4.school06.example";
			URL_IM_XMPP_IP = "mc2.school06.example";
			URL_IM_SERVER = "http://mc2.school06.example";
			URL_IDS_LOGIN = "http://ids.school06.example/authserver/login";
			URL_AB_SERVER = URL_MIDS_SERVER;
			HTTPPORT = 7837;
		} else if (TargetType == 701) {
			URL_APP_STORE = "http://m.school07.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://m3.school07.example";
			URL_PUB_SERVER = "http://m3.school07.example";
			URL_MIDS_SERVER = "http://m4.school07.example";
			URL_UCP_SERVER = "http://m4.school07.example";
			URL_IM_XMPP_IP = "m2.school07.example";
			URL_IM_SERVER = "http://m2.school07.example";
			URL_IDS_LOGIN = "http://m4.school07.example:8088/cas/login";
			URL_AB_SERVER = URL_MIDS_SERVER;
			HTTPPORT = 7838;
		} else if (TargetType == 801) {
			URL_APP_STORE = "http://mobile.school08.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://mnews.school08.example:8090";
			URL_PUB_SERVER = "http://mnews.school08.example";
			// The MIDS base itself is https here, so every MIDS-derived URL uses it without an SSL
			// base being set.
			URL_MIDS_SERVER = "https://mids.school08.example";
			URL_UCP_SERVER = "http://mucp.school08.example";
			URL_IM_XMPP_IP = "mab.school08.example";
			URL_IM_SERVER = "http://mab.school08.example";
			URL_IDS_LOGIN = "http://mids.school08.example:8090/cas/login";
			URL_AB_SERVER = "http://mab.school08.example:8090";
			HTTPPORT = 7839;
		} else if (TargetType == 901) {
			URL_APP_STORE = "http://testaff.school09.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			// Uses XMPP port 3522 instead of 5222.
			URL_IM_XMPP_PORT = 3522;
			URL_MAKE_SERVER = "http://mnews.school09.example";
			URL_PUB_SERVER = "http://mnews.school09.example";
			URL_MIDS_SERVER = "http://mids.school09.example";
			URL_UCP_SERVER = "http://msg.school09.example";
			URL_IM_XMPP_IP = "im.school09.example";
			URL_IM_SERVER = "http://im.school09.example";
			URL_IDS_LOGIN = "http://mids.school09.example/_customize/passLogin";
			URL_AB_SERVER = "http://mab.school09.example";
			HTTPPORT = 7840;
		} else if (TargetType == 111) {
			URL_APP_STORE = "http://apptest.school10.example:8072";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://apptest.school10.example:8070";
			URL_PUB_SERVER = "http://apptest.school10.example:8070";
			URL_MIDS_SERVER = "http://apptest.school10.example:80";
			URL_UCP_SERVER = "http://apptest.school10.example:8091";
			URL_IM_XMPP_IP = "apptest.school10.example";
			URL_IM_SERVER = "http://apptest.school10.example:8090";
			URL_IDS_LOGIN = "http://cer.school10.example:80/amserver/UI/Login|http://cer.school10.example/amserver/UI/Login";
			URL_AB_SERVER = "http://apptest.school10.example:8080";
			HTTPPORT = 7841;
		} else if (TargetType == 121) {
			URL_APP_STORE = "http://203.0.113.13:8086";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://203.0.113.14";
			URL_PUB_SERVER = "http://203.0.113.15";
			URL_MIDS_SERVER = "http://203.0.113.16:8088";
			URL_UCP_SERVER = "http://203.0.113.13:8083";
			URL_IM_XMPP_IP = "203.0.113.13";
			URL_IM_SERVER = "http://203.0.113.13:8087";
			URL_IDS_LOGIN = "http://203.0.113.13:8081/cas/login";
			URL_AB_SERVER = "http://203.0.113.16:8088";
			HTTPPORT = 7842;
		} else if (TargetType == 131) {
			URL_APP_STORE = "http://s.school11.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			// The order of assignments inside a branch does not matter, because nothing reads
			// these fields until reset() runs at the end of the block.
			URL_MAKE_SERVER = "http://snsnews.school11.example";
			URL_PUB_SERVER = "http://snsnews.school11.example";
			URL_IM_XMPP_IP = "snsmsg.school11.example";
			URL_IM_XMPP_PORT = 5222;
			URL_MIDS_SERVER = "http://snsapp.school11.example/mids";
			URL_UCP_SERVER = "http://snsmsg.school11.example";
			URL_IM_SERVER = "http://snsmsg.school11.example";
			URL_IDS_LOGIN = "http://snsapp.school11.example/cas/login";
			URL_AB_SERVER = "http://snsmsg.school11.example";
			URL_MIDS_SERVER_SSL = "https://snsapp.school11.example";
			HTTPPORT = 7843;
		} else if (TargetType == 141) {
			URL_APP_STORE = "http://m.school12.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_MAKE_SERVER = "http://203.0.113.17";
			URL_PUB_SERVER = "http://mnews.school12.example";
			URL_IM_XMPP_IP = "mim.school12.example";
			URL_IM_XMPP_PORT = 5222;
			URL_MIDS_SERVER = "http://mids.school12.example";
			URL_UCP_SERVER = "http://mucp.school12.example";
			URL_IM_SERVER = "http://mim.school12.example";
			URL_IDS_LOGIN = "http://mids.school12.example/cas/login";
			URL_AB_SERVER = "http://mab.school12.example";
			URL_MIDS_SERVER_SSL = "https://mids.school12.example";
			HTTPPORT = 7844;
		} else if (TargetType == 151) {
            URL_APP_STORE = "http://m.school13.example:8081";
            URL_APP_INITCONFIG = URL_APP_STORE + "/mobile/initClientConfig21_1.mo";
            URL_MAKE_SERVER = "http://m.school13.example:8080";
            URL_PUB_SERVER = "http://m.school13.example:8080";
            URL_IM_XMPP_IP = "m.school13.example";
            URL_IM_XMPP_PORT = 5222;
            URL_IM_SERVER = "http://m.school13.example:8084";
            URL_MIDS_SERVER = "http://m.school13.example:8085";
            // An empty SSL base fails the length check in reset(), so the login URLs use the plain
            // MIDS base on port 8085.
            URL_MIDS_SERVER_SSL = "";
            URL_IDS_LOGIN = "http://ids.school13.example:80/amserver/UI/Login";
            URL_UCP_SERVER = "http://m.school13.example:8085";
            URL_AB_SERVER = "http://m.school13.example:8085";
            HTTPPORT = 7844;
        } else if (TargetType == 161) {
            URL_APP_STORE = "http://mob.school14.example:80";
            URL_APP_INITCONFIG = URL_APP_STORE + "/mobile/initClientConfig21_1.mo";
            URL_MAKE_SERVER = "http://203.0.113.18";
            URL_PUB_SERVER = "http://mob.school14.example:8080";
            URL_IM_XMPP_IP = "mobile.school14.example";
            URL_IM_XMPP_PORT = 5222;
            URL_IM_SERVER = "http://mobile.school14.example:8090";
            URL_MIDS_SERVER = "http://mobile.school14.example:80";
            URL_MIDS_SERVER_SSL = "https://mobile.school14.example";
            URL_IDS_LOGIN = "http://ids.school14.example:80/amserver/UI/Login";
            URL_UCP_SERVER = "http://mobile.school14.example:8091";
            URL_AB_SERVER = "http://mobile.school14.example:8080";
            HTTPPORT = 7845;
        } else if(TargetType == 171){
            URL_APP_STORE = "http://mobile.school15.example";
            URL_APP_INITCONFIG = URL_APP_STORE + "/mobile/initClientConfig21_1.mo";
            URL_MAKE_SERVER = "http://203.0.113.19";
            URL_PUB_SERVER = "http://mnews.school15.example";
            URL_IM_XMPP_IP = "mim.school15.example";
            URL_IM_XMPP_PORT = 5222;
            URL_IM_SERVER = "http://mim.school15.example:81";
            URL_MIDS_SERVER = "http://mids.school15.example";
            URL_MIDS_SERVER_SSL = "https://mids.school15.example";
            URL_IDS_LOGIN = "http://is.school15.example/amserver/UI/Login";
            URL_UCP_SERVER = "http://mucp.school15.example:83";
            URL_AB_SERVER = "http://mab.school15.example:81";
            HTTPPORT = 7848;
	} else if (TargetType == 181) {
		// Matches branch 171 except for port 82 on the pub base and HTTPPORT 7849.
		URL_APP_STORE = "http://mobile.school15.example";
		URL_APP_INITCONFIG = URL_APP_STORE + "/mobile/initClientConfig21_1.mo";
		URL_MAKE_SERVER = "http://203.0.113.19";
		URL_PUB_SERVER = "http://mnews.school15.example:82";
		URL_IM_XMPP_IP = "mim.school15.example";
		URL_IM_XMPP_PORT = 5222;
		URL_IM_SERVER = "http://mim.school15.example:81";
		URL_MIDS_SERVER = "http://mids.school15.example";
		URL_MIDS_SERVER_SSL = "https://mids.school15.example";
		URL_IDS_LOGIN = "http://is.school15.example/amserver/UI/Login";
		URL_UCP_SERVER = "http://mucp.school15.example:83";
		URL_AB_SERVER = "http://mab.school15.example:81";
		HTTPPORT = 7849;
		} else if (TargetType == 191) {
			// Here ip is a host name, not a numeric address, and URL_AB_SERVER copies the UCP base
			// (port 8080) rather than the MIDS base.
			ip = "m.school16.example";
			URL_APP_STORE = "http://" + ip + ":9050";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://www.school16.example";
			URL_PUB_SERVER = "http://" + ip + ":9010";
			URL_MIDS_SERVER = "http://" + ip + ":9040";
			URL_UCP_SERVER = "http://" + ip + ":8080";
			URL_IM_XMPP_IP = ip;
			URL_IM_SERVER = "http://" + ip + ":9000";
			URL_IDS_LOGIN = "http://m.school16.example:9020/cas/login";
			// Must follow the UCP assignment, since it copies that field's value at this moment.
			URL_AB_SERVER = URL_UCP_SERVER;
			HTTPPORT = 7850;
		} else if (TargetType == 211) {
            URL_APP_STORE = "http://203.0.113.20:8090";
            URL_APP_INITCONFIG = URL_APP_STORE + "/mobile/initClientConfig21_1.mo";
            URL_IM_XMPP_PORT = 5222;
            URL_MAKE_SERVER = "http://203.0.113.20:8080";
            URL_PUB_SERVER = "http://203.0.113.20:8080";
            URL_MIDS_SERVER = "http://203.0.113.20:8686";
            URL_UCP_SERVER = "http://203.0.113.20:8686";
            URL_IM_XMPP_IP = "203.0.113.20";
            URL_IM_SERVER = "http://203.0.113.20:8585";
            URL_IDS_LOGIN = "http://203.0.113.20:8282/cas/login";
            URL_AB_SERVER = "http://203.0.113.20:8686";
            HTTPPORT = 7851;
        } else if (TargetType == 221) {
            URL_APP_STORE = "http://m.school17.example";
            URL_APP_INITCONFIG = URL_APP_STORE + "/mobile/initClientConfig21_1.mo";
            URL_IM_XMPP_PORT = 5222;
            URL_MAKE_SERVER = "http://203.0.113.21";
            URL_PUB_SERVER = "http://203.0.113.22";
            URL_MIDS_SERVER = "http://mids.school17.example";
            URL_UCP_SERVER = "http://mucp.school17.example";
            URL_IM_XMPP_IP = "mim.school17.example";
            URL_IM_SERVER = "http://mim.school17.example";
            URL_IDS_LOGIN = "http://ids1.school17.example:81/amserver/UI/Login";
            URL_AB_SERVER = "http://mucp.school17.example";
            HTTPPORT = 7852;
        } else if (TargetType == 231) {
            URL_APP_STORE = "http://m.school18.example";
            URL_APP_INITCONFIG = URL_APP_STORE + "/mobile/initClientConfig21_1.mo";
            URL_IM_XMPP_PORT = 5222;
            URL_MAKE_SERVER = "http://mnews.school18.example";
            URL_PUB_SERVER = "http://mnews.school18.example";
            URL_MIDS_SERVER = "http://mids.school18.example";
            URL_UCP_SERVER = "http://mucp.school18.example";
            URL_IM_XMPP_IP = "mim.school18.example";
            URL_IM_SERVER = "http://mim.school18.example";
            URL_IDS_LOGIN = "http://ids2.school18.example:81/amserver/UI/Login|http://mids.school18.example/_ids_mobile/loginRedirect|http://ids1.school18.example:81/amserver/UI/Login";
            URL_AB_SERVER = "http://mab.school18.example";
            HTTPPORT = 7853;
        } else if (TargetType == 241) {
			// Branch selected by the current TargetType. Its https app store base also prefixes
			// URL_APP_INITCONFIG, and its SSL MIDS base sends the three login URLs to https as
			// well.
			URL_APP_STORE = "https://i.school19.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://mnews.school19.example";
			URL_PUB_SERVER = "http://mnews.school19.example";
			URL_MIDS_SERVER = "http://appids.school19.example";
			URL_UCP_SERVER = "http://ucp.school19.example";
			URL_IM_XMPP_IP = "mim.school19.example";
			URL_IM_SERVER = "http://mim.school19.example";
			URL_IDS_LOGIN = "http://ids.school19.example/authserver/login";
			URL_MIDS_SERVER_SSL = "https://appids.school19.example";
			URL_AB_SERVER = "http://ucp.school19.example";
			HTTPPORT = 7854;
		} else if (TargetType == 251) {
            URL_APP_STORE = "http://m.school20.example";
            URL_APP_INITCONFIG = URL_APP_STORE + "/mobile/initClientConfig21_1.mo";
            URL_IM_XMPP_PORT = 5222;
            URL_MAKE_SERVER = "http://mnews.school20.example";
            URL_PUB_SERVER = "http://mnews.school20.example";
            URL_MIDS_SERVER = "http://mids.school20.example";
            URL_UCP_SERVER = "http://mucp.school20.example";
            URL_IM_XMPP_IP = "mim.school20.example";
            URL_IM_SERVER = "http://mim.school20.example";
            URL_IDS_LOGIN = "https://ids1.school20.example:82/amserver/UI/Login";
            URL_AB_SERVER = "http://mab.school20.example";
            HTTPPORT = 7855;
        } else if (TargetType == 261) {
            URL_APP_STORE = "http://m1.school21.example:8080";
            URL_APP_INITCONFIG = URL_APP_STORE + "/mobile/initClientConfig21_1.mo";
            URL_IM_XMPP_PORT = 5222;
            URL_MAKE_SERVER = "http://i.school21.example";
            URL_PUB_SERVER = "http://i.school21.example";
            URL_MIDS_SERVER = "http://mids.school21.example";
            URL_UCP_SERVER = "http://mucp.school21.example";
            URL_IM_XMPP_IP = "mim.school21.example";
            URL_IM_SERVER = "http://mim.school21.example";
            URL_IDS_LOGIN = "https://am.school21.example:8443/amserver/UI/Login";
            URL_AB_SERVER = "http://mucp.school21.example";
            HTTPPORT = 7856;
        }else if (TargetType ==271){
            URL_APP_STORE = "http://m.school22.example";
            URL_APP_INITCONFIG = URL_APP_STORE + "/mobile/initClientConfig21_1.mo";
            URL_IM_XMPP_PORT = 5222;
            URL_MAKE_SERVER = "http://mnews.school22.example";
            URL_PUB_SERVER = "http://mnews.school22.example";
            URL_MIDS_SERVER = "http://mids.school22.example";
            URL_UCP_SERVER = "http://mucp.school22.example";
            URL_IM_XMPP_IP = "mim.school22.example";
            URL_IM_SERVER = "http://mim.school22.example";
            URL_IDS_LOGIN = "http://mids.school22.example/cas/login";
            URL_AB_SERVER = "http://mab.school22.example";
            HTTPPORT = 7857;
        }  else if (TargetType == 281) {
            // Most bases share one host; the app store uses port 1680, and UCP, IM and login use
            // port 1580.
            URL_APP_STORE = "http://www.school23.example:1680";
            URL_APP_INITCONFIG = URL_APP_STORE + "/mobile/initClientConfig21_1.mo";
            URL_IM_XMPP_PORT = 5222;
            URL_MAKE_SERVER = "http://www.school23.example";
            URL_PUB_SERVER = "http://www.school23.example";
            URL_MIDS_SERVER = "http://www.school23.example";
            URL_UCP_SERVER = "http://www.school23.example:1580";
            URL_IM_XMPP_IP = "www.school23.example";
            URL_IM_SERVER = "http://www.school23.example:1580";
            URL_IDS_LOGIN = "http://www.school23.example:1580/cas/login";
            URL_AB_SERVER = "http://www.school23.example";
            HTTPPORT = 7858;
        } else if (TargetType == 291) {
            URL_APP_STORE = "http://m.school24.example";
            URL_APP_INITCONFIG = URL_APP_STORE + "/mobile/initClientConfig21_1.mo";
            URL_IM_XMPP_PORT = 5222;
            URL_MAKE_SERVER = "http://mnews.school24.example";
            URL_PUB_SERVER = "http://mnews.school24.example";
            URL_MIDS_SERVER = "http://mucp.school24.example";
            URL_UCP_SERVER = "http://mucp.school24.example";
            URL_IM_XMPP_IP = "mim.school24.example";
            URL_IM_SERVER = "http://mim.school24.example";
            URL_IDS_LOGIN = "http://portal.school24b.example:8080/sso/login";
            URL_AB_SERVER = "http://mucp.school24.example";
            HTTPPORT = 7859;
        } else if (TargetType == 311) {
			URL_APP_STORE = "http://203.0.113.23:8080";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://203.0.113.23";
			URL_PUB_SERVER = "http://203.0.113.23";
			URL_MIDS_SERVER = "http://203.0.113.23:81";
			URL_UCP_SERVER = "http://203.0.113.23:81";
			URL_IM_XMPP_IP = "203.0.113.23";
			URL_IM_SERVER = "http://203.0.113.23:82";
			URL_IDS_LOGIN = "http://ids1.school25.example:81/amserver/UI/Login";
			URL_AB_SERVER = "http://203.0.113.23:81";
			HTTPPORT = 7860;
		} else if (TargetType == 312) {
			URL_APP_STORE = "http://m.school26.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://m.school26.example:8070";
			URL_PUB_SERVER = "http://m.school26.example:8070";
			URL_MIDS_SERVER = "https://mids.school26.example";
			URL_UCP_SERVER = "http://mids.school26.example:8060";
			URL_IM_XMPP_IP = "mids.school26.example";
			URL_IM_SERVER = "http://mids.school26.example:8080";
			URL_IDS_LOGIN = "http://ids3.school26.example/login";
			URL_AB_SERVER = "http://mids.school26.example:8060";
			HTTPPORT = 7861;
		} else if (TargetType == 313) {
			URL_APP_STORE = "http://m.school27.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://mnews.school27.example";
			URL_PUB_SERVER = "http://mnews.school27.example";
			URL_MIDS_SERVER = "http://mids.school27.example";
			URL_UCP_SERVER = "http://mucp.school27.example";
			URL_IM_XMPP_IP = "mim.school27.example";
			URL_IM_SERVER = "http://mim.school27.example";
			URL_IDS_LOGIN = "http://authserver.school27.example/cas/login";
			URL_AB_SERVER = "http://mab.school27.example";
			HTTPPORT = 7862;
		} else if (TargetType == 314) {
			URL_APP_STORE = "http://app.school28.example:8081";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://mnews.school28.example:8082";
			URL_PUB_SERVER = "http://mnews.school28.example:8082";
			URL_MIDS_SERVER = "http://ucp.school28.example:8082";
			URL_UCP_SERVER = "http://ucp.school28.example:8081";
			URL_IM_XMPP_IP = "mnews.school28.example";
			URL_IM_SERVER = "http://mnews.school28.example:8081";
			URL_IDS_LOGIN = "http://cas.school28.example/cas/login";
			URL_AB_SERVER = "http://ucp.school28.example:8083";
			HTTPPORT = 7863;
		} else if (TargetType == 315) {
			URL_APP_STORE = "http://203.0.113.24:28080";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://203.0.113.24:18080/";
			URL_PUB_SERVER = "http://203.0.113.24:18080/";
			URL_MIDS_SERVER = "http://203.0.113.24:18081/";
			URL_UCP_SERVER = "http://203.0.113.24:28081";
			URL_IM_XMPP_IP = "203.0.113.24";
			URL_IM_SERVER = "http://203.0.113.24:28081";
			URL_IDS_LOGIN = "http://authserver.school29.example/authserver/login";
			URL_AB_SERVER = "http://203.0.113.24:28081";
			HTTPPORT = 7864;
		} else if (TargetType == 316) {
			URL_APP_STORE = "http://my.school30.example";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://mnews.school30.example";
			URL_PUB_SERVER = "http://mnews.school30.example";
			URL_MIDS_SERVER = "http://mids.school30.example";
			URL_UCP_SERVER = "http://ucp.school30.example";
			URL_IM_XMPP_IP = "im.school30.example";
			URL_IM_SERVER = "http://im.school30.example";
			URL_IDS_LOGIN = "http://cas.school30.example/cas/login";
			URL_AB_SERVER = "http://mab.school30.example";
			HTTPPORT = 7865;
		} else if (TargetType == 317) {
			URL_APP_STORE = "http://203.0.113.10:7080";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 5222;
			URL_MAKE_SERVER = "http://203.0.113.10:7081";
			URL_PUB_SERVER = "http://203.0.113.10:7081";
			URL_MIDS_SERVER = "http://203.0.113.10:7084";
			URL_UCP_SERVER = "http://203.0.113.10:7084";
			URL_IM_XMPP_IP = "203.0.113.10";
			URL_IM_SERVER = "http://203.0.113.10:7087";
			URL_IDS_LOGIN = "http://203.0.113.10:7085/cas/login";
			URL_AB_SERVER = "http://203.0.113.10:7084";
			HTTPPORT = 7866;
		} else if (TargetType == 318) {
			// Uses XMPP port 1085 instead of 5222.
			URL_APP_STORE = "http://m.vendor.example:1082";
			URL_APP_INITCONFIG = URL_APP_STORE
					+ "/mobile/initClientConfig21_1.mo";
			URL_IM_XMPP_PORT = 1085;
			URL_MAKE_SERVER = "http://m.vendor.example:1081";
			URL_PUB_SERVER = "http://m.vendor.example:1081";
			URL_MIDS_SERVER = "http://m.vendor.example:1080";
			URL_UCP_SERVER = "http://m.vendor.example:1080";
			URL_IM_XMPP_IP = "m.vendor.example";
			URL_IM_SERVER = "http://m.vendor.example:1084";
			URL_IDS_LOGIN = "http://ids.vendor-cn.example:1190/cas/login";
			URL_AB_SERVER = "http://m.vendor.example:1080";
			HTTPPORT = 7867;
		}else if(TargetType == 319){
			URL_APP_STORE = "http://apps.school31.example";
            URL_APP_INITCONFIG = URL_APP_STORE
                    + "/mobile/initClientConfig21_1.mo";
            URL_IM_XMPP_PORT = 5222;
            URL_MAKE_SERVER = "http://news.school31.example";
            URL_PUB_SERVER = "http://news.school31.example";
            URL_MIDS_SERVER = "http://mids.school31.example";
            URL_UCP_SERVER = "http://ucp.school31.example";
            URL_IM_XMPP_IP = "im.school31.example";
            URL_IM_SERVER = "http://im.school31.example";
            URL_IDS_LOGIN = "http://ids.school31.example/cas/login";
            URL_AB_SERVER = "http://mab.school31.example";
			HTTPPORT = 7868;
		}else if(TargetType == 320){
			// This branch and 321 assign the same values to every field.
			URL_APP_STORE = "http://172.16.16.51";
            URL_APP_INITCONFIG = URL_APP_STORE
                    + "/mobile/initClientConfig21_1.mo";
            URL_IM_XMPP_PORT = 5222;
            URL_MAKE_SERVER = "http://news.school31.example";
            URL_PUB_SERVER = "http://news.school31.example";
            URL_MIDS_SERVER = "http://172.16.16.55";
            URL_UCP_SERVER = "http://172.16.16.55";
            URL_IM_XMPP_IP = "im.school31.example";
            URL_IM_SERVER = "http://im.school31.example";
            URL_IDS_LOGIN = "http://172.16.16.223/cas/login";
            URL_AB_SERVER = "http://mab.school31.example";
            HTTPPORT = 7868;
        }else if(TargetType == 321){
            URL_APP_STORE = "http://172.16.16.51";
            URL_APP_INITCONFIG = URL_APP_STORE
                    + "/mobile/initClientConfig21_1.mo";
            URL_IM_XMPP_PORT = 5222;
            URL_MAKE_SERVER = "http://news.school31.example";
            URL_PUB_SERVER = "http://news.school31.example";
            URL_MIDS_SERVER = "http://172.16.16.55";
            URL_UCP_SERVER = "http://172.16.16.55";
            URL_IM_XMPP_IP = "im.school31.example";
            URL_IM_SERVER = "http://im.school31.example";
            URL_IDS_LOGIN = "http://172.16.16.223/cas/login";
            URL_AB_SERVER = "http://mab.school31.example";
            HTTPPORT = 7868;
        }

		// Must come after the branch, since reset() concatenates the bases chosen just above into
		// the derived fields.
		reset();
	}

	/**
	 * Replaces the bases with strings returned by PreferenceUtil under fixed keys, then rebuilds
	 * every derived endpoint. When the host key yields null or an empty string it returns at once,
	 * and all compile-time values stay. It reads the context from SeuMobileUtil.getContext() on
	 * each call.
	 */
	public static void init() {
		Context ctx = SeuMobileUtil.getContext();
		String tempHost = PreferenceUtil.getInstance(ctx)
				.queryPersistSysString("host");
		// This is the only gate. Once host is non-empty, every later key is applied.
		if (tempHost == null || tempHost.length() == 0) {
			return;
		}
		URL_MAKE_SERVER = PreferenceUtil.getInstance(ctx)
				.queryPersistSysString("host");
		// These values are applied as returned, without an empty check, so an empty mi_host turns
		// URL_MIDS_SERVER into an empty string. Only ucp_url, publishServerUrl and ucp_server_url
		// get fallbacks below.
		URL_MIDS_SERVER = PreferenceUtil.getInstance(ctx)
				.queryPersistSysString("mi_host");
		URL_IM_XMPP_IP = PreferenceUtil.getInstance(ctx).queryPersistSysString(
				"im_host");
		// im_host must hold host:port. For host:5222 the split gives [host, 5222], so the port
		// becomes 5222 and the field keeps only host. Without a colon, array[1] does not exist and
		// ArrayIndexOutOfBoundsException is thrown; a non-numeric port throws
		// NumberFormatException. Either way the later bases are not updated and reset() does not
		// run.
		String array[] = URL_IM_XMPP_IP.split(":");
		URL_IM_XMPP_PORT = Integer.parseInt(array[1]);
		URL_IM_XMPP_IP = array[0];
		URL_IM_SERVER = PreferenceUtil.getInstance(ctx).queryPersistSysString(
				"im_server");
		URL_IDS_LOGIN = PreferenceUtil.getInstance(ctx).queryPersistSysString(
				"loginUrlPrefix");
		// An empty value here makes reset() build the login URLs on URL_MIDS_SERVER.
		URL_MIDS_SERVER_SSL = PreferenceUtil.getInstance(ctx)
				.queryPersistSysString("mi_sll");
		// Replacing URL_APP_STORE rebuilds every app store endpoint in reset(), but not
		// URL_APP_INITCONFIG, which only the static block sets.
		URL_APP_STORE = PreferenceUtil.getInstance(ctx).queryPersistSysString(
				"app_url");
		URL_UCP_SERVER = PreferenceUtil.getInstance(ctx).queryPersistSysString(
				"ucp_url");
		URL_PUB_SERVER = PreferenceUtil.getInstance(ctx).queryPersistSysString(
				"publishServerUrl");

		String ucp_server = PreferenceUtil.getInstance(ctx)
				.queryPersistSysString("ucp_server_url");

		// Only a non-empty value overrides URL_AB_SERVER. Otherwise it keeps the address chosen in
		// the static block, even when the other bases have moved.
		if (ucp_server != null && ucp_server.length() > 0) {
			URL_AB_SERVER = ucp_server;
		}

		// These checks catch the empty string only. They call equals on the field itself, so they
		// assume the returned value is not null.
		if (URL_UCP_SERVER.equals("")) {
			URL_UCP_SERVER = URL_MIDS_SERVER;
		}

		if (URL_PUB_SERVER.equals("")) {
			URL_PUB_SERVER = URL_MAKE_SERVER;
		}

		// Runs only after every base is final, because reset() copies them into the derived
		// strings. initUrlCode() then adds the new URLs without removing those built from the
		// earlier bases, so old and new URLs both resolve to codes.
		reset();
	}

	/**
	 * Derives every endpoint field by appending a fixed path to one base, then registers them all
	 * in URL_CODE. The derived strings are copies, so any base change needs another call before
	 * the endpoints follow it. It reads TargetType only for the 101 login variant and the 271
	 * article variant.
	 */
	private static void reset() {

		if (TargetType == 101) {
			// For 101 the SSL base is chosen when non-null and non-empty, with the 16-suffixed
			// paths, and no web login URL is built.
			MI_Login_URL = ((URL_MIDS_SERVER_SSL != null) && (URL_MIDS_SERVER_SSL
					.length() > 0)) ? (URL_MIDS_SERVER_SSL + "/_ids_mobile/login16")
					: (URL_MIDS_SERVER + "/_ids_mobile/login16");
			Serial_Login = ((URL_MIDS_SERVER_SSL != null) && (URL_MIDS_SERVER_SSL
					.length() > 0)) ? (URL_MIDS_SERVER_SSL + "/_ids_mobile/serialNoLogin16")
					: (URL_MIDS_SERVER + "/_ids_mobile/serialNoLogin16");
		} else {
			// Example: with 241 the SSL base is set, so MI_Login_URL is that https base plus
			// /_ids_mobile/login18_9. With 42 it is unset, so the plain MIDS base is used with the
			// same path.
			MI_Login_URL = ((URL_MIDS_SERVER_SSL != null) && (URL_MIDS_SERVER_SSL
					.length() > 0)) ? (URL_MIDS_SERVER_SSL + "/_ids_mobile/login18_9")
					: (URL_MIDS_SERVER + "/_ids_mobile/login18_9");
			MI_LOGIN_URL_WEB = ((URL_MIDS_SERVER_SSL != null) && (URL_MIDS_SERVER_SSL
					.length() > 0)) ? (URL_MIDS_SERVER_SSL + "/_ids_mobile/webLogin20_2")
					: (URL_MIDS_SERVER + "/_ids_mobile/webLogin20_2");
			Serial_Login = ((URL_MIDS_SERVER_SSL != null) && (URL_MIDS_SERVER_SSL
					.length() > 0)) ? (URL_MIDS_SERVER_SSL + "/_ids_mobile/serialNoLogin18_9")
					: (URL_MIDS_SERVER + "/_ids_mobile/serialNoLogin18_9");
		}

		// From here on, MIDS-based endpoints use URL_MIDS_SERVER directly, so the SSL base affects
		// only the three login URLs above.
		SERIAL_VITIATEDEVICE = URL_MIDS_SERVER
				+ "/_ids_mobile/vitiateDeviceSelf19_4";

		Get_Logined_User_URL = URL_MIDS_SERVER
				+ "/_ids_mobile/loginedUser15";

		// Contact search, phone and photo updates and department users go to URL_AB_SERVER.
		// Branches that copy the MIDS base into it send them to the login host.
		RemoteContactSearch = URL_AB_SERVER + "/_ids_mobile/searchUser18";

		Update_User_Phone_URL = URL_AB_SERVER + "/_ids_mobile/updateUser14";

		Update_User_Photo_URL = URL_AB_SERVER + "/_ids_mobile/updateHeadPhoto";

		Get_Dept_User_URL = URL_AB_SERVER + "/_ids_mobile/findOrgUser19";

		// Article reading uses URL_PUB_SERVER while article editing uses URL_MAKE_SERVER. The two
		// are equal in many branches but not all; for 101, for example, they differ by port (80
		// and 82).
		Default_HomePageArticle_URL = URL_PUB_SERVER
				+ "/mobile/getIndexArticle15_1.mo";

		// Update listing, favorites, feedback and navigation endpoints all hang off URL_APP_STORE.
		QUERY_APP_UPDATE_TEST_URL = URL_APP_STORE
				+ "/mobile/updateUserAppList_21.mo";

		Add_MyFavorite_URL = URL_APP_STORE + "/mobile/addMyFavorite.mo";

		Get_MyFavorite_URL = URL_APP_STORE + "/mobile/listMyFavorites.mo";

		Delete_MyFavorite_URL = URL_APP_STORE + "/mobile/cancelFavorite.mo";

		// Favorite detail uses the pub base, unlike the three favorite endpoints above it.
		MyFavorite_Detail_Url = URL_PUB_SERVER
				+ "/mobile/getArticleVisitCount18.mo";

		Site_URL = URL_PUB_SERVER + "/mobile/loadMobileSites.mo";

		Article_Site_URL = URL_PUB_SERVER
				+ "/mobile/getPermitMobileSites.mo";

		ColumnByParentId_URL = URL_PUB_SERVER
				+ "/mobile/loadMobileColumns.mo";

		ArticlesByColumnId_URL = URL_PUB_SERVER
				+ "/mobile/getArticleList17.mo";

		CommentsByArticleId_URL = URL_PUB_SERVER
				+ "/mobile/listArticleComment.mo";

		AppsCommentsByAppId_URL = URL_APP_STORE
				+ "/mobile/getAppComments.mo";

		CreateCommentByArticleId_URL = URL_PUB_SERVER
				+ "/mobile/createArticleComment.mo";

		CreateCommentNoUserByArticleId_URL = URL_PUB_SERVER
				+ "/mobile/createArticleCommentNoUser.mo";

		CreateFeedBack_URL = URL_APP_STORE
				+ "/mobile/createFeedBack.mo";

		// Only 271 gets the 22_3 content path. Keep this switch in step with the two 271 checks
		// below, so that one deployment does not mix path versions.
		if (TargetType == 271)
			GetArticleById_URL = URL_MAKE_SERVER
					+ "/mobile/getArticleContentForEdit22_3.mo";
		else
			GetArticleById_URL = URL_MAKE_SERVER
					+ "/mobile/getArticleContentForEdit.mo";

		GetNavigationRss_URL = URL_APP_STORE
				+ "/mobile/listUserNavigation15.mo";

		GetSysNavigationRss_URL = URL_APP_STORE
				+ "/mobile/listAnonNavigation15.mo";

		AddNavigationRss_URL = URL_APP_STORE
				+ "/mobile/addUserNavigation15.mo";

		DeleteNavigationRss_URL = URL_APP_STORE
				+ "/mobile/delUserNavigation15.mo";

		GetSubFoldersAndArticlessByFolderId_URL = URL_PUB_SERVER
				+ "/mobile/listFolderAndArticles15.mo";

		// Create, save and delete switch together for 271. Every other TargetType, including
		// unmatched ones, gets the unsuffixed paths.
		if (TargetType == 271) {
			CreateArticle_URL = URL_MAKE_SERVER
					+ "/mobile/createArticle22_3.mo";

			UpdateArticle_URL = URL_MAKE_SERVER
					+ "/mobile/saveEditArticle22_3.mo";

			DeleteArticle_URL = URL_MAKE_SERVER
					+ "/mobile/deleteArticle22_3.mo";
		} else {

			CreateArticle_URL = URL_MAKE_SERVER + "/mobile/createArticle.mo";

			UpdateArticle_URL = URL_MAKE_SERVER + "/mobile/saveEditArticle.mo";

			DeleteArticle_URL = URL_MAKE_SERVER + "/mobile/deleteArticle.mo";
		}

		// Friend-group and friend management endpoints all use URL_AB_SERVER.
		AddGroup_URL = URL_AB_SERVER + "/_ids_mobile/createFriendGroup";

		DeleteGroups_URL = URL_AB_SERVER + "/_ids_mobile/deleteFriendGroups";

		DeleteFriend_URL = URL_AB_SERVER + "/_ids_mobile/deleteFriend";

		MoveFriend_URL = URL_AB_SERVER + "/_ids_mobile/moveFriend";

		if (TargetType == 271)
			UpdateArticleState_URL = URL_MAKE_SERVER
					+ "/mobile/finalizeOrPublishArticle22_3.mo";
		else
			UpdateArticleState_URL = URL_MAKE_SERVER
					+ "/mobile/finalizeOrPublishArticle.mo";

		// Each listing endpoint here has an Anonymous counterpart built the same way on
		// URL_APP_STORE.
		Query_Apps_URL = URL_APP_STORE
				+ "/mobile/getAppRankList.mo";

		Query_Apps_Like_URL = URL_APP_STORE
				+ "/mobile/queryApp.mo";

		Query_Index_App_URL = URL_APP_STORE
				+ "/mobile/queryIndexApps.mo";

		Query_Category_ReApp_URL = URL_APP_STORE
				+ "/mobile/queryCategoryApps.mo";

		Query_Apps_Anony_URL = URL_APP_STORE
				+ "/mobile/getAppRankListAnonymous.mo";

		Query_Apps_Like_Anony_URL = URL_APP_STORE
				+ "/mobile/queryAppAnonymous.mo";

		Query_Index_App_Anony_URL = URL_APP_STORE
				+ "/mobile/queryIndexAppsAnonymous.mo";

		Query_Category_ReApp_Anony_URL = URL_APP_STORE
				+ "/mobile/queryCategoryAppsAnonymous.mo";

		Query_App_Category_URL = URL_APP_STORE
				+ "/mobile/getAppCategorys.mo";

		Query_AppDetails_URL = URL_APP_STORE
				+ "/mobile/viewAppDetail.mo";

		Install_App_URL = URL_APP_STORE
				+ "/mobile/installApp19_4.mo";

		// Two update-check endpoints on the same base, one with the 20 suffix (code 051) and one
		// without (code 052).
		CheckForUpdate_App_URL = URL_APP_STORE
				+ "/mobile/checkUpdate20.mo";

		Secret_CheckForUpdate_App_URL = URL_APP_STORE
				+ "/mobile/checkUpdate.mo";

		CommentAndRank_App_URL = URL_APP_STORE
				+ "/mobile/rankAndCommentApp.mo";

		// Same string as QueryRecAndUserSub_URL below, which later takes over this key in
		// URL_CODE.
		Query_Column_Rss_URL = URL_APP_STORE
				+ "/mobile/queryRecSubAndUserSub15.mo";

		Sort_Navigation_Rss_URL = URL_APP_STORE
				+ "/mobile/updateNavigateSort15.mo";

		Get_App_Component_URL = URL_APP_STORE
				+ "/mobile/getAppComponent15.mo";

		Query_Friend_List_URL = URL_AB_SERVER + "/_ids_mobile/findFriendList15";

		Update_Friend_By_Id_URL = URL_AB_SERVER + "/_ids_mobile/updateFriend";

		Check_Friend_By_Id_URL = URL_AB_SERVER + "/_ids_mobile/checkFriend";

		Get_App_Valid_Code = URL_APP_STORE
				+ "/mobile/getAppValidCode20.mo";

		Save_Vistit_Statistic_URL = URL_APP_STORE
				+ "/mobile/saveVisitStatistic.mo";

		Save_User_Mobile_URL = URL_APP_STORE
				+ "/mobile/saveUserMobile.mo";

		// Same string as CancelUserSub_URL below, so only the later code stays in URL_CODE.
		Cancel_UserSubscription_ByColumn = URL_APP_STORE
				+ "/mobile/cancelUserSubscriptionByColumn15.mo";

		Update_Group_Name_URL = URL_AB_SERVER + "/_ids_mobile/updateFriendGroup";

		Move_Friend_From_Blacklist = URL_AB_SERVER
				+ "/_ids_mobile/moveFriendFromBlacklist";

		AdjustFriendGroup_URL = URL_AB_SERVER
				+ "/_ids_mobile/adjustFriendGroup";

		Get_Default_App_URL = URL_APP_STORE
				+ "/mobile/getDefaultInstallApps19_4.mo";
		
		// The two New default-app URLs use a different path family under the app store base,
		// ending in .rst instead of .mo.
		Get_Default_New_App_URL = URL_APP_STORE
        		+ "/_web/_mobile/config/api/mainConfigs.rst";

		Get_Default_App_Anony_URL = URL_APP_STORE
				+ "/mobile/getDefaultInstallAppsAnonymous21_1.mo";
		
		Get_Default_New_App_Anony_URL = URL_APP_STORE
        		+ "/_web/_mobile/config/api/anonymousMainConfigs.rst";

		UpdateSysRssColumns_URL = URL_APP_STORE
				+ "/mobile/synSysSubToUserSub15.mo";

		QueryRecAndUserSub_URL = URL_APP_STORE
				+ "/mobile/queryRecSubAndUserSub15.mo";

		CancelUserSub_URL = URL_APP_STORE
				+ "/mobile/cancelUserSubscriptionByColumn15.mo";

		AddUserSub_URL = URL_APP_STORE
				+ "/mobile/addUserSubscription15.mo";

		// Bases vary within this group: favorite contacts, FetchUser17_5_Url and the
		// user-attribute endpoints use URL_AB_SERVER, while role, recent, organisation, channel
		// and group-send use URL_UCP_SERVER.
		FavoriteContacts_URL = URL_AB_SERVER
				+ "/_ids_mobile/favoriteContactsServlet15";

		RoleDepartment_URL = URL_UCP_SERVER
				+ "/_ids_mobile/roleDepartmentServlet";

		RecentContacts_URL = URL_UCP_SERVER
				+ "/_ids_mobile/recentContactsServlet";

		FetchOrg17_5_Url = URL_UCP_SERVER
				+ "/_ids_mobile/fetchOrgServlet17_5";

		FetchUser17_5_Url = URL_AB_SERVER
				+ "/_ids_mobile/fetchUserServlet17_5";

		FetchPerChannel_URL = URL_UCP_SERVER
				+ "/_ids_mobile/perChannelServlet";

		// GroupSend_URL and QueryGroupMessage_URL differ only by the 21_4 suffix on the same
		// servlet path.
		GroupSend_URL = URL_UCP_SERVER
				+ "/_ids_mobile/groupSendServlet21_4";

		QueryGroupMessage_URL = URL_UCP_SERVER
				+ "/_ids_mobile/groupSendServlet";

		QueryOrgUser_URL = URL_AB_SERVER + "/_ids_mobile/queryUserServlet";

		UpdateUserAttribute_URL = URL_AB_SERVER
				+ "/_ids_mobile/updateUserAttribute15";

		FindUserAttributeAuth_URL = URL_AB_SERVER
				+ "/_ids_mobile/findUserAttributeAuth15";

		FindUserAttribute_URL = URL_AB_SERVER
				+ "/_ids_mobile/findUserAttribute14";

		ShowUserAttribute_URL = URL_AB_SERVER
				+ "/_ids_mobile/getUserPublicAttribute15";

		// Uses a /_web/ids path instead of /_ids_mobile, and so does EditShtvuUserAttribute_URL
		// near the end.
		FindShtvuUserAttribute_URL = URL_AB_SERVER + "/_web/ids/PersonalDetailsServlet";

		AddUserRemark_URL = URL_AB_SERVER + "/_ids_mobile/addUserRemark";

		SaveErrorLog_URL = URL_APP_STORE + "/mobile/saveErrorLog.mo";

		CheckBlack_URL = URL_AB_SERVER + "/_ids_mobile/checkBlackList";

		AddUserSelfDefinAttribute_URL = URL_AB_SERVER
				+ "/_ids_mobile/addUserAttributeAuth15";

		DeleteSelfDefinAttributeType_URL = URL_AB_SERVER
				+ "/_ids_mobile/delUserAttributeAuth15";

		DeleteUserSelfDefinAttribute_URL = URL_AB_SERVER
				+ "/_ids_mobile/delUserAttribute15";

		// Device listing and removal use the plain MIDS base even when an SSL base is set.
		QueryUserDevice_URL = URL_MIDS_SERVER
				+ "/_ids_mobile/findAllDeviceInfo19_4";

		DeleteUserDevice_URL = URL_MIDS_SERVER
				+ "/_ids_mobile/vitiateDevice18_9";

		ShowNormalHeader_Url = URL_AB_SERVER
				+ "/_ids_mobile/showNormalHeader15";

		ShowHeaderIcon_Url = URL_AB_SERVER + "/_ids_mobile/showHeaderIcon15";

		Open_App_Method_Url = URL_APP_STORE + "/mobile/openApp20.mo";

		Submit_Error_Log_Url = URL_APP_STORE
				+ "/mobile/saveMobileErrorLog.mo";

		Submit_Error_Log_Anony_Url = URL_APP_STORE
				+ "/mobile/saveErrorLogByAnonymous.mo";

		Get_Error_Log_ValidCode_Url = URL_APP_STORE
				+ "/mobile/errorLogValidCode.mo";

		Query_New_Apps = URL_APP_STORE
				+ "/mobile/getPublishedNewAppVersions.mo";

		Query_SubColumn_Article = URL_PUB_SERVER
				+ "/mobile/getSubColumnArticleList19.mo";

		// Fixed absolute addresses, identical for every TargetType and not changed by init().
		Get_Wifi_Recharge = "http://mapp.school10.example/wifi/service/recharge";
		Get_Wifi_Acct = "http://mapp.school10.example/wifi/service/acct";
		Get_Wifi_Bill = "http://mapp.school10.example/wifi/service/bill";
		Wifi_Login = "http://p.school10.example/portal_io/app/login";
		Wifi_Logout = "http://p.school10.example/portal_io/app/logout";
		Wifi_State = "http://p.school10.example/portal_io/app/getinfo";

		// Derived from URL_APP_STORE, so it moves with init() while the wifi URLs above do not.
		WIFI_SIGNATURE = URL_APP_STORE + "/mobile/getWifiValidCode.mo";

		// Message, session and file endpoints use the HTTP IM base, not the XMPP host and port.
		QUERY_MSG_LIST_URL = URL_IM_SERVER + "/im/queryMyMessages";

		QUERY_SESSION_LIST_URL = URL_IM_SERVER + "/im/queryMySessionMessages";

		DELETE_MSG_URL = URL_IM_SERVER + "/im/deleteMyMessage";

		DELETE_SESSION_URL = URL_IM_SERVER + "/im/deleteMyMsgSession";

		SET_SESSION_READ_URL = URL_IM_SERVER + "/im/setMyMsgAllRead";

		MSG_FILE_UPLOAD_URL = URL_IM_SERVER + "/im/resUpload";

		MSG_CHECK_FILE_URL = URL_IM_SERVER + "/im/resIsExists";

		MSG_FILE_SECOND_UPLOAD_URL = URL_IM_SERVER + "/im/resQuickUpload";

		GET_RESOURCE_URL = URL_IM_SERVER + "/im/getResource";

		GET_RESOURCE_THUMB_URL = URL_IM_SERVER + "/im/getResourceThumb";

		GET_MESSAGE_BOX_URL = URL_IM_SERVER + "/im/getMessageBox";

		QUERY_DOCUMENT_LIST_URL = URL_IM_SERVER + "/im/queryMyDocs";

		// Group notice, album, member and configuration endpoints share the /im/group prefix on
		// the same IM base.
		GROUP_CREATE_NOTICE_URL = URL_IM_SERVER + "/im/group/createNotice";

		GROUP_QUERY_NOTICE_LIST_URL = URL_IM_SERVER + "/im/group/getNotices";

		GROUP_QUERY_NOTICE_DETAIL_URL = URL_IM_SERVER
				+ "/im/group/getNoticeDetail";

		GROUP_DELETE_NOTICE_URL = URL_IM_SERVER + "/im/group/deleteNotice";

		GROUP_QUERY_NOTICE_READER_STATUS_URL = URL_IM_SERVER
				+ "/im/group/getNoticeReaderStatus";

		GROUP_WARN_UNREADERS_URL = URL_IM_SERVER
				+ "/im/group/sendUnReaderNotice";

		GROUP_QUERY_FILE_LIST_URL = URL_IM_SERVER + "/im/group/queryFiles";

		GROUP_CREATE_ALBUM_URL = URL_IM_SERVER + "/im/group/createAlbum";

		GROUP_QUERY_ALBUM_URL = URL_IM_SERVER + "/im/group/queryAlbum";

		GROUP_DELETE_ALBUM_URL = URL_IM_SERVER + "/im/group/deleteAlbum";

		GROUP_EDIT_ALBUM_URL = URL_IM_SERVER + "/im/group/updateAlbum";

		GROUP_CREATE_ALBUM_PHOTO_URL = URL_IM_SERVER
				+ "/im/group/createAlbumPhoto";

		GROUP_QUERY_ALBUM_PHOTO_URL = URL_IM_SERVER
				+ "/im/group/queryAlbumPhotos";

		GROUP_DELETE_ALBUM_PHOTO_URL = URL_IM_SERVER
				+ "/im/group/deleteAlbumPhoto";

		GROUP_QUERY_LIST_URL = URL_IM_SERVER + "/im/group/queryMyGroups";

		GROUP_UPDATE_ICON_URL = URL_IM_SERVER + "/im/group/updateIcon";

		GROUP_QUERY_MEMBER_URL = URL_IM_SERVER + "/im/group/queryMembers";

		GROUP_SET_ADMINISTRATOR_URL = URL_IM_SERVER
				+ "/im/group/setAdministrator";

		GROUP_UPDATE_MSG_CONFIG = URL_IM_SERVER + "/im/group/updateUserConfig";

		GROUP_GET_MSG_CONFIG = URL_IM_SERVER + "/im/group/getUserConfig";

		// Built on URL_APP_STORE even though the neighbouring group fields use the IM base.
		PERSON_QRCODE_CONTENT = URL_APP_STORE + "/_web/mobile/openApp.html";

		GROUP_QUERY_NEW_MARK = URL_IM_SERVER + "/im/group/hasNewMark";

		SET_USER_DISTURB_CONFIG = URL_IM_SERVER + "/im/setUserDisturbConfig";

		GET_USER_DISTURB_CONFIG = URL_IM_SERVER + "/im/getUserDisturbConfig";

		// The three setters that follow and this getter carry the 21_1 suffix; the disturb-config
		// pair above has none.
		GET_MSG_CONFIG = URL_IM_SERVER + "/im/getMsgConfig21_1";

		SET_ONLY_RECEIVE_FRIEND_MSG_URL = URL_IM_SERVER
				+ "/im/setOnlyReceiveFriendMsg21_1";

		SET_IS_RECEIVE_PUSH_MSG_URL = URL_IM_SERVER
				+ "/im/setIsReceivePushMsg21_1";

		SET_PUSH_IS_VOICE_ALERT_URL = URL_IM_SERVER
				+ "/im/setPushIsVoiceAlert21_1";

		GET_EMAIL_WARN_URL = URL_APP_STORE + "/mobile/getEmailWarn21_1.mo";

		SAVE_EMAIL_WARN_URL = URL_APP_STORE + "/mobile/saveEmailWarn.mo";

		LOAD_USER_URL = URL_AB_SERVER + "/_ids_mobile/findUserInfo";

		APP_HELP_URL = URL_APP_STORE
				+ "/mobile/getHelpUrlForApk.mo";

		MSG_CHECK_FILE_LIMIT_URL = URL_IM_SERVER + "/im/checkLimitAndSpace";

		MONITOR_MESSAGE_LINK_URL = URL_IM_SERVER + "/im/monitor/messageLink";
		// Help, about, share, activity and mall endpoints all hang off URL_APP_STORE.
		APP_ABOUT_US_URL = URL_APP_STORE + "/mobile/getAboutUsUrlForApk.mo";

		APP_SHARE_URL = URL_APP_STORE
				+ "/mobile/getShareAppUrlForApk.mo";

		PUSH_FEEDBACK_URL = URL_IM_SERVER + "/im/feedbackMsg";

		MAIN_ACTIVITY_URL = URL_APP_STORE
				+ "/mobile/getActivityUrlForApk.mo";

		MAIN_SHOP_URL = URL_APP_STORE
				+ "/mobile/getMallUrlForApk.mo";

		// The push key registration goes to URL_UCP_SERVER, unlike the push feedback URL, which
		// uses the IM base.
		REG_APNSKEY_URL = URL_UCP_SERVER
				+ "/_ids_mobile/regApnsKey21";

		SEARCH_ARTICLE_URL = URL_APP_STORE
				+ "/mobile/searchArticle.mo";

		// Built on the plain MIDS base, like the password endpoints below, not on the SSL base.
		ACCREDIT_APP_URL = URL_MIDS_SERVER
				+ "/_ids_mobile/authLogin23_6";

		EditShtvuUserAttribute_URL = URL_AB_SERVER + "/_web/ids/InformationEditServlet";

		//找回密码
		FindBackPwd_URL = URL_UCP_SERVER + "/_web/out/passwordLostAndFound.jsp?_p=YXM9MTAwMDAwMCZwPTEmbT1OJg__";

		// Fixed absolute address, unaffected by TargetType or init().
		Shtvu_AdressList_URL = "http://lapp.school19.example/_web/_lightapp/addresslist/mobile/index.html";



		// Like the component list pair below, derived from URL_APP_STORE.
		Suda_Recommend_Rank_URL = URL_APP_STORE + "/mobile/queryRecommendAndHotApps.mo";


		//获取自定制应用的接口

		Component_App_URL = URL_APP_STORE + "/mobile/queryHasComponentsAppList.mo";

		Component_App_AnonymousApp_URL = URL_APP_STORE + "/mobile/queryHasComponentsAnonymousAppList.mo";

		//密码相关接口
		Suda_Forget_Psw_URL = URL_MIDS_SERVER + "/_ids_mobile/forgotPasswordServlet";
		// Password change and SMS endpoints differ only by servlet name on the plain MIDS base;
		// the two SMS paths differ by a trailing 1.
		Suda_Change_Psw_URL = URL_MIDS_SERVER + "/_ids_mobile/updatePasswordServlet";
		Suda_Send_ValidateCode_User_URL = URL_MIDS_SERVER + "/_ids_mobile/sendSmsServlet";
		Suda_Send_ValidateCode_URL = URL_MIDS_SERVER + "/_ids_mobile/sendSmsServlet1";
		Suda_BindOrCancel_User_Phone_URL =URL_MIDS_SERVER + "/_ids_mobile/cancelorBindPhoneServlet";
		//密码恢复链接
		Zyful_Forget_Password_Url = "http://ids.school30.example/_web/_customizes/custom/initPasswordRecoveryApply.do";

		//查询电话绑定情况

		Suda_Find_Phone_Bind_State = URL_MIDS_SERVER + "/_ids_mobile/findPhoneBindState";

		// This and the sign-in URL are fixed absolute addresses, unaffected by the bases.
		Suda_Get_Integral =  "http://mapp.school09.example/_web/_customizes/points/api/getUserPoints.rst";

		Suda_Sign_In =  "http://mapp.school09.example/_web/_customizes/points/api/insertPointsRecord.rst";


		// Runs last, so every field above already holds its new value. A field assigned after this
		// call would be registered with its previous value, or as the null key.
		initUrlCode();
	}

	/**
	 * Registers each endpoint string in URL_CODE under a three-digit code. Keys are the full URL
	 * strings, so a lookup needs exactly the string reset() produced. HashMap.put replaces the
	 * value for an equal key, so when two fields hold the same URL only the later code stays, and
	 * a null field becomes the null key.
	 */
	private static void initUrlCode() {
		// The key is the four-letter text NULL, not a null reference, so it does not collide with
		// null fields.
		URL_CODE.put("NULL", "000");
		// This field is not rebuilt by reset(), so every later call puts the same key and code
		// again.
		URL_CODE.put(URL_APP_INITCONFIG, "001");
		URL_CODE.put(MI_Login_URL, "002");
		URL_CODE.put(Serial_Login, "003");
		// For TargetType 101 this field is null, so 004 is stored under the null key, which
		// HashMap accepts.
		URL_CODE.put(MI_LOGIN_URL_WEB, "004");
		URL_CODE.put(SERIAL_VITIATEDEVICE, "005");
		URL_CODE.put(Get_Logined_User_URL, "006");
		URL_CODE.put(RemoteContactSearch, "007");
		URL_CODE.put(Update_User_Phone_URL, "008");
		URL_CODE.put(Update_User_Photo_URL, "009");
		URL_CODE.put(Get_Dept_User_URL, "010");
		URL_CODE.put(Default_HomePageArticle_URL, "011");
		URL_CODE.put(QUERY_APP_UPDATE_TEST_URL, "012");
		URL_CODE.put(Add_MyFavorite_URL, "013");
		URL_CODE.put(Get_MyFavorite_URL, "014");
		URL_CODE.put(Delete_MyFavorite_URL, "015");
		URL_CODE.put(MyFavorite_Detail_Url, "016");
		URL_CODE.put(Site_URL, "017");
		URL_CODE.put(Article_Site_URL, "018");
		URL_CODE.put(ColumnByParentId_URL, "019");
		URL_CODE.put(ArticlesByColumnId_URL, "020");
		URL_CODE.put(CommentsByArticleId_URL, "021");
		URL_CODE.put(AppsCommentsByAppId_URL, "022");
		URL_CODE.put(CreateCommentByArticleId_URL, "023");
		URL_CODE.put(CreateCommentNoUserByArticleId_URL, "024");
		URL_CODE.put(CreateFeedBack_URL, "025");
		// GetArticleById_URL and the create, update, delete and state URLs below carry the 22_3
		// path for 271 but keep the same codes (026 and 032 to 034, 039).
		URL_CODE.put(GetArticleById_URL, "026");
		URL_CODE.put(GetNavigationRss_URL, "027");
		URL_CODE.put(GetSysNavigationRss_URL, "028");
		URL_CODE.put(AddNavigationRss_URL, "029");
		URL_CODE.put(DeleteNavigationRss_URL, "030");
		URL_CODE.put(GetSubFoldersAndArticlessByFolderId_URL, "031");
		URL_CODE.put(CreateArticle_URL, "032");
		URL_CODE.put(UpdateArticle_URL, "033");
		URL_CODE.put(DeleteArticle_URL, "034");
		URL_CODE.put(AddGroup_URL, "035");
		URL_CODE.put(DeleteGroups_URL, "036");
		URL_CODE.put(DeleteFriend_URL, "037");
		URL_CODE.put(MoveFriend_URL, "038");
		URL_CODE.put(UpdateArticleState_URL, "039");
		URL_CODE.put(Query_Apps_URL, "040");
		URL_CODE.put(Query_Apps_Like_URL, "041");
		URL_CODE.put(Query_Index_App_URL, "042");
		URL_CODE.put(Query_Category_ReApp_URL, "043");
		URL_CODE.put(Query_Apps_Anony_URL, "044");
		URL_CODE.put(Query_Apps_Like_Anony_URL, "045");
		URL_CODE.put(Query_Index_App_Anony_URL, "046");
		URL_CODE.put(Query_Category_ReApp_Anony_URL, "047");
		URL_CODE.put(Query_App_Category_URL, "048");
		URL_CODE.put(Query_AppDetails_URL, "049");
		URL_CODE.put(Install_App_URL, "050");
		URL_CODE.put(CheckForUpdate_App_URL, "051");
		URL_CODE.put(Secret_CheckForUpdate_App_URL, "052");
		URL_CODE.put(CommentAndRank_App_URL, "053");
		// Later replaced by 070, because QueryRecAndUserSub_URL holds the same string.
		URL_CODE.put(Query_Column_Rss_URL, "054");
		URL_CODE.put(Sort_Navigation_Rss_URL, "055");
		URL_CODE.put(Get_App_Component_URL, "056");
		URL_CODE.put(Query_Friend_List_URL, "057");
		URL_CODE.put(Update_Friend_By_Id_URL, "058");
		URL_CODE.put(Check_Friend_By_Id_URL, "059");
		URL_CODE.put(Get_App_Valid_Code, "060");
		URL_CODE.put(Save_Vistit_Statistic_URL, "061");
		URL_CODE.put(Save_User_Mobile_URL, "062");
		// Later replaced by 071, because CancelUserSub_URL holds the same string.
		URL_CODE.put(Cancel_UserSubscription_ByColumn, "063");
		URL_CODE.put(Update_Group_Name_URL, "064");
		URL_CODE.put(Move_Friend_From_Blacklist, "065");
		URL_CODE.put(AdjustFriendGroup_URL, "066");
		URL_CODE.put(Get_Default_App_URL, "067");
		URL_CODE.put(Get_Default_App_Anony_URL, "068");
		URL_CODE.put(UpdateSysRssColumns_URL, "069");
		// Overwrites the 054 entry for this string.
		URL_CODE.put(QueryRecAndUserSub_URL, "070");
		// Overwrites the 063 entry for this string.
		URL_CODE.put(CancelUserSub_URL, "071");
		URL_CODE.put(AddUserSub_URL, "072");
		URL_CODE.put(FavoriteContacts_URL, "073");
		URL_CODE.put(RoleDepartment_URL, "074");
		URL_CODE.put(RecentContacts_URL, "075");
		URL_CODE.put(FetchOrg17_5_Url, "076");
		URL_CODE.put(FetchUser17_5_Url, "077");
		URL_CODE.put(FetchPerChannel_URL, "078");
		URL_CODE.put(GroupSend_URL, "079");
		URL_CODE.put(QueryGroupMessage_URL, "080");
		URL_CODE.put(QueryOrgUser_URL, "081");
		URL_CODE.put(UpdateUserAttribute_URL, "082");
		URL_CODE.put(FindUserAttributeAuth_URL, "083");
		URL_CODE.put(FindUserAttribute_URL, "084");
		URL_CODE.put(ShowUserAttribute_URL, "085");
		// Code 086 is not assigned; the numbers rise but are not contiguous.
		URL_CODE.put(AddUserRemark_URL, "087");
		URL_CODE.put(SaveErrorLog_URL, "088");
		URL_CODE.put(CheckBlack_URL, "089");
		URL_CODE.put(AddUserSelfDefinAttribute_URL, "090");
		URL_CODE.put(DeleteSelfDefinAttributeType_URL, "091");
		URL_CODE.put(DeleteUserSelfDefinAttribute_URL, "092");
		URL_CODE.put(QueryUserDevice_URL, "093");
		URL_CODE.put(DeleteUserDevice_URL, "094");
		URL_CODE.put(ShowNormalHeader_Url, "095");
		URL_CODE.put(ShowHeaderIcon_Url, "096");
		URL_CODE.put(Open_App_Method_Url, "097");
		URL_CODE.put(Submit_Error_Log_Url, "098");
		URL_CODE.put(Submit_Error_Log_Anony_Url, "099");
		URL_CODE.put(Get_Error_Log_ValidCode_Url, "100");
		URL_CODE.put(Query_New_Apps, "101");
		URL_CODE.put(Query_SubColumn_Article, "102");
		// These six wifi keys are the same after every reset(), so repeated calls only rewrite
		// identical entries.
		URL_CODE.put(Get_Wifi_Recharge, "103");
		URL_CODE.put(Get_Wifi_Acct, "104");
		URL_CODE.put(Get_Wifi_Bill, "105");
		URL_CODE.put(Wifi_Login, "106");
		URL_CODE.put(Wifi_Logout, "107");
		URL_CODE.put(Wifi_State, "108");
		URL_CODE.put(WIFI_SIGNATURE, "109");
		URL_CODE.put(QUERY_MSG_LIST_URL, "110");
		URL_CODE.put(QUERY_SESSION_LIST_URL, "111");
		URL_CODE.put(DELETE_MSG_URL, "112");
		URL_CODE.put(DELETE_SESSION_URL, "113");
		URL_CODE.put(SET_SESSION_READ_URL, "114");
		URL_CODE.put(MSG_FILE_UPLOAD_URL, "115");
		URL_CODE.put(MSG_CHECK_FILE_URL, "116");
		URL_CODE.put(MSG_FILE_SECOND_UPLOAD_URL, "117");
		URL_CODE.put(GET_RESOURCE_URL, "118");
		URL_CODE.put(GET_RESOURCE_THUMB_URL, "119");
		URL_CODE.put(GET_MESSAGE_BOX_URL, "120");
		URL_CODE.put(QUERY_DOCUMENT_LIST_URL, "121");
		URL_CODE.put(GROUP_CREATE_NOTICE_URL, "122");
		URL_CODE.put(GROUP_QUERY_NOTICE_LIST_URL, "123");
		URL_CODE.put(GROUP_QUERY_NOTICE_DETAIL_URL, "124");
		URL_CODE.put(GROUP_DELETE_NOTICE_URL, "125");
		URL_CODE.put(GROUP_QUERY_NOTICE_READER_STATUS_URL, "126");
		URL_CODE.put(GROUP_WARN_UNREADERS_URL, "127");
		URL_CODE.put(GROUP_QUERY_FILE_LIST_URL, "128");
		URL_CODE.put(GROUP_CREATE_ALBUM_URL, "129");
		URL_CODE.put(GROUP_QUERY_ALBUM_URL, "130");
		URL_CODE.put(GROUP_DELETE_ALBUM_URL, "131");
		URL_CODE.put(GROUP_EDIT_ALBUM_URL, "132");
		URL_CODE.put(GROUP_CREATE_ALBUM_PHOTO_URL, "133");
		URL_CODE.put(GROUP_QUERY_ALBUM_PHOTO_URL, "134");
		URL_CODE.put(GROUP_DELETE_ALBUM_PHOTO_URL, "135");
		URL_CODE.put(GROUP_QUERY_LIST_URL, "136");
		URL_CODE.put(GROUP_UPDATE_ICON_URL, "137");
		URL_CODE.put(GROUP_QUERY_MEMBER_URL, "138");
		URL_CODE.put(GROUP_SET_ADMINISTRATOR_URL, "139");
		URL_CODE.put(GROUP_UPDATE_MSG_CONFIG, "140");
		URL_CODE.put(GROUP_GET_MSG_CONFIG, "141");
		URL_CODE.put(PERSON_QRCODE_CONTENT, "142");
		URL_CODE.put(GROUP_QUERY_NEW_MARK, "143");
		URL_CODE.put(SET_USER_DISTURB_CONFIG, "144");
		URL_CODE.put(GET_USER_DISTURB_CONFIG, "145");
		URL_CODE.put(GET_MSG_CONFIG, "146");
		URL_CODE.put(SET_ONLY_RECEIVE_FRIEND_MSG_URL, "147");
		URL_CODE.put(SET_IS_RECEIVE_PUSH_MSG_URL, "148");
		URL_CODE.put(SET_PUSH_IS_VOICE_ALERT_URL, "149");
		URL_CODE.put(GET_EMAIL_WARN_URL, "150");
		URL_CODE.put(SAVE_EMAIL_WARN_URL, "151");
		URL_CODE.put(LOAD_USER_URL, "152");
		URL_CODE.put(APP_HELP_URL, "153");
		URL_CODE.put(MSG_CHECK_FILE_LIMIT_URL, "154");
		URL_CODE.put(MONITOR_MESSAGE_LINK_URL, "155");
		URL_CODE.put(APP_ABOUT_US_URL, "156");
		URL_CODE.put(APP_SHARE_URL, "157");
		// Codes 158 to 161 and 163 are not assigned here.
		URL_CODE.put(REG_APNSKEY_URL, "162");
		URL_CODE.put(PUSH_FEEDBACK_URL, "164");
		URL_CODE.put(MAIN_ACTIVITY_URL, "165");
		URL_CODE.put(MAIN_SHOP_URL, "166");
		URL_CODE.put(SEARCH_ARTICLE_URL, "167");
		URL_CODE.put(ACCREDIT_APP_URL, "168");
		URL_CODE.put(FindShtvuUserAttribute_URL, "169");
		URL_CODE.put(EditShtvuUserAttribute_URL, "170");
		// FindBackPwd_URL is built on URL_UCP_SERVER, so after init() both the old and the new
		// form map to 171.
		URL_CODE.put(FindBackPwd_URL,"171");
		URL_CODE.put(Shtvu_AdressList_URL,"172");
		URL_CODE.put(Suda_Recommend_Rank_URL,"173");
		URL_CODE.put(Component_App_URL,"174");
		URL_CODE.put(Component_App_AnonymousApp_URL,"175");
		URL_CODE.put(Suda_Forget_Psw_URL,"176");
		URL_CODE.put(Suda_Change_Psw_URL,"177");
		URL_CODE.put(Suda_Send_ValidateCode_User_URL,"178");
		URL_CODE.put(Suda_Send_ValidateCode_URL,"179");
		URL_CODE.put(Zyful_Forget_Password_Url,"180");
		URL_CODE.put(Suda_Find_Phone_Bind_State, "181");
		URL_CODE.put(Suda_Get_Integral, "182");
		URL_CODE.put(Suda_Sign_In, "183");

		// Registered after 183, in the same way as the other endpoints, and added to the map on
		// every reset().
		URL_CODE.put(Get_Default_New_App_URL, "184");
		URL_CODE.put(Get_Default_New_App_Anony_URL, "185");
	}
}
