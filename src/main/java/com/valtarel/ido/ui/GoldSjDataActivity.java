/*
 * Shows one provider's page, built from an FJitemBean passed under the "memberId" extra: header
 * image, a carousel of service images with indicator dots, and two tabs (products, reviews) shown
 * in a pager above a cart bar with a checkout button. initView sets the layout and binds the
 * views; initData fills them from member and wires the listeners. Picking a tab triggers
 * onCheckedChanged, which waits 300 ms, fetches that tab's data and resizes the pager to fit. The
 * product adapter's callback, onResume and checkout all read the shared ShopCartList. Checkout
 * requests an order id, opens PayActivity with request code 100, and onActivityResult opens the
 * order page when payment returns OK.
 */
package com.valtarel.ido.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.ui.NetworkImageView;
import com.google.gson.Gson;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.api.UserApi;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.AssessRecordBean;
import com.valtarel.ido.bean.FJitemBean;
import com.valtarel.ido.bean.GoldSjBean;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.ProOrderPerData;
import com.valtarel.ido.bean.ShopCartList;
import com.valtarel.ido.bean.productBean;
import com.valtarel.ido.bean.productBean2;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.ui.adapter.GoldPjAdapter;
import com.valtarel.ido.ui.common.PayActivity;
import com.valtarel.ido.ui.fragment.ProductFragment;
import com.valtarel.ido.ui.fragment.ProductPjFragment;
import com.valtarel.ido.ui.updateImage.gallery.ImagePagerActivity;
import com.valtarel.ido.utils.ToastUtil;
import com.valtarel.ido.utils.ViewUtils;
import com.valtarel.ido.view.MyScrollview;
import com.valtarel.ido.view.MyViewpager;
import com.litesuits.common.utils.DisplayUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implementing the RadioGroup listener lets the tab group report directly to onCheckedChanged.
 */
