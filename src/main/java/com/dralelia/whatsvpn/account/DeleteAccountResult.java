package com.dralelia.whatsvpn.account;

/**
 * 删除账号提交结果
 */
public enum DeleteAccountResult {
    /** 邮箱或密码错误 */
    emailorpasswderror,
    /** 删除失败 */
    delete_failed,
    /** 成功 */
    success,
    /** 服务器数据错误 */
    serverDataError,
    /** 网络未连接 */
    netUnOpenError,
    /** 网络错误 */
    netError
}
