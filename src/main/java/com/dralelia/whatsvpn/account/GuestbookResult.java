package com.dralelia.whatsvpn.account;

/**
 * 留言查询结果
 */
public enum GuestbookResult {
    /** 无记录 */
    no,
    /** 成功 */
    success,
    /** 服务器数据错误 */
    serverDataError,
    /** 网络未连接 */
    netUnOpenError,
    /** 网络错误 */
    netError
}
