/*
 * Shows a member's profile header (avatar, name, sex icon, star rating, and counts of sent orders,
 * received orders and complaints) above a paged list of assessment records. The member comes from
 * the "receverMember" intent extra and the record type from the "type" extra. Both feed
 * UserApi.assessRecordRequest. initView must run before initData, because it injects the views and
 * reads the member that loadData uses. Page 1, loaded at start and on pull-to-refresh, refills the
 * list in place; onMoreAsked asks for mPage+1 and appends.
 */
package com.valtarel.ido.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.AssessRecordBean;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.AssessRecordAdapter;
import com.valtarel.ido.utils.RecyclerUtils;
import com.valtarel.ido.utils.ViewUtils;
import com.valtarel.ido.view.FlexibleRatingBar;
import com.litesuits.common.utils.DisplayUtil;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

public class AssessRecordActivity extends IdoBaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.iv_avatar)
    NetworkImageView ivAvatar;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.userSexIv)
    ImageView userSexIv;
    @InjectView(R.id.comment_star)
    FlexibleRatingBar commentStar;
    @InjectView(R.id.tv_sendorder_num)
    TextView tvSendOrderNum;
    @InjectView(R.id.tv_recevierorder_num)
    TextView tvRecevierOrderNum;
    @InjectView(R.id.tv_complain_num)
    TextView tvComplainNum;
    @InjectView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    private AssessRecordAdapter mAdapter;
    private List<AssessRecordBean> orders;

    /**
     * Falls back to 1 when the intent has no "type" extra. It is passed both to the request and to
     * the adapter.
     */
    private int type = 1;
    /**
     * Last page that loaded successfully. It starts at 0, so a load-more before any success asks
     * for page 1.
     */
    private int mPage;
    /**
     * Read in initView. Every header field and the request id come from it, so the extra must be
     * present.
     */
    private Member member;

    @Override
    protected void initData() {
        // The progress view stays up until either callback calls showRecycler.
        recyclerView.showProgress();
        loadData(1);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_assessrecord);
        ButterKnife.inject(this);
        type = getIntent().getIntExtra("type", 1);

        member = (Member) getIntent().getSerializableExtra("receverMember");

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The rounding value is 48 dp converted to pixels for this screen's density.
        ivAvatar.setRounded(DisplayUtil.dip2px(this, 48));
        ivAvatar.setImageUrl(member.getAvatarUrl(), AgileVolley.getImageLoader());
        if (!TextUtils.isEmpty(member.getNikename())) {
            tvName.setText(member.getNikename());
        } else {
            tvName.setText("未命名");
        }

        // An empty sex hides the icon. "1" and "2" choose the two drawables, and any other value
        // leaves the icon visible with the layout's image.
        final String sex = member.getSex();
        if (TextUtils.isEmpty(sex)) {
            userSexIv.setVisibility(View.GONE);
        } else {
            if ("1".equals(sex)) {
                userSexIv.setImageResource(R.drawable.nan);
            }
            if ("2".equals(sex)) {
                userSexIv.setImageResource(R.drawable.nv);
            }
        }

        commentStar.setRating(member.getStar());
        // Each count text is built the same way: the number span, the span from getNumSpan, a line
        // break, then the label span. Only the count and the label differ between the three
        // builders.
        SpannableStringBuilder sendOrderBuilder = new SpannableStringBuilder();
        sendOrderBuilder.append(ViewUtils.getOrderNumSpan(this, String.valueOf(member.getFadannumber())));
        sendOrderBuilder.append(ViewUtils.getNumSpan(this));
        sendOrderBuilder.append("\n");
        sendOrderBuilder.append(ViewUtils.getOrderTypeSpan(this, "发单"));
        tvSendOrderNum.setText(sendOrderBuilder);

        SpannableStringBuilder recevierOrderBuilder = new SpannableStringBuilder();
        recevierOrderBuilder.append(ViewUtils.getOrderNumSpan(this, String.valueOf(member.getJiedannumber())));
        recevierOrderBuilder.append(ViewUtils.getNumSpan(this));
        recevierOrderBuilder.append("\n");
        recevierOrderBuilder.append(ViewUtils.getOrderTypeSpan(this, "抢单"));
        tvRecevierOrderNum.setText(recevierOrderBuilder);

        SpannableStringBuilder complainBuilder = new SpannableStringBuilder();
        complainBuilder.append(ViewUtils.getOrderNumSpan(this, String.valueOf(member.getTotalComplaintTimes())));
        complainBuilder.append(ViewUtils.getNumSpan(this));
        complainBuilder.append("\n");
        complainBuilder.append(ViewUtils.getOrderTypeSpan(this, "被投诉"));
        tvComplainNum.setText(complainBuilder);
        // Customises the list's empty view. setBounds gives the top drawable a 60 dp square,
        // because setCompoundDrawables draws with the bounds already set on the drawable.
        TextView contentView = (TextView) recyclerView.getEmptyView().findViewById(R.id.textView);
        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_no_data_recevie1);
        topDrawable.setBounds(0, 0, DisplayUtil.dip2px(this, 60), DisplayUtil.dip2px(this, 60));
        contentView.setCompoundDrawables(null, topDrawable, null, null);
        contentView.setText("暂无评价");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);
        recyclerView.setRefreshListener(this);
        // Registers this activity so the library calls onMoreAsked as the user nears the end of
        // the list.
        recyclerView.setupMoreListener(this, 1);
        recyclerView.addOnItemTouchListener(new RecyclerUtils.RecyclerItemClickListener(this,
                new RecyclerUtils.RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                }));
    }

    private void loadData(final int page) {
        // The member id is turned into a string by concatenating it with an empty string.
        Request request = UserApi.assessRecordRequest(type, member.getId() + "", page, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // Both callbacks call showRecycler, which replaces the progress view whatever the
                // outcome.
                recyclerView.showRecycler();
                if (response != null) {
                    if (response.status == 1) {
                        if(page == 1) {
                            // The first page-1 response adopts the response list itself. Later
                            // page-1 responses clear and refill that same list, so the adapter
                            // created from it keeps seeing current data.
                            if (orders == null) {
                                orders = (List<AssessRecordBean>) response.data;
                            } else {
                                orders.clear();
                                orders.addAll((List<AssessRecordBean>) response.data);
                            }
                        } else {
                            // Only reached for page 2 or later. mPage is set only on success, so
                            // page 1 has already filled orders by then.
                            orders.addAll((List<AssessRecordBean>) response.data);
                        }
                        if(mAdapter == null) {
                            // The adapter keeps the orders list from page 1; later pages append to
                            // that same list, so notifyDataSetChanged is enough.
                            mAdapter = new AssessRecordAdapter(orders, type);
                            recyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        // Advanced only after success, so a failed load-more asks for the same
                        // page next time.
                        mPage = page;
                        // Compares this page's size with 15: a short or empty page disables
                        // load-more.
                        if(((List<AssessRecordBean>) response.data).size() < 15){
                            recyclerView.setCanLoadMore(false);
                        } else {
                            recyclerView.setCanLoadMore(true);
                        }
                    } else {
                        showToast(response.info);
                    }
                } else {
                    showToast("response is null...");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                recyclerView.showRecycler();
                showToast(VolleyErrorHelper.getErrorType(error, AssessRecordActivity.this));
                // On error, mPage and orders stay unchanged. The adapter is refreshed only if a
                // list is already showing.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        startRequest(request);
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Asks for the page after the last successful one, for example page 3 after pages 1 and 2.
        loadData(mPage+1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields through the injector's reset.
        ButterKnife.reset(this);
    }
}
