/*
 * Shows a product list in a RecyclerView beside a ListView of the distinct categories in that
 * list. Data arrives through settype, which builds both adapters or shows an empty-state message.
 * A scroll listener checks for the bottom of the list and either advances mPage through onMore or
 * shows a toast saying that loading has ended.
 */
package com.valtarel.ido.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.baseFragment;
import com.valtarel.ido.bean.ShopCartList;
import com.valtarel.ido.bean.productBean;
import com.valtarel.ido.ui.prodectAdapter;
import com.valtarel.ido.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends baseFragment {


    @InjectView(R.id.orderRecyclerView)
    RecyclerView orderRecyclerView;

    @InjectView(R.id.lv_num)
    ListView lvNum;
    private List objs;
    @InjectView(R.id.textView)
    TextView textView;

    protected int mPage;
    protected boolean loading;
    RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.inject(this, view);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Reads the layoutManager field, which initData assigns, rather than the manager set on
        // the line above.
        orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //向下滑动且不在加载中时
                if (dy > 0 && !loading && adapter != null) {
                    // Near the bottom means fewer than two items past the last visible one, and a
                    // count that is a multiple of 15 is taken as a full page. With 30 items and
                    // position 29 visible, 30 - 29 = 1 and 30 % 15 == 0, so onMore runs, while 31
                    // items gives the end toast.
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = adapter.getItemCount();
                    //判断是否滑到底部
                    if (totalItemCount - lastVisibleItem < 2) {
                        //判断是否有更多的数据
                        if (adapter.getItemCount() % 15 == 0) {
                            onMore();
                        } else {
                            ToastUtil.show(ctx, "加载结束");
                        }
                    }
                }

            }
        });

        return view;
    }

    private List<productBean> orders;

    /**
     * An empty list shows the empty text and returns null. Otherwise each product's category is
     * collected once in first-seen order, so categories a, b, a, c list as a, b, c. The returned
     * adapter pairs the products with the cart fetched below.
     */
    public prodectAdapter settype(List<productBean> data) {
        orders = data;
        if (orders.size() == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("暂无评价");

        } else {
            objs = new ArrayList();
            for (int i = 0; i < orders.size(); i++) {
                String id = orders.get(i).category;
                if (!objs.contains(id)) {
                    objs.add(id);
                }
            }
            lvNum.setAdapter(new ArrayAdapter(ctx, R.layout.item_tv, R.id.tv_tv, objs));
            textView.setVisibility(View.GONE);

            shopCartById = ShopCartList.getShopCartById(123);
            mAdapter = new prodectAdapter(orders,shopCartById);
            orderRecyclerView.setAdapter(mAdapter);
            return mAdapter;
        }
        return null;
    }
    private ShopCartList shopCartById;

    @Override
    protected void initData() {
        layoutManager = new LinearLayoutManager(ctx);
        orderRecyclerView.setLayoutManager(layoutManager);
        // Paging starts at page 1; onMore only increments it.
        mPage = 1;
    }

    private prodectAdapter mAdapter;

    public void onMore() {
        mPage++;
    }

    public void loadData(final boolean isMore) {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the injector's reset so the fragment drops its view references when its view is
        // destroyed.
        ButterKnife.reset(this);
    }

}
