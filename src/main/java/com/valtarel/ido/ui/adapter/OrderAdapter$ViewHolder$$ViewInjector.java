/*
 * Binds each view field of an OrderAdapter.ViewHolder to its view in a row and clears those fields
 * again. inject looks up each id in source through the Finder, casts the view to the field's
 * declared type and stores it. reset sets the same fourteen fields back to null. Both methods must
 * cover the same fields, and every id must exist in the adapter_item_order1 layout that
 * OrderAdapter inflates.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;

/**
 * Code corresponding to the {@link OrderAdapter.ViewHolder} class to
 * support field injection by the {@link ButterKnife}
 * tool.
 */
public class OrderAdapter$ViewHolder$$ViewInjector<T extends OrderAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {

    /**
     * Runs once per ViewHolder, from ButterKnife.inject in its constructor, with the row view as
     * source. A missing id stops binding with an error that names the field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder,
                       final T target,
                       Object source) {

        // View R.id.userInfoLl
        {
            // The quoted string appears only in error messages. It names the Java field, which is
            // not always the same as the id.
            View view = finder.findRequiredView(source, R.id.userInfoLl,
                    "field 'userInfoLl'");

            // castView checks the view against the field's type, RelativeLayout here. If the
            // layout changes this id to another view type, binding fails at this point rather than
            // at first use.
            target.userInfoLl = finder.castView(view,
                    R.id.userInfoLl,
                    "field 'userInfoLl'");
        }

        // View R.id.line1
        {
            View view = finder.findRequiredView(source, R.id.line1,
                    "field 'line1'");

            // line1 is declared as a plain View, so no cast is needed and any view type with this
            // id is accepted.
            target.line1 = view;

        }

        // View R.id.userHeadIv
        {
            View view = finder.findRequiredView(source, R.id.userHeadIv,
                    "field 'userHeadIv'");

            // Cast to NetworkImageView, the type declared on the field, so a plain ImageView with
            // this id would fail here.
            target.userHeadIv = finder.castView(view,
                    R.id.userHeadIv,
                    "field 'userHeadIv'");
        }

        // View R.id.userNameTv
        {
            View view = finder.findRequiredView(source, R.id.userNameTv,
                    "field 'userNameTv'");

            target.userNameTv = finder.castView(view,
                    R.id.userNameTv,
                    "field 'userNameTv'");
        }

        // View R.id.iv_vip
        {
            View view = finder.findRequiredView(source, R.id.iv_vip,
                    "field 'vipIv'");

            // vipIv is filled from id iv_vip; this is the only pair in this injector whose field
            // and id names differ.
            target.vipIv = finder.castView(view,
                    R.id.iv_vip,
                    "field 'vipIv'");
        }

        // View R.id.iv_tu
        {
            View view = finder.findRequiredView(source, R.id.iv_tu,
                    "field 'iv_tu'");

            // iv_tu and vipOrderIv are the two image views whose visibility
            // OrderAdapter.onBindViewHolder changes for each order.
            target.iv_tu = finder.castView(view,
                    R.id.iv_tu,
                    "field 'iv_tu'");
        }

        // View R.id.hasSendCountTv
        {
            View view = finder.findRequiredView(source, R.id.hasSendCountTv,
                    "field 'hasSendCountTv'");

            target.hasSendCountTv = finder.castView(view,
                    R.id.hasSendCountTv,
                    "field 'hasSendCountTv'");
        }

        // View R.id.orderTimeTv
        {
            View view = finder.findRequiredView(source, R.id.orderTimeTv,
                    "field 'orderTimeTv'");

            target.orderTimeTv = finder.castView(view,
                    R.id.orderTimeTv,
                    "field 'orderTimeTv'");
        }

        // View R.id.orderContentTv
        {
            View view = finder.findRequiredView(source, R.id.orderContentTv,
                    "field 'orderContentTv'");

            target.orderContentTv = finder.castView(view,
                    R.id.orderContentTv,
                    "field 'orderContentTv'");
        }

        // View R.id.orderMoneyTv
        {
            View view = finder.findRequiredView(source, R.id.orderMoneyTv,
                    "field 'orderMoneyTv'");

            target.orderMoneyTv = finder.castView(view,
                    R.id.orderMoneyTv,
                    "field 'orderMoneyTv'");
        }

        // View R.id.orderAddressTv
        {
            View view = finder.findRequiredView(source, R.id.orderAddressTv,
                    "field 'orderAddressTv'");

            target.orderAddressTv = finder.castView(view,
                    R.id.orderAddressTv,
                    "field 'orderAddressTv'");
        }

        // View R.id.orderStatusTv
        {
            View view = finder.findRequiredView(source, R.id.orderStatusTv,
                    "field 'orderStatusTv'");

            target.orderStatusTv = finder.castView(view,
                    R.id.orderStatusTv,
                    "field 'orderStatusTv'");
        }

        // View R.id.vipOrderIv
        {
            View view = finder.findRequiredView(source, R.id.vipOrderIv,
                    "field 'vipOrderIv'");

            target.vipOrderIv = finder.castView(view,
                    R.id.vipOrderIv,
                    "field 'vipOrderIv'");
        }

        // View R.id.userSexIv
        {
            View view = finder.findRequiredView(source, R.id.userSexIv,
                    "field 'userSexIv'");

            target.userSexIv = finder.castView(view,
                    R.id.userSexIv,
                    "field 'userSexIv'");
        }
    }

    /**
     * Drops the holder's references to every view found by inject. Until inject runs again, each
     * of these fields reads as null.
     */
    @Override
    public void reset(T target) {

        target.userInfoLl = null;
        target.line1 = null;
        target.userHeadIv = null;
        target.userNameTv = null;
        target.vipIv = null;
        target.iv_tu = null;
        target.hasSendCountTv = null;
        target.orderTimeTv = null;
        target.orderContentTv = null;
        target.orderMoneyTv = null;
        target.orderAddressTv = null;
        target.orderStatusTv = null;
        target.vipOrderIv = null;
        target.userSexIv = null;
    }
}
