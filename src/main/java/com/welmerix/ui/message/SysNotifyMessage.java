/*
 * Chat content for a system notification, registered as "sysnotify". getValues and setValues
 * convert between the fields and a map. bizId and msgId use the keys biz_id and msg_id; every
 * other field uses its own field name as its key.
 */
package com.welmerix.ui.message;

import java.util.Map;
import java.util.Objects;

import com.github.welveria.xchat.content.ContentBase;
import com.github.welveria.xchat.content.ContentUtils;

public class SysNotifyMessage extends ContentBase {
    // 通知消息正文
    public String text;
    // 业务Id
    public String bizId;
    // 系统通知消息Id
    public long msgId;
    // 业务域
    public String domain;
    // 业务类型
    public String type;

    // 项目Id
    public long projectId;
    public long sessionId;
    public int notifyType;

    public SysNotifyMessage() {
    }

    @Override
    public Map<String, Object> getValues() {
        Map<String, Object> vs = super.getValues();
        vs.put("text", this.text);
        vs.put("biz_id", this.bizId);
        vs.put("msg_id", this.msgId);
        vs.put("domain", this.domain);
        vs.put("type", this.type);
        vs.put("projectId", this.projectId);
        vs.put("sessionId", this.sessionId);
        vs.put("notifyType", this.notifyType);
        return vs;
    }

    @Override
    public void setValues(Map<String, Object> vs) {
        super.setValues(vs);
        this.text = Objects.toString(vs.get("text"), null);
        this.bizId = Objects.toString(vs.get("biz_id"), null);
        // msg_id, projectId and sessionId must be present and numeric. A missing entry becomes the
        // string "null" through String.valueOf, and Long.valueOf then throws
        // NumberFormatException. An entry of 42 or "42" both give 42L.
        this.msgId = Long.valueOf(String.valueOf(vs.get("msg_id")));
        this.domain = Objects.toString(vs.get("domain"), null);
        this.type = Objects.toString(vs.get("type"), null);
        this.projectId = Long.valueOf(String.valueOf(vs.get("projectId")));
        this.sessionId = Long.valueOf(String.valueOf(vs.get("sessionId")));
        // Unlike the long fields, notifyType does not throw; -1 is passed to ContentUtils.toInt as
        // the default.
        this.notifyType = ContentUtils.toInt(vs.get("notifyType"), -1);
    }

}
