/*
 * Loads the logged-in account's sent assessment records page by page into the inherited
 * RecyclerView. loadData sets loading, shows the dialog and requests type 1 for mPage, passing
 * listeners bound to isMore. Both listeners clear loading and close the dialog whatever the
 * outcome. On status 1 the records are appended for load-more or replace the current list, and
 * then the empty text or the type-1 adapter is updated.
 */
package com.valtarel.ido.ui.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.bean.AssessRecordBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.AssessRecordAdapter;

import java.util.List;

public class SendCommFragment extends OrderFragment {
    @Override
    public void loadData(boolean isMore) {
        loading = true;
        showLoadingDialog("正在加载");
        // The account's own id is always the subject of this request.
        startRequest(UserApi.assessRecordRequest(1, mAccount.id, mPage, onResponseSuccess(isMore), onResponseError(isMore)));
    }

    private Response.Listener<BaseResultBean> onResponseSuccess(final boolean isMore) {
        return new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if(response != null) {
                    if(response.status == 1) {

                        if(isMore) {
                            // A load-more response is appended to the list from an earlier load,
                            // which must already exist.
                            orders.addAll((List<AssessRecordBean>) response.data);
                        }else {
                            if (orders == null) {
                                // On the first load the response list itself becomes orders and is
                                // later handed to the adapter.
                                orders = (List<AssessRecordBean>) response.data;
                            } else {
                                // Refilling in place keeps the object the adapter already wraps,
                                // so a notify is enough.
                                orders.clear();
                                orders.addAll((List<AssessRecordBean>) response.data);
                            }
                        }
                        if (orders.size() == 0) {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText("暂无评价");
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }

                        } else {
                            textView.setVisibility(View.GONE);
                        // The adapter is built once, on the first non-empty result; later results
                        // only notify it.
                        if(mAdapter == null) {
                            mAdapter = new AssessRecordAdapter(orders,1 );
                            orderRecyclerView.setAdapter(mAdapter);
                        }else {
                            mAdapter.notifyDataSetChanged();
                        }
                        }

                    }else {
                        // A status other than 1 leaves the shown rows as they were.
                        showToast(response.info);
                    }
                }else {
                    showToast("response is null...");
                }

                // Cleared on every path of the success listener, the null response included.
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
                // A failed load-more steps mPage back, so a retry via onMore asks for that page
                // again.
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
