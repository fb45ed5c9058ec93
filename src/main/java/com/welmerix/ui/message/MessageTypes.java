/*
 * Static registry that maps chat content type strings to Value subclasses. It is filled once, in
 * the static initializer, when the class loads.
 */
package com.welmerix.ui.message;

import java.util.HashMap;
import java.util.Map;

public class MessageTypes {
    /**
     * A public, mutable HashMap with no synchronization. "notify" maps to TextMessage, and the
     * four built-in types map to library content classes.
     */
    public static final Map<String, Class<? extends com.github.welveria.convert.Value>> typeClasses = new HashMap<>();

    public MessageTypes() {
    }

    static {
        typeClasses.put("text", com.github.welveria.xchat.content.TextContent.class);
        typeClasses.put("file", com.github.welveria.xchat.content.FileContent.class);
        typeClasses.put("image", com.github.welveria.xchat.content.ImageContent.class);
        typeClasses.put("voice", com.github.welveria.xchat.content.AudioContent.class);
        typeClasses.put("gpay", GpayMessage.class);
        typeClasses.put("grefund", GrefundMessage.class);
        typeClasses.put("gresult", GresultMessage.class);
        typeClasses.put("notify", TextMessage.class);
        typeClasses.put("sysnotify", SysNotifyMessage.class);
    }
}
