package com.dralelia.whatsvpn.account;

/**
 * 问题查询结果
 */
public enum QuestionState {
    /** 有新问题 */
    hasNewQuestion,
    /** 无新问题 */
    hasNoQuestion,
    /** 服务器数据错误 */
    serverDataError,
    /** 网络未连接 */
    netUnOpenError,
    /** 网络错误 */
    netError
}
