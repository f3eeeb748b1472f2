/*
 * Shows a list of assessment records handed in through settype in a RecyclerView, or an
 * empty-state text when the list has no entries. initView inflates the layout, injects the views
 * and attaches a scroll listener. initData hides the ListView, installs the layout manager that
 * the listener reads and starts paging at 1. The listener does nothing while the shared loading
 * flag is true, which loadData sets.
 */
package com.valtarel.ido.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.baseFragment;
import com.valtarel.ido.bean.AssessRecordBean;
import com.valtarel.ido.ui.adapter.AssessRecordAdapter;
import com.valtarel.ido.utils.ToastUtil;

import java.util.List;

public class ProductPjFragment extends baseFragment {
    protected boolean loading;
    protected int mPage;
    @InjectView(R.id.orderRecyclerView)
    RecyclerView orderRecyclerView;
    @InjectView(R.id.textView)
    TextView textView;
    @InjectView(R.id.lv_num)
    ListView lvNum;
    private LinearLayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    private List<AssessRecordBean> orders ;
    private AssessRecordAdapter mAdapter;
    /**
     * Shows the records in list. A non-empty list gets a new adapter of type 2 on each call, and
     * an empty one only shows the empty-state text. list must not be null, because its size is
     * read.
     */
    public void settype(List<AssessRecordBean> list) {

        orders=list;
        if (orders.size() == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("暂无评价");

        } else {
            textView.setVisibility(View.GONE);
            mAdapter = new AssessRecordAdapter(orders, 2);
            orderRecyclerView.setAdapter(mAdapter);
        }
    }


    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.inject(this, view);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && !loading && adapter != null) {
                    // pos is the last row on screen. With 23 rows and the last one visible, pos is
                    // 22, so count - pos is 1 and 23 % 15 is 8, which gives the toast. With 30
                    // rows, 30 % 15 is 0, so there is no toast.
                    int pos = layoutManager.findLastVisibleItemPosition();
                    int count = adapter.getItemCount();
                    // An incomplete last page of 15 means nothing more to load
                    if (count - pos < 2 && adapter.getItemCount() % 15 != 0) {
                        ToastUtil.show(ctx, "加载结束");
                    }
                }
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        lvNum.setVisibility(View.GONE);
        // Kept in a field because the scroll listener reads its last visible position.
        layoutManager = new LinearLayoutManager(ctx);
        orderRecyclerView.setLayoutManager(layoutManager);
        mPage = 1;
    }

    public void onMore() {
        // The page is raised before the request, so loadData asks for the next page.
        mPage++;
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields so they no longer point at the destroyed view.
        ButterKnife.reset(this);
    }


    public void loadData(boolean isMore) {
        loading = true;
        showLoadingDialog("正在加载");

    }
}
