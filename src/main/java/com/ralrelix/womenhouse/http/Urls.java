/*
 * Holds the server addresses the app calls as string constants: an API base built from a scheme
 * and a host, with each endpoint's relative path appended to it, plus a separate web-page base and
 * hash-route fragments for embedded pages. Scheme and host are read from system properties, with
 * built-in defaults, when the class is first initialised, and every API constant is composed from
 * them at that moment. Nothing here builds queries or sends requests; callers append parameters
 * themselves, such as the id that URL_ZCFG expects.
 */
package com.ralrelix.womenhouse.http;

import java.io.File;

/**
 * Only static final String fields. They initialise top to bottom, so each base must stay declared
 * above the constants that concatenate it, or the forward reference stops compiling.
 */
public class Urls {

    /**
     * System.getProperty returns the second argument when the property is unset, so the scheme is
     * https unless womenhouse.http is set before this class is first used. Any replacement value
     * must include the colon and both slashes.
     */
    public static final String HTTP = System.getProperty("womenhouse.http", "https://"); //https://
    /**
     * Read once at class initialisation, like HTTP. Because the result is not a compile-time
     * constant, changing the property later leaves every URL below unchanged, and other classes
     * read the field here instead of an inlined copy.
     */
    public static final String HOST = System.getProperty("womenhouse.host", "api.portal.example");
    /**
     * Used between host and path only in URL_API_HOST, which is why the endpoint paths below carry
     * no leading slash.
     */
    public static final String URL_SPLITTER = "/";
    public static final String URL_API_HOST = HTTP + HOST + URL_SPLITTER;

    // H5地址和跳转
    public static final String HTTP_WEB_START = "http://www.portal.example/";
    /**
     * Ends in 'id=', so callers append the record id; for id 7 the result is the fixed web base,
     * then 'wohomeweb/LawsDetail.html?id=', then '7'. This base ignores both system properties.
     */
    public static final String URL_ZCFG = HTTP_WEB_START + "wohomeweb/LawsDetail.html?id=";
    /**
     * A complete page address with no parameter to append, built on the same fixed web base as
     * URL_ZCFG.
     */
    public static final String URL_ZJFL = HTTP_WEB_START + "wohomeweb/wfmenpage.html";
    /**
     * Unlike HTTP_WEB_START, this follows the scheme and host properties. It joins host and path
     * with a literal slash rather than URL_SPLITTER, and it has no trailing slash.
     */
    public static final String HOST_WEB = HTTP + HOST + "/wfmobile/new";
    /**
     * The three in-app route values start with '#/', so when appended to a page address they land
     * in the fragment, not in the path sent to the server.
     */
    public static final String WEB_URL_PROJECT_DETAIL_SIGNUP = "#/app_apply";//报名确认
    public static final String WEB_URL_PROJECT_DETAIL_VOTE = "#/app_vote";//投票页面
    public static final String WEB_URL_PROJECT_DETAIL_COLLECT = "#/app_collect";// 提交作品页面

    /**
     * Share variants of the three routes above, under a 'qnz_activity' prefix, with
     * activity_apply, activity_vote and activity_collect in place of app_apply, app_vote and
     * app_collect; each pairs with the in-app route that has the same comment.
     */
    public static final String WEB_SHARE_URL_PROJECT_DETAIL_SIGNUP = "#/qnz_activity/activity_apply";//报名确认
    public static final String WEB_SHARE_URL_PROJECT_DETAIL_VOTE = "#/qnz_activity/activity_vote";//投票页面
    public static final String WEB_SHARE_URL_PROJECT_DETAIL_COLLECT = "#/qnz_activity/activity_collect";// 提交作品页面



    /* 通用接口 *****************************************************************/

