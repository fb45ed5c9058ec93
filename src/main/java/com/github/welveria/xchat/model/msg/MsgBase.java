package com.github.welveria.xchat.model.msg;

/**
 * 区分消息类型.
 */
public interface MsgBase {

}
