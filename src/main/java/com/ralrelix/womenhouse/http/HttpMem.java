/*
 * Builds the member-account calls: registration, third-party sign-up, phone rebinding, SMS codes,
 * logins, password recovery and change, profile read and edit, login logging, picture uploads and
 * identity verification. Each method makes a new HttpRequest and takes a builder from it that
 * already carries the app version, platform, role and organisation fields. It then adds the
 * endpoint's own fields, builds the call and executes it with the caller's MyStringCallBack, so
 * results arrive only through that callback. Several static methods read the member id from the
 * stored "uuid" preference instead of taking it as an argument, so they depend on that preference
 * having been written earlier.
 */
package com.ralrelix.womenhouse.http;

import android.app.Activity;

import com.ralrelix.womenhouse.util.CommonUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;

/*
 * 对网络请求的封装
 *
 */
public class HttpMem extends HttpRequest {
    private Activity activity;

    public HttpMem(Activity activity) {
        this.activity = activity;
    }

    /**
     * 注册
     *
     * @param memPhone
     */
    public void memRegister(String memPhone, String memPsd, String phoneCode, MyStringCallBack callback) {
        // loginType "0" with an empty loginId marks a plain phone registration; memRegisterThird
        // posts to the same endpoint with a real login type and third-party id.
        new HttpRequest().url(Urls.MEM_REGISTER)
                .addParams("loginType", "0")
                .addParams("loginId", "")
                .addParams("memPhone", memPhone)
                .addParams("memPsd", memPsd)
                .addParams("phoneCode", phoneCode)
                .build().execute(callback);
    }

    /**
     * 更换绑定手机号
     *
     * @param oldPhone
     * @param memPhone
     */
    public static void updateMemPhone(String oldPhone, String memPhone, String oldPhoneCode, String phoneCode, MyStringCallBack callback, Object tag) {
        // Being static, it reads the member id itself from the stored "uuid" preference. The
        // two-argument url attaches the tag to the builder. Both the old and the new number need
        // their own SMS code.
        new HttpRequest().url(Urls.CHANGE_MEMBER_PHONE_NUM,tag)
                .addParams("memberId", getString("uuid"))
                .addParams("oldPhone", oldPhone)
                .addParams("newPhone", memPhone)
                .addParams("oldPhoneCode", oldPhoneCode)
                .addParams("newPhoneCode", phoneCode)
                .build().execute(callback);
    }

    /**
     * 第三方登陆后进行注册用户
     *
     * @param memPhone  手机号码
     * @param memPsd    登录密码
     * @param phoneCode 验证码
     * @param loginId   第三方登录id
     * @param loginType 1 qq 2 wx
     * @param nickname  微信或qq的昵称
     * @param picUrl    微信或qq的头像
     */
    public void memRegisterThird(String memPhone, String memPsd, String phoneCode, String loginType, String loginId,
                                 String nickname, String picUrl, MyStringCallBack callback,Object tag) {
        // Rewrites the avatar URL by login type before sending. For "1", every "/132" becomes
        // "/0", e.g. ".../abc/132" turns into ".../abc/0"; for "2", every "s=100" becomes "s=0".
        // Any other type leaves picUrl unchanged. A null loginType, or a null picUrl with type "1"
        // or "2", throws NullPointerException.
        switch (loginType) {
            case "1":
                picUrl = picUrl.replace("/132","/0");
                break;
            case "2":
                picUrl = picUrl.replace("s=100","s=0");
                break;
        }
        // Same endpoint as memRegister, but the caller's login type and id, nickname and the
        // adjusted avatar URL are sent, and the tag is set after the fields.
        new HttpRequest().url(Urls.MEM_REGISTER)
                .addParams("memPhone", memPhone)
                .addParams("memPsd", memPsd)
                .addParams("phoneCode", phoneCode)
                .addParams("loginType", loginType)
                .addParams("loginId", loginId)
                .addParams("nickname", nickname)
                .addParams("picUrl", picUrl)
                .tag(tag)
                .build().execute(callback);
    }

    /**
     * 发送信息验证码
     */
    public void sendMsg(String toUserPhone, String time, MyStringCallBack callback) {
        // The time argument is passed through as the "timeout" field with no conversion or
        // checking.
        new HttpRequest().url(Urls.SEND_MESSAGE_AUTHENTICATION)
                .addParams("toUserPhone", toUserPhone)
                .addParams("timeout",time).build()
                .execute(callback);
    }

    /**
     * 验证短信验证码
     * @param toUserPhone
     * @param code
     * @param callback
     */
    public void validateSmsCode(String toUserPhone, String code, MyStringCallBack callback) {
        // Posts the phone and the entered code; nothing is checked locally, and the verdict comes
        // only through the callback.
        new HttpRequest().url(Urls.VALIDATE_MESSAGE_AUTHENTICATION)
                .addParams("toUserPhone", toUserPhone)
                .addParams("code",code)
                .build().execute(callback);
    }