    public static final String GET_VERSION_CODE = URL_API_HOST + "signup/getAppVersion"; // 检查更新
    /**
     * Same API base and 'signup/' prefix as the version check above it.
     */
    public static final String APK_DOWNLOAD_URL = URL_API_HOST + "signup/appDownload";
    /**
     * Ends in '.json', so it is a file path under the API base rather than an endpoint name like
     * its neighbours.
     */
    public static final String GET_CONVERNIENT_URL = URL_API_HOST + "wohomeweb/js/convernateUrl.json";
    /**
     * 查询/更新评论记录状态
     */
    public static final String VALIDARE_RECORD_STATE =  URL_API_HOST +"comment/validateRecordState";
    /**
     * Paired with VALIDARE_RECORD_STATE above; both sit under 'comment/', one validating a record
     * state and one updating it.
     */
    public static final String CHANGE_RECORD_STATE =  URL_API_HOST+"comment/updateRecordState";

    /**
     * 获取组织机构归属
     */
    public static final String MEM_ORG_LST_BELONG = URL_API_HOST + "getOrgList"; // 获取组织机构列表



    /*  登录注册修改密码 *****************************************************************/

    /**
     * 注册接口
     */
    public static final String MEM_REGISTER = URL_API_HOST + "signup/memsignup";

    /**
     * 志愿者登陆,会员登陆
     */
    public static final String LOGIN_MEMBER = URL_API_HOST + "loginwfmber/loginvalidation/wfMember";

    /**
     * 工作人员登陆
     */
    public static final String LOGIN__WORKER = URL_API_HOST + "loginwfmber/loginvalidation/sysUser";

    /**
     * 登陆日志
     */
    public static final String LOGIN_LOG = URL_API_HOST + "signup/addAppLoginLog";

    /**
     * 忘记密码
     */
    public static final String MEM_FINDBACK_PWD = URL_API_HOST + "signup/retrievePassword";//找回密码


    /* 会员个人信息 *****************************************************************/

    /**
     * 获取用户信息
     */
    public static final String GET_MEM_INFOS = URL_API_HOST + "signup/getMemInfo";//获取用户信息

    /**
     * 更新用户信息
     */
    public static final String MODIFY_MEM_INFOS = URL_API_HOST + "signup/updateMemberInfo";

    /**
     * 更新用户密码(修改密码)
     */
    public static final String MODIFY_MEM_PWD = URL_API_HOST + "signup/updatePassword";


    /**
     * 头像上传
     */
    public static final String UPLOAD_MEM_HEADPIC = URL_API_HOST + "signup/uploadPic";

    /**
     * 发送短信验证码
     */
    public static final String SEND_MESSAGE_AUTHENTICATION = URL_API_HOST + "signup/sendSms";

    /**
     * 验证短信验证码
     */
    public static final String VALIDATE_MESSAGE_AUTHENTICATION = URL_API_HOST + "signup/validateSmsCode";


    /* 项目促进功能  ***************************************************************** */

    /**
     * 首页标识获取
     */
    public static final String GET_TAG_INFOS = URL_API_HOST + "message/getInfoCategory";

    /**
     * 首页资讯信息的广播
     */
    public static final String GET_MESSAGE_INFORMATION = URL_API_HOST + "message/getMessagePage";

    /**
     * 首页资讯信息详情
     */
    public static final String GET_MESSAGE_INFORMATION_DETAILS = URL_API_HOST + "message/getMessageDetailsJson";

    /**
     * 获取项目简介，动态资料
     * （ProjectFunctionIntroductionNoticeFileActivity）
     */
    public static final String GET_FUNCTION_INTRO_NOTICE_FILE = URL_API_HOST + "projectApp/getProjectdetail";

    /**
     * 查询功能中关于机构的项目
     */
    public static final String GET_STYLE_FUNCTION = URL_API_HOST + "projectApp/getStyleByProjectId";

    /**
     * 获取项目日监页首页数据
     * （APP首页功能-单个功能-动态）
     */
    public static final String GET_MESSAGE_FUNCTION = URL_API_HOST + "projectApp/getProjectFirst";
    /**
     * 获取项目日监页第二页数据
     * （APP首页功能-单个功能-动态）
     */
    public static final String GET_MESSAGE_FUNCTION_SECOND = URL_API_HOST + "projectApp/getProjectDairyPage";

