/*
 * Holds a login response: a sign string and a nested user record that mixes member profile fields,
 * an expert flag and staff fields in one flat class. The staff login type reuses this shape by
 * extending it. Fields with setters can be edited in place after login, while ids, token, picture,
 * organisation, verify status, the flag and the staff fields are read-only here.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 会员登录返回：IM 签名和用户信息（工作人员登录 SysUserLoginInfo 同样的结构）
 */
public class MemLoginInfo {

    /**
     * Returned next to the user record; nothing in this class assigns it, so it is null unless
     * filled from outside.
     */
    private String sign;
    /**
     * Nothing here assigns it, so check for null before reading any profile field.
     */
    private UeseInfoBean ueseInfo;

    public String getSign() {
        return sign;
    }

    public UeseInfoBean getUeseInfo() {
        return ueseInfo;
    }

    /**
     * Flat record covering member, expert and staff data alike; every String field defaults to
     * null, so readers must not assume any one of them is set.
     */
    public static class UeseInfoBean {
        private String academicTitle;
        private String appellation;
        private String detailAddress;
        private String expertId;
        private String fax;
        private String headPicId;
        private String id;
        private String job;
        private String memAddress;
        private String memEdu;
        private String memEmail;
        /**
         * Height and weight are held as strings, so any arithmetic on them needs parsing by the
         * caller.
         */
        private String memHeight;
        private String memIDnumber;
        private String memName;
        private String memNation;
        private String memPhone;
        private String memSex;
        private String memWeight;
        private String nickname;
        private String orgname;
        private String picUrl;
        private String politicalStatus;
        private String postcode;
        private String qq;
        private String remark;
        /**
         * Read-only here, like id and verifyStatus: with no setter, only the code that fills the
         * record can set it.
         */
        private String token;
        private String verifyStatus;
        /*1 为专家*/
        private int isBind;
        /*工作人员*/
        private String userName;
        /**
         * The staff fields userName, realName and userPhone have getters only; none of the member
         * setters touch them.
         */
        private String realName;
        private String userPhone;

        public String getAcademicTitle() {
            return academicTitle;
        }

        /**
         * Setters like this one change only the in-memory copy; nothing here sends the change
         * anywhere.
         */
        public void setAcademicTitle(String academicTitle) {
            this.academicTitle = academicTitle;
        }

        public String getAppellation() {
            return appellation;
        }

        public void setAppellation(String appellation) {
            this.appellation = appellation;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        /**
         * expertId has no setter, unlike most profile fields around it, so treat it as given by
         * whatever filled the record.
         */
        public String getExpertId() {
            return expertId;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getHeadPicId() {
            return headPicId;
        }

        public String getId() {
            return id;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getMemAddress() {
            return memAddress;
        }

        public void setMemAddress(String memAddress) {
            this.memAddress = memAddress;
        }

        public String getMemEdu() {
            return memEdu;
        }

        public void setMemEdu(String memEdu) {
            this.memEdu = memEdu;
        }

        public String getMemEmail() {
            return memEmail;
        }

        public void setMemEmail(String memEmail) {
            this.memEmail = memEmail;
        }

        public String getMemHeight() {
            return memHeight;
        }

        public void setMemHeight(String memHeight) {
            this.memHeight = memHeight;
        }

        public String getMemIDnumber() {
            return memIDnumber;
        }

        public void setMemIDnumber(String memIDnumber) {
            this.memIDnumber = memIDnumber;
        }

        public String getMemName() {
            return memName;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }

        public String getMemNation() {
            return memNation;
        }

        public void setMemNation(String memNation) {
            this.memNation = memNation;
        }

        public String getMemPhone() {
            return memPhone;
        }

        public void setMemPhone(String memPhone) {
            this.memPhone = memPhone;
        }

        public String getMemSex() {
            return memSex;
        }

        public void setMemSex(String memSex) {
            this.memSex = memSex;
        }

        public String getMemWeight() {
            return memWeight;
        }

        public void setMemWeight(String memWeight) {
            this.memWeight = memWeight;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * orgname and picUrl are read-only here too, unlike the editable profile fields around
         * them.
         */
        public String getOrgname() {
            return orgname;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPoliticalStatus() {
            return politicalStatus;
        }

        public void setPoliticalStatus(String politicalStatus) {
            this.politicalStatus = politicalStatus;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getToken() {
            return token;
        }

        public String getVerifyStatus() {
            return verifyStatus;
        }

        /**
         * Returns 0 when nothing assigned the flag, since int fields start at zero, never null.
         */
        public int getIsBind() {
            return isBind;
        }

        public String getUserName() {
            return userName;
        }

        public String getRealName() {
            return realName;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }
}
