// Stand-in for the request parameters (com.a.a.d.d) of the obfuscated HTTP library that older
// classes name (not served here): the form fields, as a map, so the project's request path posts
// them through okhttp3 like any other form.
package com.a.a.d;

import java.util.LinkedHashMap;
import java.util.Map;

public class d extends LinkedHashMap<String, String> {
    public d() {
    }

    public d(Map<String, String> fields) {
        super(fields);
    }

    /** A null name or value adds nothing. */
    public void addBodyParameter(String name, String value) {
        if (name != null && value != null) {
            put(name, value);
        }
    }
}