    /**
     * 通过功能ID获取功能集合
     * （APP首页功能-单个功能-集合/单表形式）
     */
    public static final String GET_ATLAS_LIST_BY_PROJECT_ID = URL_API_HOST + "projectApp/pageAlbum";

    /**
     * 根据日监集合ID获取图片集合
     * （APP首页功能-单个功能-集合/单表形式）
     */
    public static final String GET_PICTURES_LIST_BY_ATLAS_ID = URL_API_HOST + "projectApp/getPagePhotoAlbum";

    /**
     * 根据日监ID获取明细
     * （APP首页资讯/通知）
     */
    public static final String GET_MESSAGE_FUNCTION_THIRD = URL_API_HOST + "projectApp/getDairyDetails";

    /**
     * 查询当前登录用户是否已经参加某一个活动
     */
    public static final String IS_JOINED_EVENT = URL_API_HOST + "project/validateEcroll";
    /**
     * 提交作品、参加活动
     */
    public static final String JOIN_EVENT_REGISTRATION = URL_API_HOST + "project/enroll";

    /**
     * 划重点标题/自定义标题
     */
    public static final String GET_FUNCTION_HIGHLIGHT_SORT = URL_API_HOST + "projectApp/getMomentCategoryList";
    /**
     * 获取会员机构详情
     * （会员详情中点击机构跳转到机构详情需要用到此接口。）
     */
    public static final String GET_WOMEN_DETAIL = URL_API_HOST + "getOrgDetail";



    /* 素材包功能  ***************************************************************** */

    /**
     * 获取素材包标签列表
     */
    public static final String GET_TAG_MATERIAL = URL_API_HOST + "datacenter/getDatacentertypelist";

    /**
     * 获取不同素材包标签下的列表
     */
    public static final String GET_MATERIAL_CENTER_LIST = URL_API_HOST + "datacenter/getDatacenterlist";

    /**
     * 根据素材包id获取详情
     */
    public static final String GET_MATERIAL_DETAIL = URL_API_HOST + "datacenter/getDatacenterDetailsJson";


    /* 评论Service  *****************************************************************/
    /**
     * 查询用户对某项文章或者历史的收藏或点赞
     */
    public static final String COMMENT_ZAN_COLLECT = URL_API_HOST + "comment/getCommentInfoByNo";

    /**
     * 收藏查询
     */
    public static final String CENTER_COLLECT = URL_API_HOST + "comment/favoritelist";

    /**
     * 点赞查询 更多
     */
    public static final String GET_MY_ZAN_LIST = URL_API_HOST + "comment/zanList";


    /* 直播Service  *****************************************************************/
    /**
     * 项目直播（创建）
     * （项目直播功能）
     */
    public static final String CREATE_LIVE = URL_API_HOST + "oa/livetreaming/createLivetreaming";

    /**
     * 获取直播列表数据
     */
    public static final String GET_LIVE_LIST = URL_API_HOST + "oa/livetreaming/getLivetreamingList";

    /**
     * 获取老师列表数据
     */
    public static final String GET_LIVE_TEACHER_LST = URL_API_HOST + "comment/getManagerList";

    /**
     * 创建聊天室
     */
    public static final String CREAT_CHARTROOM_LIVE = URL_API_HOST + "comment/createChatRoom";

    /**
     * 删除聊天室
     */
    public static final String DELETE_CHARTROOM_LIVE = URL_API_HOST + "comment/deleteChatRoom";

    /**
     * 聊天室列表
     */
    public static final String GET_CHARTROOM_LST = URL_API_HOST + "comment/getChatRoomList";


    /* 互动环节接口 *****************************************************************/

    /**
     * 获取互动列表
     */
    public static final String GET_INTERACT_LIST = URL_API_HOST + "questions/getQuestionsList";

