package com.dralelia.whatsvpn.account;

/**
 * 线路加载结果
 */
public enum LineResult {
    /** 成功 */
    success,
    /** 服务器数据错误 */
    serverDataError,
    /** 网络未连接 */
    netUnOpenError,
    /** 网络错误 */
    netError
}
