/*
 * Binds the five view fields of an OrderOfferAdapter.ViewHolder to their views in an offer row and
 * clears them again. inject finds each id in source, fails with the quoted field name if it is
 * missing, and casts the view to the field's type. reset nulls the same five fields. Each field
 * name is the camel-case form of its id, for example ivOfferHead for iv_offer_head.
 */
package com.valtarel.ido.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtarel.ido.R;

/**
 * Code corresponding to the {@link OrderOfferAdapter.ViewHolder} class to
 * support field injection by the {@link ButterKnife}
 * tool.
 */
public class OrderOfferAdapter$ViewHolder$$ViewInjector<T extends OrderOfferAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {

    /**
     * Called from the ViewHolder constructor through ButterKnife.inject, with the inflated
     * item_order_offer row as source.
     */
    @Override
    public void inject(final ButterKnife.Finder finder,
                       final T target,
                       Object source) {

        // View R.id.iv_offer_head
        {
            View view = finder.findRequiredView(source, R.id.iv_offer_head,
                    "field 'ivOfferHead'");

            // ivOfferHead is a plain ImageView; the adapter fills it through ImageLoadUtil.
            target.ivOfferHead = finder.castView(view,
                    R.id.iv_offer_head,
                    "field 'ivOfferHead'");
        }

        // View R.id.tv_offer_nickname
        {
            View view = finder.findRequiredView(source, R.id.tv_offer_nickname,
                    "field 'tvOfferNickname'");

            target.tvOfferNickname = finder.castView(view,
                    R.id.tv_offer_nickname,
                    "field 'tvOfferNickname'");
        }

        // View R.id.tv_offer_sf
        {
            View view = finder.findRequiredView(source, R.id.tv_offer_sf,
                    "field 'tvOfferSf'");

            target.tvOfferSf = finder.castView(view,
                    R.id.tv_offer_sf,
                    "field 'tvOfferSf'");
        }

        // View R.id.tv_offer_money
        {
            View view = finder.findRequiredView(source, R.id.tv_offer_money,
                    "field 'tvOfferMoney'");

            target.tvOfferMoney = finder.castView(view,
                    R.id.tv_offer_money,
                    "field 'tvOfferMoney'");
        }

        // View R.id.tv_offer_btn
        {
            View view = finder.findRequiredView(source, R.id.tv_offer_btn,
                    "field 'tvOfferBtn'");

            // Cast to TextView, so tv_offer_btn may be a TextView or any subclass of it, such as
            // Button.
            target.tvOfferBtn = finder.castView(view,
                    R.id.tv_offer_btn,
                    "field 'tvOfferBtn'");
        }
    }

    /**
     * After this runs, the fields stay null until inject is called again.
     */
    @Override
    public void reset(T target) {

        target.ivOfferHead = null;
        target.tvOfferNickname = null;
        target.tvOfferSf = null;
        target.tvOfferMoney = null;
        target.tvOfferBtn = null;
    }
}