    /**
     * 关闭直播
     */
    public static final String CLOSE_LIVE =  URL_API_HOST + "oa/livetreaming/closeLivetreamingbyID";// 关闭直播

    /**
     * 获取我的互动列表
     */
    public static final String GET_MY_INTERACT_LIST = URL_API_HOST + "questions/getMyQuestionsList";

    /**
     * 查看自己问题和详情
     */
    public static final String GET_QUESTION_DETAIL = URL_API_HOST + "questions/getQuestionsDetail";

    /**
     * 查看答案回答
     */
    public static final String GET_DETAIL_ANSWER = URL_API_HOST + "questions/getAnswerDetail";

    /**
     * 点赞互动
     */
    public static final String ZAN_INTERACT = URL_API_HOST + "questions/dzQuestion";

    /**
     * 上传自己的问题
     */
    public static final String ADD_INTERACT = URL_API_HOST + "questions/saveQuestions";


    /* 服务列表Service  *****************************************************************/

    /**
     * 按分类查询服务
     */
    public static final String SERVICE_LIST = URL_API_HOST + "provider/getServiceProviderByCategory";

    /**
     * 获取妇女机构列表
     */
    public static final String SERVICE_LIST_WOMEN_HOME = URL_API_HOST + "getOrgPageList";

    /**
     * 获取拟接受条件标签列表
     */
    public static final String GET_TAG_SERVICE_JIGOU_SORT = URL_API_HOST + "provider/getCategory";

    /**
     * 根据id获取妇女机构详情
     */
    public static final String GET_SERVICE_DETAIL = URL_API_HOST + "provider/getServiceProviderByid";

    /**
     * 获取专家列表
     */
    public static final String GET_EXPERT_LST = URL_API_HOST + "service/getExpertList";

    /**
     * 根据id获取专家详情
     */
    public static final String GET_EXPERT_DETAIL = URL_API_HOST + "service/getExpertDetail";

    /**
     * 按条件查找评论
     */
    public static final String POST_COMMENG_LIST = URL_API_HOST + "comment/getCommenglist";

    /**
     * 发送评论
     */
    public static final String POST_SEND_COMMENG = URL_API_HOST + "comment/sendComment";

    /**
     * 根据ID查看案例详情
     */
    public static final String EXAMPLE_DETAIL = URL_API_HOST + "service/getServiceExampleDetail";

    /**
     * 获取OA地址
     */
    public static final String GET_OA_URL = URL_API_HOST + "getOaUrl";


    /* 通信Service  *****************************************************************/

    /**
     * 根据ID获取通信记录
     */
    public static final String GET_CHAT_RECORD_BYID = URL_API_HOST+"chat/record/getChatRecordPage";

    /**
     * 搜索项目列表
     */
    public static final String SEARCH_ALL = URL_API_HOST+"esearch/getDocumentPage";

    /**
     * 获取消息内容
     */
    public static final String SAVE_MSG = URL_API_HOST+"chat/record/getChatContent";

    /**
     * 语音上传
     */
    public static final String UPLOAD_SOUND = URL_API_HOST+"chat/record/uploadFile";

    /**
     * 撤回消息
     */
    public static final String REVOKE_MAG = URL_API_HOST+"chat/record/deleteChatRecord";


    /* 考勤 相关 *****************************************************************/

    public static final String OA_USER_GROUP = URL_API_HOST + "attendance/find_user_group";
    /**
     * The attendance paths use underscores (find_user_group, person_month, group_day) where most
     * other paths use camelCase; each is still appended directly to URL_API_HOST.
     */
    public static final String OA_SIGN = URL_API_HOST + "attendance/sign";
    public static final String OA_MEM_SIGN_RECORD = URL_API_HOST + "attendance/person_month";
    public static final String OA_GROUP_LIST = URL_API_HOST + "attendance/group_list";
    public static final String OA_MONTH_LST = URL_API_HOST + "attendance/month_list";
    /**
     * Same 'attendance/' prefix as OA_MEM_SIGN_RECORD, with 'group_day' in place of
     * 'person_month'.
     */
    public static final String OA_GROUP_SIGN_RECORD = URL_API_HOST + "attendance/group_day";
    public static final String OA_FIND_SYSUSER = URL_API_HOST + "attendance/find_sysuser";


