package com.welmerix.ui.message;

import java.util.Map;
import java.util.Objects;

import com.github.welveria.xchat.content.ContentBase;
import com.github.welveria.xchat.content.ContentUtils;

/**
 * Chat content carrying a text and a type. getValues() writes both under the keys "text" and "type".
 */
public class TextMessage extends ContentBase {
    public String text;
    public int type;

    public TextMessage() {
    }

    @Override
    public Map<String, Object> getValues() {
        Map<String, Object> vs = super.getValues();
        vs.put("text", this.text);
        vs.put("type", this.type);
        return vs;
    }

    @Override
    public void setValues(Map<String, Object> vs) {
        super.setValues(vs);
        // A missing "text" entry leaves text null.
        this.text = Objects.toString(vs.get("text"), null);
        this.type = ContentUtils.toInt(vs.get("type"), -1);
    }
}
