/*
 * Sends the OA attendance and leave calls: group lookup, location sign-in, personal and group
 * sign-in records, leave requests, the user list, leave lists and details, and approval. Every
 * method is static and builds its POST through urlOA, which adds only the app version, so none of
 * these requests carry the platform, role or organisation fields that url() adds, and none set a
 * tag. Arguments are posted as given.
 */
package com.ralrelix.womenhouse.http;

/**
 * oa网络请求
 *
 */
public class HttpOA extends HttpRequest {
    /**
     * 通过用户ID查看用户所在组
     */
    public static void findUserGroup(String userId, MyStringCallBack callback) {
        new HttpRequest().urlOA(Urls.OA_USER_GROUP).addParams("userId", userId).build().execute(callback);
    }

    /**
     * 当前定位签到
     */
    public static void sign(String userId, String longitude, String latitude, MyStringCallBack callback) {
        // Coordinates are posted under the short keys "lon" and "lat".
        new HttpRequest().urlOA(Urls.OA_SIGN).addParams("userId", userId).addParams("lon", longitude).addParams("lat", latitude).build().execute(callback);
    }

    /**
     * 个人签到一月记录
     */
    public static void personMonth(String userId, String date, MyStringCallBack callback) {
        new HttpRequest().urlOA(Urls.OA_MEM_SIGN_RECORD).addParams("userId", userId).addParams("date", date).build().execute(callback);
    }

    /**
     * 小组一天签到集合
     */
    public static void groupList(String userId, String date, MyStringCallBack callback) {
        new HttpRequest().urlOA(Urls.OA_GROUP_LIST).addParams("userId", userId).addParams("date", date).build().execute(callback);
    }

    /**
     * 小组一月签到
     */
    public static void monthList(String groupId, String date, MyStringCallBack callback) {
        // Keyed by groupId rather than userId, unlike the other record queries here.
        new HttpRequest().urlOA(Urls.OA_MONTH_LST).addParams("groupId", groupId).addParams("date", date).build().execute(callback);
    }

    /**
     * 小组某人一天签到
     */
    public static void groupDay(String userId, String date, MyStringCallBack callback) {
        new HttpRequest().urlOA(Urls.OA_GROUP_SIGN_RECORD).addParams("userId", userId).addParams("date", date).build().execute(callback);
    }

    /**
     * 请假
     *
     * @param userId    请假人Id
     * @param leaveType 请假类型
     * @param leaveDays 请假天数
     * @param startTime 请假开始日期
     * @param endTime   请假结束日期
     * @param reason    请假原因
     * @param examineId 批假审批人ID
     * @param callback
     */
    public static void addLeave(String userId, String leaveType, String leaveDays, String startTime, String endTime, String reason, String examineId, MyStringCallBack callback) {
        // All seven leave fields, including the day count, are posted as strings exactly as
        // passed; examineId names the approver.
        new HttpRequest().urlOA(Urls.OA_ADD_LEAVE)
                .addParams("userId", userId)
                .addParams("leaveType", leaveType)
                .addParams("leaveDays", leaveDays)
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .addParams("reason", reason)
                .addParams("examineId", examineId)
                .build().execute(callback);
    }

    /**
     * oa所有人集合
     */
    public static void findSysuser(int pageSize, int pageNum, String userId, MyStringCallBack callback) {
        // pageSize and pageNum are ints converted with String.valueOf, e.g. 20 and 1 become "20"
        // and "1".
        new HttpRequest().urlOA(Urls.OA_FIND_SYSUSER)
                .addParams("userId", userId)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNum", String.valueOf(pageNum))
                .build().execute(callback);
    }

    /**
     * 通过审批人id查询请假集合
     *
     * @param index 我的审批  我的请假
     */
    public static void findLeavePage(int pageSize, int pageNum, String userId, String index, MyStringCallBack callback) {
        // index is appended to the base URL rather than sent as a field, so the caller's suffix
        // picks which leave-list endpoint is hit; an empty suffix calls the base URL itself.
        new HttpRequest().urlOA(Urls.OA_LEAVE_LIST + index)
                .addParams("userId", userId)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNum", String.valueOf(pageNum))
                .build().execute(callback);
    }

    /**
     * 获取单个请假详情
     */
    public static void getLeaveDetailById(String id, MyStringCallBack callback) {
        new HttpRequest().urlOA(Urls.OA_LEAVE_DETAIL)
                .addParams("id", id)
                .build().execute(callback);
    }

    /**
     * 审批状态
     *
     * @param id     请假ID
     * @param status 通过驳回
     */
    public static void examineLeave(String id, String status, MyStringCallBack callback) {
        // status carries the pass-or-reject decision for the leave identified by id.
        new HttpRequest().urlOA(Urls.OA_PASS_DENY_LEAVE)
                .addParams("id", id)
                .addParams("status", status)
                .build().execute(callback);
    }
}
