package com.welmerix.ui.message;

import java.util.Map;

import com.github.welveria.xchat.content.c;

/**
 * 结果消息
 */

public class GresultMessage extends c {

    /**
     * remark : 结果消息原因
     * resultId : 结果消息id
     */
    // 结果消息原因
    public String remark;
    // 结果消息id
    public String resultId;

    public GresultMessage() {
    }

    @Override
    public Map<String, Object> a() {
        Map<String, Object> vs = super.a();
        vs.put("remark", this.remark);
        vs.put("resultId", this.resultId);
        return vs;
    }

    @Override
    public void a(Map<String, Object> vs) {
        super.a(vs);
        // A missing "remark" or "resultId" entry throws NullPointerException.
        this.remark = vs.get("remark").toString();
        this.resultId = vs.get("resultId").toString();
    }
}
