/*
 * Builds the personal center screen: fills in the signed-in account's avatar, level badge,
 * nickname and rating, routes taps on its entries to other screens, and loads region ads into an
 * auto-rolling banner with position dots. initView finds the views and initData fills them and
 * wires listeners, so initData needs initView to have run first. initAdsData requests ads for the
 * cached province and city; when status is 1 and the city list is non-empty it builds one dot per
 * ad through initPointList and hands the image URLs and dots to the RollViewPager.
 */
package com.valtarel.ido.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.base.baseFragment;
import com.valtarel.ido.bean.AdItem;
import com.valtarel.ido.bean.AreaAds;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.MyCommentActivity;
import com.valtarel.ido.ui.MyOrderActivity;
import com.valtarel.ido.ui.ProductListActivity;
import com.valtarel.ido.ui.WoSendOrderActivity;
import com.valtarel.ido.ui.account.AboutUsActivity;
import com.valtarel.ido.ui.account.AccountActivity;
import com.valtarel.ido.ui.account.HelpActivity;
import com.valtarel.ido.ui.account.InfoCenterActivity;
import com.valtarel.ido.ui.account.MyWalletActivity;
import com.valtarel.ido.ui.common.AdDetailActivity;
import com.valtarel.ido.ui.portlet.LoginActivity;
import com.valtarel.ido.ui.reward.RewardCollectListActivity;
import com.valtarel.ido.ui.reward.RewardPortletActivity;
import com.valtarel.ido.view.FlexibleRatingBar;
import com.valtarel.ido.view.RollViewPager;
import com.litesuits.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 首页个人中心
 * */
public class MyDataFragment extends baseFragment  implements  View.OnClickListener{
	/**
	 * The view fields from here to wo_vip are assigned in initView and stay null until it runs.
	 */
	NetworkImageView ivAvatar;
	TextView woName;
	FlexibleRatingBar woRaingStar;
	TextView woSend;
	TextView woReceive;
	LinearLayout woQianbao;
    LinearLayout woHongbao;
	LinearLayout woPingjia;
	LinearLayout woHelp;
	LinearLayout woAboutus;
	LinearLayout woJiancgx;
	TextView tvShangjiadd;
	private RelativeLayout rlBanner;
    private RelativeLayout ivBack;
    private LinearLayout dots_ll;//滚动广告红点
	RollViewPager rollviewpager;
	/**
	 * Rebuilt by initPointList; its size also equals the ad count used to wrap banner positions in
	 * onItemClick.
	 */
	private ArrayList<ImageView> pointList;//滚动条下面的点点List
    private ArrayList<String> topImageList;//滚动条图片list集合
    LinearLayout woSc,woXs;
    ImageView wo_vip;


