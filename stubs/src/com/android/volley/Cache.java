// Stand-in for VolleyPlus' com.android.volley.Cache: only the entry that parsed responses carry.
package com.android.volley;

import java.util.Map;

public interface Cache {

    class Entry {
        public byte[] data;
        public String etag;
        public Map<String, String> responseHeaders;
    }
}