    /**
     * 处理登录
     * @param memLogin 用户名
     * @param memPsd 密码
     * @param loginType 0正常登录，1QQ登录。2微信登录
     * @param loginId 第三方登录id
     * @param callback 回调函数
     */
    public void loginMem(String memLogin, String memPsd, String loginType, String loginId, MyStringCallBack callback, Object tag) {
        // The 30000 ms write, read and connect timeouts are set on the built call rather than the
        // builder, so they apply to this login call only.
        new HttpRequest().url(Urls.LOGIN_MEMBER)
                .addParams("memLogin", memLogin)
                .addParams("memPsd", memPsd)
                .addParams("loginType", loginType)
                .addParams("loginId", loginId)
                .tag(tag).build()
                .writeTimeOut(30000)
                .readTimeOut(30000)
                .connTimeOut(30000)
                .execute(callback);
    }
    /**
     * 处理登录
     * @param userName 用户名
     * @param userPwd 密码
     * @param callback 回调函数
     */
    public void loginSys(String userName, String userPwd, MyStringCallBack callback,Object tag) {
        // Worker login uses its own endpoint and field names (userName, userPwd) but the same
        // 30-second timeouts as loginMem.
        new HttpRequest().url(Urls.LOGIN__WORKER)
                .addParams("userName", userName)
                .addParams("userPwd", userPwd)
                .tag(tag)
                .build()
                .writeTimeOut(30000)
                .readTimeOut(30000)
                .connTimeOut(30000)
                .execute(callback);
    }

    /**
     * 找回密码
     *
     * @param phoneNum       手机号
     * @param newPassword    新密码
     * @param callback
     */
    public void findbackPwd(String phoneNum, String newPassword, String code,MyStringCallBack callback) {
        // Recovery needs no old password: the phone, the new password and an SMS code are sent
        // together.
        new HttpRequest().url(Urls.MEM_FINDBACK_PWD)
                .addParams("phoneNum", phoneNum)
                .addParams("newPassword", newPassword)
                .addParams("code", code)
                .build().execute(callback);
    }

    /**
     * 修改密码
     *
     * @param oldPassword    旧密码
     * @param newPassword    新密码
     * @param callback
     */
    public void changePwd(String oldPassword, String newPassword,String uuid, MyStringCallBack callback) {
        // Unlike the static methods, the member id comes in as uuid from the caller rather than
        // from preferences.
        new HttpRequest().url(Urls.MODIFY_MEM_PWD)
                .addParams("oldPassword", oldPassword)
                .addParams("newPassword", newPassword)
                .addParams("uuid", uuid)
                .build().execute(callback);
    }

    /**
     * 获得用户详情
     * @param memId 用户id
     * @param callback 返回
     */
    public void getMemInfos(String memId, MyStringCallBack callback, Object tag) {
        new HttpRequest().url(Urls.GET_MEM_INFOS)
                .addParams("memId", memId)
                .tag(tag)
                .build().execute(callback);
    }

    /**
     * 添加用户登录记录
     */
    public void addAppLoginLog(String memberId, String province, String city, String district, String longitude, String latitude, MyStringCallBack callback) {
        // All six values are strings, so the caller formats the coordinates before passing them.
        new HttpRequest().url(Urls.LOGIN_LOG)
                .addParams("memberId", CommonUtils.replaceNull(memberId))
                .addParams("province", CommonUtils.replaceNull(province))
                .addParams("city", CommonUtils.replaceNull(city))
                .addParams("district", CommonUtils.replaceNull(district))
                .addParams("longitude", CommonUtils.replaceNull(longitude))
                .addParams("latitude", CommonUtils.replaceNull(latitude))
                .build().execute(callback);
    }

    /**
     * 上传图片
     * @param file
     * @param callback
     * @param picId
     */
    public void uploadPic(File file, String type, String picId, MyStringCallBack callback) {
        ((PostFormBuilder) new HttpRequest().url(Urls.UPLOAD_MEM_HEADPIC)).addFile("Filedata", "icon.png", file)
                .addParams("fileID", type).addParams("oldPicId", picId).build().connTimeOut(20000)
                .readTimeOut(20000).writeTimeOut(20000).execute(callback);
    }

    /**
     * 单张图片上传
     *
     * @param file
     * @param callback
     */
    public static void singleUploadFileImg(File file, MyStringCallBack callback) {
        // The upload name comes from the current time in milliseconds, so a call at 1712345 ms is
        // sent as "1712345.png", and two calls in the same millisecond share a name. fileID is
        // fixed to "appupload/img", and each timeout is 20000 ms.
        String fileName = String.valueOf(System.currentTimeMillis());
        ((PostFormBuilder) new HttpRequest().url(Urls.UPLOAD_FILE))
                .addFile("Filedata", fileName + ".png", file)
                .addParams("fileID", "appupload/img")
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(callback);
    }

    /**
     * 单个文件上传
     *
     * @param file
     * @param callback
     */
    public static void singleUploadFile(File file, String fileName, String type, MyStringCallBack callback) {
        ((PostFormBuilder) new HttpRequest().url(Urls.UPLOAD_FILE))
                .addFile("Filedata", fileName, file)
                .addParams("fileID", type)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(callback);
    }