	private final int FLUSH_UI=110;
	/**
	 * Inflates with a null root and attachToRoot false, then looks up each view by id; a cast
	 * throws ClassCastException if a widget's type in the layout changes.
	 */
	@Override
	public View initView(LayoutInflater inflater) {
		View view =inflater.inflate(R.layout.wopager, null,false);
		ivAvatar = (NetworkImageView)view.findViewById(R.id.iv_avatar);
        wo_vip = (ImageView)view.findViewById(R.id.wo_vip);
		rlBanner = (RelativeLayout) view.findViewById(R.id.rl_banner);
        woName = (TextView)view.findViewById(R.id.wo_name);
		woRaingStar=(FlexibleRatingBar)view.findViewById(R.id.wo_raing_star);
		woSend = (TextView)view.findViewById(R.id.wo_send);
        tvShangjiadd = (TextView)view.findViewById(R.id.tv_shangjiadd);
		woReceive = (TextView)view.findViewById(R.id.wo_receive);
		woQianbao = (LinearLayout)view.findViewById(R.id.wo_qianbao);
        woHongbao = (LinearLayout)view.findViewById(R.id.wo_hongbao);
		woPingjia = (LinearLayout)view.findViewById(R.id.wo_pingjia);
        woHelp = (LinearLayout)view.findViewById(R.id.wo_help);
		woAboutus = (LinearLayout)view.findViewById(R.id.wo_aboutus);
		woJiancgx = (LinearLayout)view.findViewById(R.id.wo_jiancgx);
		rollviewpager = (RollViewPager) view.findViewById(R.id.rollviewpager);
		dots_ll = (LinearLayout) view.findViewById(R.id.dots_ll);
        woSc= (LinearLayout) view.findViewById(R.id.wo_sc);
        woXs = (LinearLayout) view.findViewById(R.id.wo_xs);

		return view;
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what=msg.what;
		}
	} ;
	@Override
	public void initData() {
		// The rounding of 70 dp is converted to pixels for the current screen density before use.
		ivAvatar.setRounded(DisplayUtil.dip2px(ctx,70));
		ivAvatar.setImageUrl(mAccount.getAvatarUrl(), AgileVolley.getImageLoader());
        // Only level "2" shows the badge; any other value, null included, hides it.
        if("2".equals(mAccount.level)){
            wo_vip.setVisibility(View.VISIBLE);
        }else{
            wo_vip.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder name.
        if(!TextUtils.isEmpty(mAccount.nikename)){
            woName.setText(mAccount.nikename);
        }else{
            woName.setText("未命名");
        }
		woRaingStar.setRating(mAccount.star);

		// Every clickable entry routes to onClick on this fragment, which dispatches by view id.
		ivAvatar.setOnClickListener(this);
		woSend.setOnClickListener(this);
		woReceive.setOnClickListener(this);
		woQianbao.setOnClickListener(this);
        woHongbao.setOnClickListener(this);
        woXs.setOnClickListener(this);
        woSc.setOnClickListener(this);
		woPingjia.setOnClickListener(this);
		woHelp.setOnClickListener(this);
		woAboutus.setOnClickListener(this);
		woJiancgx.setOnClickListener(this);
        tvShangjiadd.setOnClickListener(this);

        // Each call sends a new ad request and, on success, rebuilds the dots and banner images.
        initAdsData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_avatar:
			startActivity(new Intent(ctx, AccountActivity.class));
			break;
		case R.id.wo_send://我发布订单
			startActivity(new Intent(ctx, WoSendOrderActivity.class));
			break;
		case R.id.wo_receive://我接受订单
			startActivity(new Intent(ctx, MyOrderActivity.class));
			break;
			case R.id.tv_shangjiadd:
				startActivity(new Intent(ctx, ProductListActivity.class));
				break;
		// This entry, wo_hongbao and wo_aboutus check login first; without it they show a toast
		// and open LoginActivity instead.
		case R.id.wo_qianbao:
			if(UserManager.getInstance().isLogin()) {
				startActivity(new Intent(getActivity(), MyWalletActivity.class));
			}else {
				showToast("请先登录");
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
        case R.id.wo_hongbao:
            if(UserManager.getInstance().isLogin()) {
                startActivity(new Intent(getActivity(), MyRedEvenlopeActivity.class));
            }else {
                showToast("请先登录");
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
		  break;
        case R.id.wo_xs:
            Intent intent5 = new Intent(ctx, RewardPortletActivity.class);
            ctx.startActivity(intent5);
            break;
        case R.id.wo_sc:
            Intent intent6 = new Intent(ctx, RewardCollectListActivity.class);
            ctx.startActivity(intent6);
            break;
		case R.id.wo_pingjia://我的评价
			startActivity(new Intent(ctx, MyCommentActivity.class));
			break;
		// This entry opens InfoCenterActivity, while a banner tap leads to HelpActivity.
		case R.id.wo_help://使用帮助
				startActivity(new Intent(getActivity(), InfoCenterActivity.class));
			
			break;
		case R.id.wo_aboutus://关于我们
			if(UserManager.getInstance().isLogin()) {
				startActivity(new Intent(getActivity(), AboutUsActivity.class));
			}else {
				showToast("请先登录");
			startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.wo_jiancgx://检查更新
			checkUpdate();
			break;
		default:
			break;
		}
	}
    private void initAdsData() {
        // Empty strings, not null, are sent when no cached location exists.
        String province="";
        String city="";
        IDoLocation myLoc = IdoCache.getLastMyLocation();
        if(myLoc != null) {
            province=myLoc.province;
            city=myLoc.city;
        }
        Request adsRequest = OtherApi.getAreaAdsRequest(province, city, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean baseResultBean) {
                // Any other status is ignored silently, leaving the banner as it was.
                if(baseResultBean.status == 1) {
                    AreaAds adsAd = (AreaAds) baseResultBean.data;
                    // Only the city list of AreaAds is used; data must be an AreaAds for the cast
                    // to hold.
                    final List<AdItem> listAds = adsAd.city;
                    // An empty list leaves the banner and dots untouched.
                    if(listAds.size()>0){
                        rlBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // The dots are built before the pager receives them, so setPointList gets
                        // the fresh list.
                        initPointList(listAds.size());
                        // A new list each time, so a repeated load does not append to the previous
                        // URLs.
                        topImageList=new ArrayList<String>();
                        for(int i=0;i<listAds.size();i++){
                            topImageList.add(listAds.get(i).getImg());
                        }
                        rollviewpager.setImageUrls(topImageList, AgileVolley.getImageLoader());
                        rollviewpager.setPointList(pointList);
                        rollviewpager.startRoll();
                        rollviewpager.setOnItemClickListener(new RollViewPager.IOnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Wraps the position by the dot count, which equals
                                // listAds.size(); with 3 ads, position 7 gives 7 % 3 = 1, opening
                                // the second ad's link.
                                int curPos=position % pointList.size();
                                AdDetailActivity.startAdDetailActivity(ctx, "广告", listAds.get(curPos)
                                        .getLink());
                            }
                        });

                        // Replaces the empty listener set earlier in this callback, so taps on
                        // rlBanner open HelpActivity.
                        rlBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HelpActivity.startHelpActivity(getActivity());
                            }
                        });
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request only shows a toast with the error type text from
                // VolleyErrorHelper; the banner keeps its previous state.
                showToast(VolleyErrorHelper.getErrorType(volleyError, ctx));
            }
        });
        startRequest(adsRequest);
    }
    /**
     * 初始化滚动条底部点点
     */
    private void initPointList(int adImgssize) {
        // The list is recreated and the container cleared on each call, so reloading replaces the
        // dots rather than adding to them.
        pointList=new ArrayList<ImageView>();
        dots_ll.removeAllViews();
        for(int i=0;i<adImgssize;i++){
            ImageView point=new ImageView(ctx);
            // The first dot starts with the selected look and the rest with the normal one; for
            // example, 3 ads give one selected dot followed by two normal ones.
            if(i==0){
                point.setBackgroundResource(R.drawable.ic_lb_xuanzhong);
            }else{
                point.setBackgroundResource(R.drawable.dot_normal);
            }
            pointList.add(point);
            LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, not dp, so neighbouring dots sit 16 px apart whatever the
            // screen density.
            params.leftMargin = 8;
            params.rightMargin = 8;
            point.setLayoutParams(params);
            dots_ll.addView(point);
        }
    }
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
