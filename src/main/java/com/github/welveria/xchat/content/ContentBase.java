/*
 * Base class for message content. It extends the map-holder conversion with an optional nested
 * "props" map, which subclasses reach by calling super in getValues and setValues.
 */
package com.github.welveria.xchat.content;

import com.github.welveria.convert.AbstractMapHolder;

import java.util.Map;

/**
 * @class: ContentBase
 */
public class ContentBase extends AbstractMapHolder {
    private Map<String, Object> props;

    public ContentBase() {

    }

    @Override
    public Map<String, Object> getValues() {
        Map<String, Object> m = super.getValues();
        // A null or empty props map is left out of the output. An empty map therefore comes back
        // as null after a round trip through setValues.
        if (props != null && props.size() > 0) {
            m.put("props", props);
        }
        return m;
    }

    @Override
    public void setValues(Map<String, Object> d) {
        super.setValues(d);
        this.props = (Map<String, Object>) d.get("props");
    }
}