public class GoldSjDataActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_sqsj_z)
    TextView tvSqsjZ;
    @InjectView(R.id.tv_sqsj_zls)
    TextView tvSqsjZls;
    /**
     * Carousel of service images; its page count is the length of split.
     */
    @InjectView(R.id.my_image_view)
    ViewPager myImageView;
    /**
     * Holds one indicator dot per carousel image; initPointList rebuilds it.
     */
    @InjectView(R.id.dots_ll)
    LinearLayout dotsLl;
    @InjectView(R.id.tv_servicexq)
    TextView tvServicexq;
    @InjectView(R.id.rb_send_dai_v)
    RadioButton rbSendDaiV;
    @InjectView(R.id.rb_send_ls_v)
    RadioButton rbSendLsV;
    @InjectView(R.id.main_radio_v)
    RadioGroup mainRadioV;
    @InjectView(R.id.tv_01_v)
    TextView tv01V;
    @InjectView(R.id.tv_02_v)
    TextView tv02V;
    @InjectView(R.id.tv_fee)
    TextView tvFee;
    @InjectView(R.id.ll_rgbt)
    LinearLayout llRgbt;
    /**
     * Hosts the product and review fragments; each data load sets its height from the number of
     * items.
     */
    @InjectView(R.id.mainPager)
    MyViewpager mainPager;

    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.im_shopcar)
    ImageView imShopcar;
    @InjectView(R.id.tv_jiesuan)
    TextView tvJiesuan;
    @InjectView(R.id.im_head_home)
    NetworkImageView imHeadHome;
    @InjectView(R.id.myscroll)
    MyScrollview myscroll;
    /**
     * Overlay listing the product categories. The scroll listener shows it only while the product
     * tab button has scrolled above the top of the screen.
     */
    @InjectView(R.id.ll_listview)
    LinearLayout llListview;
    @InjectView(R.id.ll_rela)
    RelativeLayout llRela;
    /**
     * Shows the distinct product categories collected into objs.
     */
    @InjectView(R.id.lv_num)
    ListView lvNum;


    /**
     * Read from the intent in initView and used by nearly every later step (fee, images, names,
     * memberId), so the extra must be present.
     */
    private FJitemBean member;
    private GoldSjBean sjBeanList;
    /**
     * Products from the last successful product load; it stays null until then, which onResume
     * checks before rebinding the adapter.
     */
    private List<productBean> list;
    private List<AssessRecordBean> orders;
    private ArrayList<Fragment> pagerList;
    private ProductFragment productFragment;
    private ProductPjFragment productPjFragment;
    private GoldPjAdapter mAdapter;
    /**
     * Cart total plus delivery fee as a string; for example, a cart total of "12.5" and a fee of
     * "3" give "15.5".
     */
    private String totalPri = "";
    /**
     * 0 is the product tab and 1 the review tab. It matches the fragment order in pagerList and
     * drives both setCurrentItem and the overlay check.
     */
    private int selectPosition;
    /**
     * JSON text of the ordered items, sent to OtherApi.getProOrderId.
     */
    private String jsonArray; //Json解析
    private ShopCartList shopCartById;
    private ArrayList<ImageView> pointList;


    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Distinct category strings, kept in first-seen order.
     */
    private List objs;


    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.inject, or there are no views to bind.
        setContentView(R.layout.activity_goldsj_data);
        member = (FJitemBean) getIntent().getSerializableExtra("memberId");
        // The default is -1, so a missing extra gets the second title, just as any value other
        // than 0 does.
        int type = getIntent().getIntExtra("type", -1);
        ButterKnife.inject(this);
        // Clearing the toolbar's own title leaves tvTitle as the only visible heading.
        toolbar.setTitle("");

        if (type == 0) {
            tvTitle.setText("商家详情页");
        } else {
            tvTitle.setText("活宝详情页");
        }
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        // The toolbar's back icon simply closes this page.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private final long extraTime = 60 * 60 * 1000;
    /**
     * Carousel image URLs. The page adapter and the page-change listener read the same array.
     */
    private String[] split;


    /**
     * TargetApi covers setOnScrollChangeListener below, which is also guarded at runtime by the
     * SDK check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        tvFee.setText("I 另需配送费 ¥" + member.fee);
        // Cart lookups always use this fixed id, so every merchant page in the app shares one
        // ShopCartList, emptied when a shop opens.
        shopCartById = ShopCartList.getShopCartById(123);
        shopCartById.clearAll();
        // Rounds the header image with a 70 dp radius, converted to pixels for the current screen.
        imHeadHome.setRounded(DisplayUtil.dip2px(this, 70));
        imHeadHome.setImageUrl("http://photo.shop.example/image" + member.portrait,
                AgileVolley.getImageLoader());
        //轮播图
        split = member.serviceImg.split(",");
        // Dots are drawn only for two or more images. With no comma in serviceImg, split yields
        // one element and the dot row stays empty.
        if (split.length > 1) {
            initPointList(split.length, 0);
        }

        myImageView.setAdapter(new pagerAda(split));
        myImageView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection rebuilds every dot; with 3 images and page 2 selected, the third
                // dot gets the highlighted drawable.
                initPointList(split.length, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvSqsjZ.setText(member.nickname);
        tvSqsjZls.setText(member.serviceName);

        tvServicexq.setText(member.serviceDetail);


        // Fragment order sets the tab indexes: index 0 is products and index 1 is reviews.
        pagerList = new ArrayList<>();
        productFragment = new ProductFragment();
        pagerList.add(productFragment);
        productPjFragment = new ProductPjFragment();
        pagerList.add(productPjFragment);
        MyFragAda myPagerAdapter = new MyFragAda(getSupportFragmentManager(), pagerList);
        mainPager.setAdapter(myPagerAdapter);
        // The listener is registered before check(), so the initial check fires onCheckedChanged
        // and loads the products.
        mainRadioV.setOnCheckedChangeListener(this);

        mainRadioV.check(R.id.rb_send_dai_v);

        // The listener below is the View-level scroll callback, available only from API 23 on,
        // so older versions go without it.
        myscroll.smoothScrollTo(10, 10);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        myscroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getLocationOnScreen writes x into ss[0] and y into ss[1]. A negative y means the
                // tab button is above the top edge of the screen.
                int[] ss = new int[2];
                rbSendDaiV.getLocationOnScreen(ss);

                if (ss[1] < 0 && selectPosition == 0) {
                    llListview.setVisibility(View.VISIBLE);
                    // Each scroll while the overlay is showing resets the category list to its
                    // first entry.
                    lvNum.smoothScrollToPosition(0);
                } else {
                    llListview.setVisibility(View.INVISIBLE);
                }
            }
        });
        }

        tvJiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cart total that parses to zero means nothing is selected, so the user gets a
                // toast instead of an order.
                if (Double.parseDouble(shopCartById.getTotalPri()) != 0) {
                    List<productBean> list = shopCartById.getOrderProduct();
                    List<productBean2> list2 = new ArrayList<productBean2>();
                    for (int i = 0; i < list.size(); i++) {
                        // Converts each cart line to productBean2, carrying its amount as a string
                        // alongside goodsId and price.
                        list2.add(new productBean2(list.get(i).goodsId, list.get(i).amount + "", list.get(i).price));

                    }
                    try {
                        Gson gson = new Gson();
                        // The Gson output is run through JSONArray before use; a JSONException
                        // from that parse lands in the catch below.
                        jsonArray = new JSONArray(gson.toJson(list2)).toString();
                        //经纬度
                        IDoLocation iDoLocation = IdoCache.getLastOrderLocation();
                        // Prefers the last order location and falls back to the user's own cached
                        // location.
                        if (iDoLocation == null) {
                            iDoLocation = IdoCache.getLastMyLocation();
                        }
                        //生成
                        ProOrderPerData perData = new ProOrderPerData(iDoLocation.address, mAccount.nikename,
                                mAccount.id,
                                mAccount.tel,
                                "1",
                                "少放辣",
                                member.memberId + "",
                                member.fee);
                        // The item JSON and the serialized ProOrderPerData go in one request; only
                        // a status of 1 in the response continues to payment.
                        Request orderId = OtherApi.getProOrderId(jsonArray, gson.toJson(perData), new Response.Listener<BaseResultBean>() {
                            @Override
                            public void onResponse(BaseResultBean response) {
                                if (response.status == 1) {
                                    // The amount is computed before clearAll runs, so it still
                                    // includes the cart items plus the fee.
                                    totalPri = Double.parseDouble(shopCartById.getTotalPri()) + Double.parseDouble(member.fee) + "";
                                    // Stored in a field because onActivityResult needs it after
                                    // PayActivity returns.
                                    orderid = (String) response.data;
                                    Intent intent = new Intent(ctx, PayActivity.class);
                                    intent.putExtra("goodsorderId", orderid);
                                    intent.putExtra("goodsmoney", totalPri);
                                    // Request code 100 is the case onActivityResult handles.
                                    startActivityForResult(intent, 100);
                                    shopCartById.clearAll();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
                        startRequest(orderId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(ctx, "请选择商品");
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // shopCartById is null until initData has run, and this check skips the refresh in that
        // case.
        if (shopCartById != null) {
            totalPri = Double.parseDouble(shopCartById.getTotalPri()) + Double.parseDouble(member.fee) + "";
            if (Double.parseDouble(shopCartById.getTotalPri()) != 0) {
                imShopcar.setImageResource(R.drawable.ic_gwc);
                tvPrice.setText(totalPri + " 元");
            } else {
                imShopcar.setImageResource(R.drawable.ic_shopcar_false);
                tvPrice.setText("0 元");
            }
        }
        // Rebinds the cart callback on the product adapter each time the page resumes, so the
        // price bar follows later changes. settype may return null, and then no callback is set.
        if (list != null) {
            prodectAdapter settype = productFragment.settype(list);
            if (settype != null) {
                settype.setOnTestListing(new prodectAdapter.OnTestListening() {
                    @Override
                    public void onClick() {
                        totalPri = Double.parseDouble(shopCartById.getTotalPri()) + Double.parseDouble(member.fee) + "";
                        if (Double.parseDouble(shopCartById.getTotalPri()) != 0) {
                            imShopcar.setImageResource(R.drawable.ic_gwc);
                            tvPrice.setText(totalPri + " 元");
                        } else {
                            imShopcar.setImageResource(R.drawable.ic_shopcar_false);
                            tvPrice.setText("0 元");
                        }
                    }
                });
            }
        }

    }

    private String orderid;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 with an order id already stored opens the order page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //支付成功跳转
                    if (orderid != null) {
                        Intent intent = new Intent(ctx, ProductOderActivity.class);
                        intent.putExtra("id", orderid);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    private boolean loading;
    /**
     * Stays true until the first product response or error, so the initial check() does not
     * animate the tab indicator.
     */
    private boolean isfirst = true;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        selectPosition = 0;
        switch (checkedId) {
            case R.id.rb_send_dai_v:
                selectPosition = 0;
                // The third argument is true for the product tab; the review tab below always
                // passes false.
                if (!isfirst) {
                    setAni(tv01V, tv02V, (selectPosition == 0));
                }
                // The fetch waits 300 ms on a Handler created on the UI thread, so the dialog and
                // views are touched on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog("正在加载");
                        startRequest(UserApi.getGoldSj("" + member.memberId, new Response.Listener<BaseResultBean>() {
                            @Override
                            public void onResponse(BaseResultBean result) {
                                // On a null result or a non-1 status, the loading state is cleared
                                // and list keeps its previous value.
                                if (result == null || result.status != 1) {
                                    isfirst = false;
                                    dismissLoadingDialog();
                                    return;
                                }
                                sjBeanList = (GoldSjBean) result.data;
                                list = sjBeanList.list;
                                if (list != null) {
                                    objs = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        String type = list.get(i).category;
                                        // Skips categories already collected; categories A, B, A
                                        // give [A, B].
                                        if (!objs.contains(type)) {
                                            objs.add(type);
                                        }
                                    }
                                    lvNum.setAdapter(new ArrayAdapter(ctx, R.layout.item_tv, R.id.tv_tv, objs));
                                    if (list != null) {
                                        prodectAdapter settype = productFragment.settype(list);
                                        if (settype != null) {
                                            settype.setOnTestListing(new prodectAdapter.OnTestListening() {
                                                @Override
                                                public void onClick() {
                                                    totalPri = Double.parseDouble(shopCartById.getTotalPri()) + Double.parseDouble(member.fee) + "";
                                                    if (Double.parseDouble(shopCartById.getTotalPri()) != 0) {
                                                        imShopcar.setImageResource(R.drawable.ic_gwc);
                                                        tvPrice.setText(totalPri + " 元");
                                                    } else {
                                                        imShopcar.setImageResource(R.drawable.ic_shopcar_false);
                                                        tvPrice.setText("0 元");
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    ViewGroup.LayoutParams layoutParams = mainPager.getLayoutParams();
                                    // The pager is sized to the product count: 5 products give
                                    // 1650 px plus 30 dp converted to pixels.
                                    layoutParams.height = list.size() * 330 + ViewUtils.dip2px(ctx, 30);
                                    mainPager.setLayoutParams(layoutParams);
                                } else {
                                    ToastUtil.show(ctx, "获取数据失败");
                                }
                                // isfirst is cleared after any response, so tab switches from then
                                // on animate.
                                isfirst = false;
                                dismissLoadingDialog();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dismissLoadingDialog();
                                isfirst = false;
                            }
                        }));
                    }
                }, 300);
                break;
            case R.id.rb_send_ls_v:
                selectPosition = 1;
                // Switching to reviews always animates, because the initial check only ever
                // selects the product tab.
                setAni(tv01V, tv02V, (selectPosition == 0));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog("正在加载");
                        startRequest(UserApi.assessRecordRequest(2, "" + member.memberId, 1, new Response.Listener<BaseResultBean>() {
                            @Override
                            public void onResponse(BaseResultBean response) {
                                if (response != null && response.status == 1) {
                                    // The response data is cast straight to the review list and
                                    // handed to the review fragment.
                                    orders = (List<AssessRecordBean>) response.data;
                                    productPjFragment.settype(orders);
                                    ViewGroup.LayoutParams layoutParams = mainPager.getLayoutParams();
                                    // Each review is given 400 px of pager height, plus 30 dp.
                                    layoutParams.height = orders.size() * 400 + ViewUtils.dip2px(ctx, 30);
                                    mainPager.setLayoutParams(layoutParams);
                                }
                                dismissLoadingDialog();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dismissLoadingDialog();
                            }
                        }));
                    }
                }, 300);
                break;
        }
        // Switches the pager page at once, before the delayed fetch has returned.
        mainPager.setCurrentItem(selectPosition);
    }


    /**
     * Rebuilds the dot row from scratch: it removes all existing dots, then adds adImgssize new
     * ones, highlighting the one at position. Each dot has an 8 px margin on both sides.
     */
    private void initPointList(int adImgssize, int position) {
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
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 8;
            params.rightMargin = 8;
            point.setLayoutParams(params);
            dotsLl.addView(point);

        }
    }

    /**
     * Serves the fixed fragment list by index; getItem returns the same instances that initData
     * created rather than new ones.
     */
    public class MyFragAda extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentlist;


        public MyFragAda(FragmentManager fm, List<Fragment> fragmentlist) {
            super(fm);
            this.fragmentlist = fragmentlist;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentlist.get(i);
        }

        @Override
        public int getCount() {
            return fragmentlist.size();
        }
    }

    /**
     * Builds one rounded NetworkImageView per URL in the array it is given.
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

            // A new image view is created for each page and removed again in destroyItem.
            final NetworkImageView image = new NetworkImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setRounded(DisplayUtil.dip2px(ctx, 10));
            image.setImageUrl(split[position], AgileVolley.getImageLoader());
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, ImagePagerActivity.class);
                    // The gallery gets the whole comma-separated string plus the tapped index,
                    // rather than a single URL.
                    intent.putExtra("url", member.serviceImg);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            });
            return image;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so a page matches only when
            // it is the same object.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
