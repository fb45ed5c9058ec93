/*
 * Wraps a single text string as message content, built through create or setText. The text is
 * stored under the "text" key alongside the base props in the map form.
 */
package com.github.welveria.xchat.content;

import java.util.Map;

/**
 * @class: TextContent
 */
public class TextContent extends ContentBase {
    public String text;

    public TextContent() {
    }

    public void setText(String text) {
        this.text = text;
    }

    public static TextContent create(String text) {
        TextContent textContent = new TextContent();
        textContent.setText(text);
        return textContent;
    }

    @Override
    public Map<String, Object> getValues() {
        Map<String, Object> m = super.getValues();
        m.put("text", text);
        return m;
    }

    @Override
    public void setValues(Map<String, Object> d) {
        super.setValues(d);
        // An absent "text" entry leaves text null, and a non-string value throws
        // ClassCastException.
        this.text = (String) d.get("text");
    }
}
