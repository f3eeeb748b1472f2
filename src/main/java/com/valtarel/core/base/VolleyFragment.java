/*
 * Base fragment that sends Volley requests through the shared queue from AgileVolley and shows one
 * reusable progress dialog; each request gets this fragment's own tag, so onDestroy cancels only
 * its requests.
 */
package com.valtarel.core.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.core.widget.ProgressHUD;

public class VolleyFragment extends Fragment {
    RequestQueue queue;
    private Object tag = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queue = AgileVolley.getRequestQueue();
    }

    /**
     * Call only after onCreate has run, since queue stays null until then.
     */
    protected void startRequest(Request request) {
        request.setTag(tag);
        queue.add(request);
    }


    ProgressHUD progressHUD;

    protected void showLoadingDialog(String msg) {
        if (progressHUD == null) {
            progressHUD = new ProgressHUD(getActivity());
        }
        progressHUD.setMessage(msg);
        progressHUD.show();
    }


    protected void dismissLoadingDialog() {
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling by tag before super.onDestroy keeps Volley from delivering pending responses
        // to this fragment.
        queue.cancelAll(tag);
        super.onDestroy();
    }

}
