package com.ralrelix.womenhouse.modle;

/**
 * 工作人员登录返回：与会员登录同样的 {type, sign, ueseInfo}，用户信息取 userName、realName、job、userPhone
 */
public class SysUserLoginInfo extends MemLoginInfo {
}
