package com.welmerix.ui.message;

import java.util.Map;

import com.github.welveria.xchat.content.c;
import com.github.welveria.xchat.content.e;

/**
 * Chat content carrying a text and a type. a() writes both under the keys "text" and "type".
 */
public class TextMessage extends c {
    public String text;
    public int type;

    public TextMessage() {
    }

    @Override
    public Map<String, Object> a() {
        Map<String, Object> vs = super.a();
        vs.put("text", this.text);
        vs.put("type", this.type);
        return vs;
    }

    @Override
    public void a(Map<String, Object> vs) {
        super.a(vs);
        // Throws NullPointerException when the map has no "text" entry.
        this.text = vs.get("text").toString();
        this.type = e.a(vs.get("type"), -1);
    }
}
