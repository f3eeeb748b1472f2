// Stand-in for VolleyPlus' com.android.volley.error.NoConnectionError: no connection could be made.
package com.android.volley.error;

public class NoConnectionError extends VolleyError {
    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