    /* 请假 相关 *****************************************************************/

    public static final String OA_ADD_LEAVE = URL_API_HOST + "leave_api/addLeave";
    /**
     * The only constant here that ends in '/', so a value appended to it becomes a further path
     * segment; appending '2' gives a path ending in 'findLeavePage/2', while appending a query
     * string would leave '/?'.
     */
    public static final String OA_LEAVE_LIST = URL_API_HOST + "leave_api/findLeavePage/";
    /**
     * No trailing slash, unlike OA_LEAVE_LIST above, so text appended directly would merge into
     * the 'findby_id' segment.
     */
    public static final String OA_LEAVE_DETAIL = URL_API_HOST + "leave_api/findby_id";
    /**
     * 请假审核（通过/驳回）
     */
    public static final String OA_PASS_DENY_LEAVE = URL_API_HOST + "leave_api/examine_leave";


    /* 文件 相关 *****************************************************************/

    /**
     * 上传文件
     */
    public static final String UPLOAD_FILE = URL_API_HOST + "upload/uploadFile";


    /* 我的文稿/投稿箱 相关 *****************************************************************/

    /**
     * 添加/修改文稿
     */
    public static final String ADD_ARTICLE = URL_API_HOST + "memberArticle/saveMemberArticle";

    /**
     * 删除文稿
     */
    public static final String DELETE_ARTICLE = URL_API_HOST + "memberArticle/deleteMemberArticle";

    /**
     * 文稿列表
     */
    public static final String MY_ARTICLE_LIST = URL_API_HOST + "memberArticle/getAllMemberArticle";

    /**
     * 文稿详情
     */
    public static final String MY_ARTICLE_DETAIL = URL_API_HOST + "memberArticle/getByMemberArticleId";

    /**
     * 投稿箱列表
     */
    public static final String MY_ARTICLE_SUBMITBOX_LIST = URL_API_HOST + "memberArticle/getAllContribute";

    /**
     * 投稿或取消投稿
     */
    public static final String CONTRIBUTE_ARTICLE = URL_API_HOST + "memberArticle/tugaoMemberArticle";


    /* 志愿一族相关（包含活动和登记）*****************************************************************/

    /**
     * 添加或编辑公益志愿
     */
    public static final String ADD_UPDATE_FUNCTION = URL_API_HOST + "memberProject/addOrupdateMemberProject";

    /**
     * 公益服务列表
     */
    public static final String GET_COMMUNITY_FUNCTION_LIST = URL_API_HOST + "memberProject/getProjectList";


    /**
     * 志愿获取详情
     */
    public static final String GET_COMMUNITY_FUNCTION_DETAIL = URL_API_HOST + "memberProject/getProjectdetailById";

    /**
     * 删除详情
     */
    public static final String DETALE_COMMUNITY_FUNCTION = URL_API_HOST + "memberProject/removeProject";

    /**
     * 进行活动报名
     */
    public static final String SIGN_UP_COMMUNITY_FUNCTION = URL_API_HOST + "memberProject/enroll";


    /**
     * Sits under 'signup/' like registration, while GET_MEMBER_VERIFY below uses the
     * login-validation prefix, so the two verification constants differ in prefix and not only in
     * name.
     */
    public static final String MEMBER_VERIFY = URL_API_HOST + "signup/verifyMember";

    /**
     * Shares 'loginwfmber/loginvalidation/' with LOGIN_MEMBER and LOGIN__WORKER above.
     */
    public static final String GET_MEMBER_VERIFY = URL_API_HOST + "loginwfmber/loginvalidation/getVerifyStatus";

    /**
     * Points at a .docx file under 'layoutPage/' rather than an endpoint name, yet it follows the
     * same host properties as the API calls.
     */
    public static final String MODEL_VERIFY = URL_API_HOST + "layoutPage/layout2/member/authorization.docx";


