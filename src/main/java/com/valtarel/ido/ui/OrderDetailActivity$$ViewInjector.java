/*
 * Binds OrderDetailActivity's views by id, wires eleven of them to its click handlers, and clears
 * the fields on reset. Every lookup uses findOptionalView, so an id absent from the inflated
 * layout leaves its field null instead of failing injection, and the activity has to null-check
 * any field whose view its layout may lack. Each handler is attached only when its view was found
 * and passes the clicked view to the target method through a DebouncingOnClickListener. reset
 * nulls all thirty-six fields.
 */
package com.valtarel.ido.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtarel.ido.R;

/**
 * Generic over T, so the same injector serves OrderDetailActivity and any subclass; every field
 * and handler it touches is reached through target.
 */
public class OrderDetailActivity$$ViewInjector<T extends OrderDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each view != null test below refers to the
        // lookup just before it and not to an earlier one.
        View view;
        // An optional lookup takes no failure description, hence null; when contentLl is absent,
        // view is null and castView passes null on to the field.
        view = finder.findOptionalView(source, R.id.contentLl, null);
        // No explicit cast here: castView's generic return type is inferred from the field, which
        // is the unchecked conversion the method's annotation covers.
        target.contentLl = finder.castView(view, R.id.contentLl, "field 'contentLl'");
        view = finder.findOptionalView(source, R.id.headIv, null);
        target.headIv = (com.android.volley.ui.NetworkImageView) finder.castView(view, R.id.headIv, "field 'headIv'");
        view = finder.findOptionalView(source, R.id.sexIv, null);
        target.sexIv = (android.widget.ImageView) finder.castView(view, R.id.sexIv, "field 'sexIv'");
        view = finder.findOptionalView(source, R.id.nameTv, null);
        target.nameTv = (android.widget.TextView) finder.castView(view, R.id.nameTv, "field 'nameTv'");
        // The id iv_vip is bound to vipIv; because id and field names differ, renaming the id in
        // the layout must be matched here by hand.
        view = finder.findOptionalView(source, R.id.iv_vip, null);
        target.vipIv = (android.widget.ImageView) finder.castView(view, R.id.iv_vip, "field 'vipIv'");
        view = finder.findOptionalView(source, R.id.vipOrderIv, null);
        target.vipOrderIv = (android.widget.ImageView) finder.castView(view, R.id.vipOrderIv, "field 'vipOrderIv'");
        view = finder.findOptionalView(source, R.id.hasSendCountTv, null);
        target.hasSendCountTv = (android.widget.TextView) finder.castView(view, R.id.hasSendCountTv, "field 'hasSendCountTv'");
        view = finder.findOptionalView(source, R.id.imIv, null);
        target.imIv = (android.widget.ImageView) finder.castView(view, R.id.imIv, "field 'imIv'");
        // phoneIv is the first view that also gets a handler; when the layout has no phoneIv the
        // check below skips wiring, so target.phone is never called.
        view = finder.findOptionalView(source, R.id.phoneIv, null);
        target.phoneIv = (android.widget.ImageView) finder.castView(view, R.id.phoneIv, "field 'phoneIv'");
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View p0
                        ) {
                            target.phone(p0);
                        }
                    });
        }
        // userInfoLl is bound without an explicit cast; tapping it calls gotoPersonInfo with that
        // view.
        view = finder.findOptionalView(source, R.id.userInfoLl, null);
        target.userInfoLl = finder.castView(view, R.id.userInfoLl, "field 'userInfoLl'");
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View p0
                        ) {
                            target.gotoPersonInfo(p0);
                        }
                    });
        }
        view = finder.findOptionalView(source, R.id.taskTimeTv, null);
        target.taskTimeTv = (android.widget.TextView) finder.castView(view, R.id.taskTimeTv, "field 'taskTimeTv'");
        // The ll_order_content container routes taps to toContent, while the text inside it,
        // expandable_text, is bound to orderContentTv just below.
        view = finder.findOptionalView(source, R.id.ll_order_content, null);
        target.orderContentLl = finder.castView(view, R.id.ll_order_content, "field 'orderContentLl'");
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View p0
                        ) {
                            target.toContent(p0);
                        }
                    });
        }
        view = finder.findOptionalView(source, R.id.expandable_text, null);
        target.orderContentTv = (android.widget.TextView) finder.castView(view, R.id.expandable_text, "field 'orderContentTv'");
        // moneyRl, xsMoneyTv and taskAddressTv are bound as fields only and get no click handler.
        view = finder.findOptionalView(source, R.id.rl_money, null);
        target.moneyRl = finder.castView(view, R.id.rl_money, "field 'moneyRl'");
        view = finder.findOptionalView(source, R.id.xsMoneyTv, null);
        target.xsMoneyTv = (android.widget.TextView) finder.castView(view, R.id.xsMoneyTv, "field 'xsMoneyTv'");
        view = finder.findOptionalView(source, R.id.taskAddressTv, null);
        target.taskAddressTv = (android.widget.TextView) finder.castView(view, R.id.taskAddressTv, "field 'taskAddressTv'");
        // tousuTv and cancleTv each forward a tap to the target method of the same stem, tousu and
        // cancle.
        view = finder.findOptionalView(source, R.id.tousuTv, null);
        target.tousuTv = (android.widget.TextView) finder.castView(view, R.id.tousuTv, "field 'tousuTv'");
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View p0
                        ) {
                            target.tousu(p0);
                        }
                    });
        }
        view = finder.findOptionalView(source, R.id.cancleTv, null);
        target.cancleTv = (android.widget.TextView) finder.castView(view, R.id.cancleTv, "field 'cancleTv'");
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View p0
                        ) {
                            target.cancle(p0);
                        }
                    });
        }
        view = finder.findOptionalView(source, R.id.orderNumTv, null);
        target.orderNumTv = (android.widget.TextView) finder.castView(view, R.id.orderNumTv, "field 'orderNumTv'");
        view = finder.findOptionalView(source, R.id.lastTimeTv, null);
        target.lastTimeTv = (android.widget.TextView) finder.castView(view, R.id.lastTimeTv, "field 'lastTimeTv'");
        // map takes the IdoMapView type, so a layout that puts another view class under R.id.map
        // fails inside castView rather than later.
        view = finder.findOptionalView(source, R.id.map, null);
        target.map = (com.valtarel.ido.view.IdoMapView) finder.castView(view, R.id.map, "field 'map'");
        view = finder.findOptionalView(source, R.id.orderStatusDetailTv, null);
        target.orderStatusDetailTv = (android.widget.TextView) finder.castView(view, R.id.orderStatusDetailTv, "field 'orderStatusDetailTv'");
        // orderStatusBtn runs operationOrder; orderStatusBtn2 just below gets no handler from this
        // injector.
        view = finder.findOptionalView(source, R.id.orderStatusBtn, null);
        target.orderStatusBtn = (android.widget.TextView) finder.castView(view, R.id.orderStatusBtn, "field 'orderStatusBtn'");
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View p0
                        ) {
                            target.operationOrder(p0);
                        }
                    });
        }
        view = finder.findOptionalView(source, R.id.orderStatusBtn2, null);
        target.orderStatusBtn2 = (android.widget.TextView) finder.castView(view, R.id.orderStatusBtn2, "field 'orderStatusBtn2'");
        // orderOfferBtn forwards taps to operationOfferOrder.
        view = finder.findOptionalView(source, R.id.orderOfferBtn, null);
        target.orderOfferBtn = (android.widget.TextView) finder.castView(view, R.id.orderOfferBtn, "field 'orderOfferBtn'");
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View p0
                        ) {
                            target.operationOfferOrder(p0);
                        }
                    });
        }
        // The allow and refuse texts call allowCancle and refuseCancle; orderCancleDownTimeTv
        // between them is bound with no handler.
        view = finder.findOptionalView(source, R.id.tv_allow_cancel, null);
        target.tvAllowCancel = (android.widget.TextView) finder.castView(view, R.id.tv_allow_cancel, "field 'tvAllowCancel'");
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View p0
                        ) {
                            target.allowCancle(p0);
                        }
                    });
        }
        view = finder.findOptionalView(source, R.id.orderCancleDownTimeTv, null);
        target.orderCancleDownTimeTv = (android.widget.TextView) finder.castView(view, R.id.orderCancleDownTimeTv, "field 'orderCancleDownTimeTv'");
        view = finder.findOptionalView(source, R.id.tv_refuse_cancel, null);
        target.tvRefuseCancel = (android.widget.TextView) finder.castView(view, R.id.tv_refuse_cancel, "field 'tvRefuseCancel'");
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View p0
                        ) {
                            target.refuseCancle(p0);
                        }
                    });
        }
        // llOrderAllowOrNot, tipsTv, iv_tu, expandableTextView and layoutImagesContainer are plain
        // field bindings with no listeners.
        view = finder.findOptionalView(source, R.id.ll_order_allow_ornot, null);
        target.llOrderAllowOrNot = (android.widget.LinearLayout) finder.castView(view, R.id.ll_order_allow_ornot, "field 'llOrderAllowOrNot'");
        view = finder.findOptionalView(source, R.id.tipsTv, null);
        target.tipsTv = (android.widget.TextView) finder.castView(view, R.id.tipsTv, "field 'tipsTv'");
        view = finder.findOptionalView(source, R.id.iv_tu, null);
        target.iv_tu = (android.widget.ImageView) finder.castView(view, R.id.iv_tu, "field 'iv_tu'");
        view = finder.findOptionalView(source, R.id.expand_text_view, null);
        target.expandableTextView = (com.valtarel.ido.view.ExpandableTextView) finder.castView(view, R.id.expand_text_view, "field 'expandableTextView'");
        view = finder.findOptionalView(source, R.id.layout_order_detail_images_container, null);
        target.layoutImagesContainer = (android.widget.LinearLayout) finder.castView(view, R.id.layout_order_detail_images_container, "field 'layoutImagesContainer'");
        // ivBack is bound without an explicit cast and forwards taps to iMback.
        view = finder.findOptionalView(source, R.id.iv_back, null);
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View p0
                        ) {
                            target.iMback(p0);
                        }
                    });
        }
        view = finder.findOptionalView(source, R.id.tv_matitle, null);
        target.tvMatitle = (android.widget.TextView) finder.castView(view, R.id.tv_matitle, "field 'tvMatitle'");
        // tvChangeStatus is cast to ImageView, not TextView, and its taps call isShare.
        view = finder.findOptionalView(source, R.id.tv_change_status, null);
        target.tvChangeStatus = (android.widget.ImageView) finder.castView(view, R.id.tv_change_status, "field 'tvChangeStatus'");
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                View p0
                        ) {
                            target.isShare(p0);
                        }
                    });
        }
    }

    /**
     * Nulls the fields in the order inject set them; listeners that inject put on the views are
     * not removed here.
     */
    @Override public void reset(T target) {
        target.contentLl = null;
        target.headIv = null;
        target.sexIv = null;
        target.nameTv = null;
        target.vipIv = null;
        target.vipOrderIv = null;
        target.hasSendCountTv = null;
        target.imIv = null;
        target.phoneIv = null;
        target.userInfoLl = null;
        target.taskTimeTv = null;
        target.orderContentLl = null;
        target.orderContentTv = null;
        target.moneyRl = null;
        target.xsMoneyTv = null;
        target.taskAddressTv = null;
        target.tousuTv = null;
        target.cancleTv = null;
        target.orderNumTv = null;
        target.lastTimeTv = null;
        target.map = null;
        target.orderStatusDetailTv = null;
        target.orderStatusBtn = null;
        target.orderStatusBtn2 = null;
        target.orderOfferBtn = null;
        target.tvAllowCancel = null;
        target.orderCancleDownTimeTv = null;
        target.tvRefuseCancel = null;
        target.llOrderAllowOrNot = null;
        target.tipsTv = null;
        target.iv_tu = null;
        target.expandableTextView = null;
        target.layoutImagesContainer = null;
        target.ivBack = null;
        target.tvMatitle = null;
        target.tvChangeStatus = null;
    }
}
