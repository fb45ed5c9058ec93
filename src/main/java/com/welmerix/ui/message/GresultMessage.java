package com.welmerix.ui.message;

import java.util.Map;
import java.util.Objects;

import com.github.welveria.xchat.content.ContentBase;

/**
 * 结果消息
 */

public class GresultMessage extends ContentBase {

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
    public Map<String, Object> getValues() {
        Map<String, Object> vs = super.getValues();
        vs.put("remark", this.remark);
        vs.put("resultId", this.resultId);
        return vs;
    }

    @Override
    public void setValues(Map<String, Object> vs) {
        super.setValues(vs);
        // A missing "remark" or "resultId" entry leaves the field null.
        this.remark = Objects.toString(vs.get("remark"), null);
        this.resultId = Objects.toString(vs.get("resultId"), null);
    }
}