    /* 人生故事相关（包含一些点赞收藏等等）*****************************************************************/

    /**
     * 添加/修改划重点
     */
    public static final String ADD_FUNCTION_HIGH_LIGHT = URL_API_HOST + "memberProject/addwfmoments";

    /**
     * 精彩划重点删除
     */
    public static final String DELETE_FUNCTION_HIGH_LIGHT = URL_API_HOST + "memberProject/deletewfmoments";


    /**
     * 查询已加入功能
     */
    public static final String FUNCTION_LST_MY_JOINED = URL_API_HOST + "memberProject/getProjectListByMem";


    /**
     * 某一功能下加入其中的成员列表
     */
    public static final String FUNCTION_JOINED_MEMBER_LST = URL_API_HOST + "memberProject/getProjectMemberList";


    /**
     * 给成员发送短信
     */
    public static final String FUNCTION_SEND_MESSAGE = URL_API_HOST + "memberProject/sendSMStoMember";

    /**
     * 判断是否已经报名该志愿活动
     */
    public static final String GET_MEMBER_IS_APPLY = URL_API_HOST + "memberProject/getMemberIsApply";


    /* 会员专属 数据库相关的 *****************************************************************/

    /**
     * 资料库文件类型列表
     */
    public static final String GET_DATABASE_FOLDER_LIST = URL_API_HOST + "app/databank/getDataTypeList";

    /**
     * 文件列表
     */
    public static final String GET_DATABASE_DOCUMENT_LIST = URL_API_HOST + "app/databank/getDataBankPage";

    /**
     * 文件详情
     */
    public static final String GET_DATABASE_DOCUMENT_DETAIL = URL_API_HOST + "app/databank/getDataContentDetails";


    /**
     * 删除文件
     */
    public static final String DELETE_DATABASE_DOCUMENT_DETAIL = URL_API_HOST + "app/databank/delDataContent";


    /* 文件审核相关 *****************************************************************/

    /**
     * 获取文件审核列表
     */
    public static final String GET_FILE_CHECK_LIST = URL_API_HOST + "dataContent/dataoperateList/check";

    /**
     * 获取文件列表
     */
    public static final String GET_ALL_FILE_LIST = URL_API_HOST + "dataContent/getDataContentOpenPageApp";

    /**
     * 获取审核人员的列表
     */
    public static final String GET_CHECKER_LST = URL_API_HOST + "dataContent/listChecker";

    /**
     * 文件审核
     */
    public static final String CHECK_FILE = URL_API_HOST + "dataContent/addDataContentCheck";

    /**
     * 审核文件详情
     */
    public static final String GET_FILE_DETAIL = URL_API_HOST + "dataContent/findDataContentById";

    /**
     * GET_FILE_LIST, GET_MY_APPLY_FILE_LIST and GET_FILE_CHECK_RECORD_LIST share the
     * 'dataContent/' prefix with the file review group above, and two of the three path names end
     * in 'App'.
     */
    public static final String GET_FILE_LIST = URL_API_HOST + "dataContent/getFileList";

    /**
     * A page-style listing name like OA_LEAVE_LIST, but with no trailing slash.
     */
    public static final String GET_MY_APPLY_FILE_LIST = URL_API_HOST + "dataContent/getDataContentPageApp";

    public static final String GET_FILE_CHECK_RECORD_LIST = URL_API_HOST + "dataContent/showCheckdetailsApp";


    /* 更改手机号 *****************************************************************/

    /**
     * 更改会员手机号
     */
    public static final String CHANGE_MEMBER_PHONE_NUM = URL_API_HOST + "signup/updateMemPhone";


    /**
     * Sits under 'upload/' with UPLOAD_FILE; like every constant built on URL_API_HOST, its value
     * is fixed once the class has initialised.
     */
    public static final String GET_FILE_JSON = URL_API_HOST + "upload/getFileJson";
}
