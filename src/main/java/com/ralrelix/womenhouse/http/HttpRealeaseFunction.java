package com.ralrelix.womenhouse.http;

import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;

/**
 * 发布活动
 *
 */
public class HttpRealeaseFunction extends HttpRequest {

    /**
     * 获得列表
     *
     * @param pageSize     每页条数
     * @param pageNo       页码
     * @param finlstate    状态
     * @param callback     返回值
     * @param wfMemberId
     * @param sortType     0 默认排序（创建时间） 1 更新时间
     */
    public static void getProjectList(int pageSize, int pageNo, String finlstate, String wfMemberId, String sortType,
                                      MyStringCallBack callback, Object tag) {
        new HttpRequest().url(Urls.GET_COMMUNITY_FUNCTION_LIST, tag)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("finlstate", finlstate)
                .addParams("wfMember.id", wfMemberId)
                .addParams("sortType", sortType)
                .build()
                .execute(callback);
    }

    /**
     * 获得详情
     *
     * @param projectId 活动id
     * @param callback  返回值
     */
    public static void getProjectdetailById(String projectId, MyStringCallBack callback) {
        String fromMemberId = getString("uuid");
        Tips.e("wfMember--------------" + fromMemberId);
        new HttpRequest().url(Urls.GET_COMMUNITY_FUNCTION_DETAIL)
                .addParams("projectId", projectId)
                .addParams("wfMember", fromMemberId)
                .build()
                .execute(callback);
    }

    /**
     * 添加活动或者修改活动
     *
     * @param id               活动id
     * @param pjTitle          活动标题
     * @param thumbPic         活动封面
     * @param contact          联系方式
     * @param linkman          联系人
     * @param finLstate        活动状态
     * @param startTime        开始时间
     * @param endTime          结束时间
     * @param projectAddress   活动地址
     * @param latitude         活动纬度
     * @param longitude        活动经度
     * @param content          活动内容
     * @param applyStartTime   报名开始
     * @param applyEndTime     报名结束
     * @param applyContent     报名内容
     * @param attachment       活动附件id
     * @param callback         返回值
     */
    public static void addOrupdateMemberProject(String id, String pjTitle, String thumbPic,
                                                String contact, String linkman, String finLstate, String startTime,
                                                String endTime, String projectAddress, String latitude,
                                                String longitude, String content, String applyStartTime,
                                                String applyEndTime, String applyContent, String attachment,
                                                String editorTool, MyStringCallBack callback) {
        new HttpRequest().url(Urls.ADD_UPDATE_FUNCTION)
                .addParams("id", CommonUtils.replaceNull(id))
                .addParams("wfMemberId", getString("uuid"))
                .addParams("pjTitle", pjTitle)
                .addParams("thumbPic", thumbPic)
                .addParams("contact", contact)
                .addParams("linkman", linkman)
                .addParams("finlstate", finLstate)
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .addParams("projectAddress", projectAddress)
                .addParams("latitude", latitude)
                .addParams("longitude", longitude)
                .addParams("content", content)
                .addParams("applyStartTime", applyStartTime)
                .addParams("applyEndTime", applyEndTime)
                .addParams("applyContent", applyContent)
                .addParams("attachment", CommonUtils.replaceNull(attachment))
                .addParams("editorTool", editorTool)
                .build()
                .execute(callback);
    }

    /**
     * 删除活动
     *
     * @param projectId 活动id
     */
    public static void removeProject(String projectId, MyStringCallBack callback) {
        new HttpRequest().url(Urls.DETALE_COMMUNITY_FUNCTION)
                .addParams("projectId", projectId)
                .addParams("delType", "2")
                .build()
                .execute(callback);
    }

    /**
     * 报名
     *
     * @param projectId   项目id
     * @param wfMemberId  报名人id
     * @param memberName  报名人姓名
     * @param phoneNum    手机号
     * @param phoneCode   验证码
     * @param encrollEesc 备用验证码
     * @param callback    返回值
     */
    public static void enroll(String projectId, String wfMemberId, String memberName, String phoneNum,
                              String phoneCode, String encrollEesc, MyStringCallBack callback,Object tag) {
        new HttpRequest().url(Urls.SIGN_UP_COMMUNITY_FUNCTION)
                .addParams("projectId", projectId)
                .addParams("wfMemberId", wfMemberId)
                .addParams("memberName", memberName)
                .addParams("phoneNum", phoneNum)
                .addParams("phoneCode", phoneCode)
                .addParams("encrollEesc", encrollEesc)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 获取用户参与的项目
     *
     * @param pageNo       页码
     * @param pageSize     每页条数
     * @param wfMemberId   用户id
     * @param pjTitle      项目title
     * @param pStartTime   开始时间
     * @param pEndTime     结束时间
     * @param sortType     排序
     * @param callback     返回值
     */
    public static void getProjectListByMem(String pageNo, String pageSize, String wfMemberId, String pjTitle, String pStartTime, String pEndTime,
                                           String sortType, MyStringCallBack callback, Object tag) {
        new HttpRequest().url(Urls.FUNCTION_LST_MY_JOINED)
                .addParams("pageNo", pageNo)
                .addParams("pageSize", pageSize)
                .addParams("wfMemberId", wfMemberId)
                .addParams("pjTitle", pjTitle)
                .addParams("pStartTime", pStartTime)
                .addParams("pEndTime", pEndTime)
                .addParams("sortType", sortType)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 获取报名人数
     *
     * @param pageNo       页码
     * @param pageSize     每页条数
     * @param projectId    项目id
     * @param idSendSMS
     * @param callback     返回值
     */
    public static void getProjectMemberList(String pageNo, String pageSize, String projectId, String idSendSMS,
                                            MyStringCallBack callback, Object tag) {
        new HttpRequest().url(Urls.FUNCTION_JOINED_MEMBER_LST)
                .addParams("pageNo", pageNo)
                .addParams("pageSize", pageSize)
                .addParams("projectId", projectId)
                .addParams("idSendSMS", idSendSMS)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 发送短信
     * @param projectId     项目id
     * @param proMemberIds  报名人id集合用,隔开
     * @param sendType      发送类型
     * @param callback      返回值
     */
    public static void sendSMStoMember(String projectId, String proMemberIds, String sendType,
                                       MyStringCallBack callback, Object tag) {
        Tips.e(proMemberIds);
        new HttpRequest().url(Urls.FUNCTION_SEND_MESSAGE)
                .addParams("projectId", projectId)
                .addParams("proMemberIds", proMemberIds)
                .addParams("sendType", sendType)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 查看当前用户是否参与此活动
     * @param projectId     活动id
     * @param callback      返回值
     */
    public static void getMemberIsApply(String projectId, MyStringCallBack callback, Object tag) {
        new HttpRequest().url(Urls.GET_MEMBER_IS_APPLY)
                .addParams("memberId", getString("uuid"))
                .addParams("projectId", projectId)
                .tag(tag)
                .build()
                .execute(callback);
    }
}
