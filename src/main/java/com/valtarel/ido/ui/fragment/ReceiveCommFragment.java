/*
 * Loads received assessment records page by page into the RecyclerView inherited from
 * OrderFragment. loadData raises the shared loading flag, opens the loading dialog and sends a
 * type-2 request for the current mPage. The success and error listeners built for that call both
 * clear the flag and close the dialog. isMore decides whether the returned records are appended or
 * replace the current ones, and a failed load-more steps mPage back.
 */
package com.valtarel.ido.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.bean.AssessRecordBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.AssessRecordAdapter;

import java.util.List;

public class ReceiveCommFragment extends OrderFragment {
    private String id;

    @Override
    public void loadData(boolean isMore) {
        loading = true;
        showLoadingDialog("正在加载");
        // A non-empty id selects whose records are fetched; otherwise the logged-in account's id
        // is used.
        startRequest(UserApi.assessRecordRequest(2, TextUtils.isEmpty(id)?mAccount.id:id,
                mPage, onResponseSuccess(isMore), onResponseError(isMore)));
    }

    private Response.Listener<BaseResultBean> onResponseSuccess(final boolean isMore) {
        return new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if(response != null) {
                    // Only status 1 updates the list. Any other status shows the server's info
                    // text and leaves the rows as they were.
                    if(response.status == 1) {

                        if(isMore) {
                            orders.addAll((List<AssessRecordBean>) response.data);
                        }else {
                            if (orders == null) {
                                orders = (List<AssessRecordBean>) response.data;
                            } else {
                                orders.clear();
                                orders.addAll((List<AssessRecordBean>) response.data);
                            }
                        }
                        if (orders.size() == 0) {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText("暂无评价");
                            // An existing adapter is notified so that rows from an earlier result
                            // no longer show under the empty text.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }

                        } else {
                            textView.setVisibility(View.GONE);
                        if(mAdapter == null) {
                            mAdapter = new AssessRecordAdapter(orders,2 );
                            orderRecyclerView.setAdapter(mAdapter);
                        }else {
                            mAdapter.notifyDataSetChanged();
                        }
                        }

                    }else {
                        showToast(response.info);
                    }
                }else {
                    showToast("response is null...");
                }

                // Reached after a null response and after a non-1 status as well, so the flag does
                // not stay set.
                loading = false;

                dismissLoadingDialog();
            }
        };
    }

    private Response.ErrorListener onResponseError(final boolean isMore) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast("获取列表数据失败");
                // Only load-more calls change mPage here; a failed first or refresh load keeps its
                // page.
                if (isMore) {
                    mPage--;
                }
                loading = false;

                dismissLoadingDialog();
            }
        };
    }


    private List<AssessRecordBean> orders;
    private AssessRecordAdapter mAdapter;
}
