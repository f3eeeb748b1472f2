/*
 * Binds AccountActivity's layout views to its fields and wires seven of them to click handlers,
 * then clears those fields again in reset. inject looks up each id in source through the Finder,
 * casts the result to the field's type and stores it on target. For each clickable view, the same
 * View then gets a DebouncingOnClickListener that forwards the click to the matching method on
 * target. reset nulls all 22 fields that inject assigned, but it leaves the listeners on the
 * views.
 */
package com.valtarel.ido.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtarel.ido.R;

/**
 * The type parameter lets this injector serve AccountActivity and its subclasses. Because the
 * fields are assigned directly, they must not be private.
 */
public class AccountActivity$$ViewInjector<T extends com.valtarel.ido.ui.account.AccountActivity> implements ButterKnife.Injector<T> {

    /**
     * Every lookup is required: a missing id makes findRequiredView throw, and the quoted
     * description names the field and the method in that error. So a layout that lacks any of
     * these ids fails here, at injection time, rather than later through a null field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every id. Each setOnClickListener must therefore come right
        // after the lookup of its own id, before view is reassigned, or the listener lands on the
        // wrong view.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // The avatar is both stored and made clickable, so its description names the field and the
        // picPhoto method.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'picPhoto'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has
        // been handled, so a quick double tap runs picPhoto once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
            // p0 is the clicked view and is passed unchanged to the handler.
            target.picPhoto(p0);
            }

        });

        // Display-only views such as this name label are looked up and cast but get no listener.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        //noinspection unchecked
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_vip, "field 'vipIv'");
        //noinspection unchecked
        target.vipIv = finder.castView(view, R.id.iv_vip, "field 'vipIv'");
        view = finder.findRequiredView(source, R.id.comment_star, "field 'commentStar'");
        //noinspection unchecked
        target.commentStar = finder.castView(view, R.id.comment_star, "field 'commentStar'");
        view = finder.findRequiredView(source, R.id.tv_sendorder_num, "field 'tvSendOrderNum'");
        //noinspection unchecked
        target.tvSendOrderNum = finder.castView(view, R.id.tv_sendorder_num, "field 'tvSendOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_recevierorder_num, "field 'tvRecevierOrderNum'");
        //noinspection unchecked
        target.tvRecevierOrderNum = finder.castView(view, R.id.tv_recevierorder_num, "field 'tvRecevierOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_complain_num, "field 'tvComplainNum'");
        //noinspection unchecked
        target.tvComplainNum = finder.castView(view, R.id.tv_complain_num, "field 'tvComplainNum'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        //noinspection unchecked
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
        //noinspection unchecked
        target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        //noinspection unchecked
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        // The listener sits on the nickname row, not on tvNickname, so a tap anywhere in the row
        // opens the editor. The gender and Alipay rows below follow the same pattern.
        view = finder.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'modifyNickname'");
        target.llNickname = finder.castView(view, R.id.ll_nickname, "field 'llNickname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
            target.modifyNickname(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
        //noinspection unchecked
        target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
        view = finder.findRequiredView(source, R.id.ll_gender, "field 'llGender' and method 'modifyGender'");
        target.llGender = finder.castView(view, R.id.ll_gender, "field 'llGender'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
            target.modifyGender(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.tv_alipay_id, "field 'tvAlipayId'");
        //noinspection unchecked
        target.tvAlipayId = finder.castView(view, R.id.tv_alipay_id, "field 'tvAlipayId'");
        view = finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'modifyAlipay'");
        target.llAlipay = finder.castView(view, R.id.ll_alipay, "field 'llAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
            target.modifyAlipay(p0);
            }

        });

        // The VIP row forwards to gotoApplyVip. The badge iv_vip was bound earlier without a
        // listener.
        view = finder.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'gotoApplyVip'");
        target.llVip = finder.castView(view, R.id.ll_vip, "field 'llVip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
            target.gotoApplyVip(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.tv_vip_info, "field 'tvVipInfo'");
        //noinspection unchecked
        target.tvVipInfo = finder.castView(view, R.id.tv_vip_info, "field 'tvVipInfo'");
        // The toggle listener is attached to the icon itself, while ll_voice_control below is
        // bound with no listener.
        view = finder.findRequiredView(source, R.id.iv_voice_control, "field 'ivVoiceControl' and method 'setVoiceControl'");
        target.ivVoiceControl = finder.castView(view, R.id.iv_voice_control, "field 'ivVoiceControl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
            target.setVoiceControl(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.ll_voice_control, "field 'llVoiceControl'");
        //noinspection unchecked
        target.llVoiceControl = finder.castView(view, R.id.ll_voice_control, "field 'llVoiceControl'");
        view = finder.findRequiredView(source, R.id.ll_others, "field 'llOthers'");
        //noinspection unchecked
        target.llOthers = finder.castView(view, R.id.ll_others, "field 'llOthers'");
        // The logout text forwards to logout, which asks for confirmation before any request is
        // sent.
        view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'logout'");
        target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
            target.logout(p0);
            }

        });

    }




    /**
     * After this runs, any access through target to these views throws NullPointerException. The
     * views keep their click listeners, which still call back into target.
     */
    @Override public void reset(T target) {
        target.titleBar = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.vipIv = null;
        target.commentStar = null;
        target.tvSendOrderNum = null;
        target.tvRecevierOrderNum = null;
        target.tvComplainNum = null;
        target.tvPhone = null;
        target.llPhone = null;
        target.tvNickname = null;
        target.llNickname = null;
        target.tvGender = null;
        target.llGender = null;
        target.tvAlipayId = null;
        target.llAlipay = null;
        target.llVip = null;
        target.tvVipInfo = null;
        target.ivVoiceControl = null;
        target.llVoiceControl = null;
        target.llOthers = null;
        target.tvLogout = null;

    }

}