    /**
     * 修改用户信息
     *
     * @param id              用户id
     * @param memPhone        手机号
     * @param memName         用户名
     * @param memEmail        邮箱
     * @param memSex          性别
     * @param nickname        昵称
     * @param memHeight       身高
     * @param memWeight       体重
     * @param memIDnumber     身份证号
     * @param memAddress      地址
     * @param detailAddress   详细地址
     * @param head_pic        头像的url
     * @param headPicId       头像的id
     * @param fax             传真
     * @param postcode        邮政编码
     * @param qq              QQ
     * @param job             工作单位
     * @param academicTitle   学术定义
     * @param appellation     称呼
     * @param token           新建用户时需要返回领用户的标识

     * @param remark          备注
     * @param isDel           是否删除
     * @param memNation        民族
     * @param memEdu         学历
     * @param political_status 政治面貌
     * @param callback        回调函数
     */
    public void modifyMemInfo(String id, String memPhone, String memName, String memEmail, String memSex, String nickname,
                              String memHeight, String memWeight, String memIDnumber, String memAddress, String detailAddress,
                              String head_pic, String headPicId, String fax, String postcode, String qq, String job,
                              String academicTitle, String appellation, String token,
                              String remark, String isDel, String memNation, String memEdu, String political_status,
                              MyStringCallBack callback) {

        // Form keys do not always match the parameter names: head_pic is sent as "picUrl" and
        // political_status as "politicalStatus". All 25 fields go through CommonUtils.replaceNull
        // and are posted on every call, including ones the caller does not mean to change.
        new HttpRequest().url(Urls.MODIFY_MEM_INFOS)
                .addParams("id", CommonUtils.replaceNull(id))
                .addParams("memPhone", CommonUtils.replaceNull(memPhone))
                .addParams("memName", CommonUtils.replaceNull(memName))
                .addParams("memEmail",CommonUtils.replaceNull(memEmail))
                .addParams("memSex", CommonUtils.replaceNull(memSex))
                .addParams("nickname", CommonUtils.replaceNull(nickname))
                .addParams("memHeight", CommonUtils.replaceNull(memHeight))
                .addParams("memWeight", CommonUtils.replaceNull(memWeight))
                .addParams("memIDnumber", CommonUtils.replaceNull(memIDnumber))
                .addParams("memAddress", CommonUtils.replaceNull(memAddress))
                .addParams("detailAddress", CommonUtils.replaceNull(detailAddress))
                .addParams("picUrl",CommonUtils.replaceNull(head_pic))
                .addParams("headPicId", CommonUtils.replaceNull(headPicId))
                .addParams("fax", CommonUtils.replaceNull(fax))
                .addParams("postcode", CommonUtils.replaceNull(postcode))
                .addParams("qq", CommonUtils.replaceNull(qq))
                .addParams("job", CommonUtils.replaceNull(job))
                .addParams("academicTitle", CommonUtils.replaceNull(academicTitle))
                .addParams("appellation", CommonUtils.replaceNull(appellation))
                .addParams("token", CommonUtils.replaceNull(token))
                .addParams("remark", CommonUtils.replaceNull(remark))
                .addParams("isDel", CommonUtils.replaceNull(isDel))
                .addParams("memNation", CommonUtils.replaceNull(memNation))
                .addParams("memEdu", CommonUtils.replaceNull(memEdu))
                .addParams("politicalStatus", CommonUtils.replaceNull(political_status))
                .build().execute(callback);
    }


    /**
     * 认证信息
     *
     * @param id           姐妹id
     * @param leader       负责人
     * @param leaderPhone  联系电话
     * @param memtype      认证类型
     * @param license      营业执照号码
     * @param authorization 授权证明
     * @param callback     回调函数
     */
    public static void verifyMember(String id, String leader,
                                    String leaderPhone, String memtype, String license, String authorization, MyStringCallBack callback, Object tag) {
        // verifyStatus is always posted as "1" with the submission, and memtype goes out under the
        // key "memType".
        new HttpRequest().url(Urls.MEMBER_VERIFY)
                .addParams("id", CommonUtils.replaceNull(id))
                .addParams("leader", CommonUtils.replaceNull(leader))
                .addParams("leaderPhone", CommonUtils.replaceNull(leaderPhone))
                .addParams("memType", CommonUtils.replaceNull(memtype))
                .addParams("license", CommonUtils.replaceNull(license))
                .addParams("authorization", CommonUtils.replaceNull(authorization))
                .addParams("verifyStatus", "1").tag(tag).build().execute(callback);
    }


    /**
     * 获取用户的认证状态
     * @param callback
     */
    public static void getVerifyStatus(MyStringCallBack callback, Object tag) {
        // The third argument true makes this a GET, so the common fields, including orgId, go into
        // the query string; the member id is read from the stored "uuid" preference.
        new HttpRequest().url(Urls.GET_MEMBER_VERIFY,tag,true)
                .addParams("id", getString("uuid"))
                .build()
                .execute(callback);
    }
}
