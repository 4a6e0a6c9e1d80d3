package com.dralelia.whatsvpn.account;

/**
 * 版本状态
 */
public enum VersionStatus {
    /** 正常版本 */
    normal,
    /** 需要更新 */
    needUpdate
}
