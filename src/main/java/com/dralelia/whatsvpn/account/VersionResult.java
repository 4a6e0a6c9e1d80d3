package com.dralelia.whatsvpn.account;

/**
 * 版本检测结果
 */
public enum VersionResult {
    /** 成功 */
    success,
    /** 服务器数据错误 */
    serverDataError,
    /** 网络未连接 */
    netUnOpenError,
    /** 网络错误 */
    netError
}
