package com.dralelia.whatsvpn.account;

/**
 * 找回密码提交结果
 */
public enum FindPasswordResult {
    /** 邮箱不存在 */
    notfindemail,
    /** 成功 */
    success,
    /** 服务器数据错误 */
    serverDataError,
    /** 网络未连接 */
    netUnOpenError,
    /** 网络错误 */
    netError
}
