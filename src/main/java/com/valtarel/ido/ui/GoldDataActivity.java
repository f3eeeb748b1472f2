/*
 * Shows the detail page of one service provider passed in through the launching Intent: portrait,
 * name, service text, a swipeable strip of service images with dot indicators, and a short list of
 * received assessments. initView inflates the layout, reads the bean and the type flag, injects
 * the views and sets up the toolbar. initData reads member, so it must run after initView; it
 * fills the views, builds the image pager and starts loadData. On success, loadData shows or hides
 * the assessment block and feeds GoldPjAdapter. The send button opens SendOrderActivity with the
 * same member unless that member is the logged-in account.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.AssessRecordBean;
import com.valtarel.ido.bean.FJitemBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.adapter.GoldPjAdapter;
import com.valtarel.ido.ui.updateImage.gallery.ImagePagerActivity;
import com.valtarel.ido.utils.ToastUtil;
import com.valtarel.ido.utils.ViewUtils;
import com.litesuits.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class GoldDataActivity extends BaseActivity {

    @InjectView(R.id.im_head_home)
    NetworkImageView imHeadHome;
    @InjectView(R.id.tv_sqsj_z)
    TextView tvSqsjZ;
    @InjectView(R.id.tv_sqsj_zls)
    TextView tvSqsjZls;
    @InjectView(R.id.my_image_view)
    ViewPager myImageView;
    @InjectView(R.id.dots_ll)
    LinearLayout dotsLl;
    @InjectView(R.id.tv_servicexq)
    TextView tvServicexq;
    @InjectView(R.id.lv_pj)
    ListView lvPj;
    @InjectView(R.id.tv_about)
    TextView tvAbout;
    @InjectView(R.id.tv_chapj)
    TextView tvChapj;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tv_tjsq)
    TextView tvTjsq;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_pj)
    LinearLayout llPj;
    /**
     * Provider bean read from the extra key memberId; it must be present, because initData and
     * every listener dereference it.
     */
    private FJitemBean member;
    private boolean loading;//标志当前的数据请求状态
    /**
     * Replaced by the response list on a fresh load and appended to when isMore is true.
     */
    private List<AssessRecordBean> orders;
    private GoldPjAdapter mAdapter;
    /**
     * Dot indicators, rebuilt from scratch on every page change.
     */
    private ArrayList<ImageView> pointList;
    /**
     * Service image URLs taken from member.serviceImg; the page listener reuses this array, so the
     * dot count follows the pager's page count.
     */
    private String[] split;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_gold_data);
        member = (FJitemBean) getIntent().getSerializableExtra("memberId");
        // Defaults to -1 when absent; only 0 selects the merchant title, and any other value, -1
        // included, selects the other title.
        int type = getIntent().getIntExtra("type", -1);
        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.inject(this);
        // Emptied so that only tvTitle's text serves as the heading.
        toolbar.setTitle("");
        if (type == 0) {
            tvTitle.setText("商家详情页");
        } else {
            tvTitle.setText("活宝详情页");
        }
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A 70dp radius is converted to pixels for the round portrait.
        imHeadHome.setRounded(DisplayUtil.dip2px(this, 70));
        // member.portrait is appended to a fixed host prefix, so it is expected to be a path
        // rather than a full URL.
        imHeadHome.setImageUrl("http://photo.app.example/image" + member.portrait, AgileVolley.getImageLoader());
        // Comma-separated URLs: "a,b,c" yields three pages, while a value with no comma yields one
        // page.
        split = member.serviceImg.split(",");
        // A single image gets no indicator; with several images, the dots start with the first one
        // selected.
        if (split.length > 1) {
            initPointList(split.length, 0);
        }
        myImageView.setAdapter(new pagerAda(split));
        //设置监听，主要是设置点点的背景
        myImageView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws all dots with the new page highlighted; for example, 3 images with page
                // 2 selected gives normal, normal, selected.
                initPointList(split.length, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        tvSqsjZ.setText(member.nickname);
        tvSqsjZls.setText(member.serviceName);
        tvServicexq.setText(member.serviceDetail);
        tvAbout.setText(member.about);
        // false makes the response replace orders rather than append to it.
        loadData(false);
        tvTjsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // memberId is turned into a string so it can be compared with the account id
                // string; equal ids block sending an order to oneself and show a toast.
                if (mAccount.id.equals("" + member.memberId)) {
                    ToastUtil.show(ctx, "不能对自己发单");
                } else {
                    Intent in = new Intent(ctx, SendOrderActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole bean is forwarded under the same key this screen reads.
                    bundle.putSerializable("memberId", member);
                    in.putExtras(bundle);
                    startActivity(in);
                }
            }
        });
    }

    //初始化点点
    private void initPointList(int adImgssize, int position) {
        // A fresh list on each call; the old dots are removed from dotsLl first, so the row always
        // holds exactly adImgssize dots.
        pointList = new ArrayList<>();
        dotsLl.removeAllViews();
        for (int i = 0; i < adImgssize; i++) {
            ImageView point = new ImageView(ctx);
            if (i == position) {
                point.setBackgroundResource(R.drawable.ic_lb_xuanzhong);
            } else {
                point.setBackgroundResource(R.drawable.dot_normal);
            }
            pointList.add(point);
            //设置点点之间的间距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp: 8px on each side gives 16px between
            // neighbouring dots.
            params.leftMargin = 8;
            params.rightMargin = 8;
            point.setLayoutParams(params);
            dotsLl.addView(point);
        }

    }

    /**
     * When isMore is true, the response is appended to orders; when it is false, the response
     * replaces orders. Both the success and the error callback clear loading and dismiss the
     * dialog shown here.
     */
    public void loadData(final boolean isMore) {
        loading = true;
        showLoadingDialog("正在加载");
        startRequest(UserApi.assessRecordRequest(2, member.memberId + "", 1, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                if (response != null) {
                    // Status 1 counts as success; any other status shows the server's info text.
                    if (response.status == 1) {
                        if (isMore) {
                            orders.addAll((List) response.data);
                        } else {
                            orders = (List<AssessRecordBean>) response.data;
                        }
                        // An empty result hides the whole assessment block instead of showing an
                        // empty list.
                        if (orders.size() == 0) {
                            llPj.setVisibility(View.GONE);
                        } else {
                            llPj.setVisibility(View.VISIBLE);
                            // Set on every non-empty successful load; each call replaces the
                            // previous listener, which opens ReceiveCommActivity for this member.
                            tvChapj.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ctx, ReceiveCommActivity.class);
                                    intent.putExtra("MemberId", member.memberId + "");
                                    startActivity(intent);
                                }
                            });
                            // The ListView height is computed from its rows only when the adapter
                            // is first attached; later loads just notify the adapter and do not
                            // resize the list.
                            if (mAdapter == null) {
                                mAdapter = new GoldPjAdapter(orders, 2);
                                lvPj.setAdapter(mAdapter);
                                ViewUtils.setListViewHeightBasedOnChildren(lvPj);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastUtil.show(ctx, response.info);
                    }
                } else {
                    ToastUtil.show(ctx, "response is null...");
                }
                // Reached for both null and non-null responses, so the dialog is dismissed after
                // any reply.
                loading = false;
                dismissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(ctx, "获取列表数据失败");
                loading = false;
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * Gives one page per URL in its array; pages are built and added to the container on demand
     * and removed again in destroyItem.
     */
    public class pagerAda extends PagerAdapter {
        private String[] split;

        public pagerAda(String[] split) {
            this.split = split;
        }

        @Override
        public int getCount() {
            return split.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            NetworkImageView image = new NetworkImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each page image gets a 10dp corner radius, converted to pixels.
            image.setRounded(DisplayUtil.dip2px(ctx, 10));
            image.setImageUrl(split[position], AgileVolley.getImageLoader());
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(ctx, ImagePagerActivity.class);
                    // The viewer receives the full comma-separated string plus the tapped index,
                    // not the single URL.
                    in.putExtra("url", member.serviceImg);
                    in.putExtra("image_index", position);
                    startActivity(in);
                }
            });
            return image;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
