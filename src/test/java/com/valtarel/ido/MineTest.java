/*
 * Covers the mine tab of the home screen against the stub server. It checks the member's name and
 * VIP badge, each entry's target screen, the update check and the logged-out redirect. It also
 * covers the message centre with its news detail and share panel, the banners, and the about
 * screen's feedback, contact and update entries. Each test signs in through HomeTest's helper and
 * opens home on the mine tab with mine. Taps are then followed by reading the intent the current
 * screen started and launching that screen with it, so later steps work on real instances.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.MyCommentActivity;
import com.valtarel.ido.ui.MyOrderActivity;
import com.valtarel.ido.ui.ProductListActivity;
import com.valtarel.ido.ui.WoSendOrderActivity;
import com.valtarel.ido.ui.account.AboutUsActivity;
import com.valtarel.ido.ui.account.AccountActivity;
import com.valtarel.ido.ui.account.ContactUsActivity;
import com.valtarel.ido.ui.account.HelpActivity;
import com.valtarel.ido.ui.account.InfoCenterActivity;
import com.valtarel.ido.ui.account.MyWalletActivity;
import com.valtarel.ido.ui.account.NewsDetailActivity;
import com.valtarel.ido.ui.account.SuggestActivity;
import com.valtarel.ido.ui.common.ShareActivity;
import com.valtarel.ido.ui.fragment.MyRedEvenlopeActivity;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.ui.portlet.LoginActivity;
import com.valtarel.ido.ui.reward.RewardCollectListActivity;
import com.valtarel.ido.ui.reward.RewardPortletActivity;
import com.valtarel.ido.view.RollViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.Store;

public class MineTest extends AppTest {

    private static final String TEL = HomeTest.TEL;

    @Test
    public void mineTabShowsTheMemberAndOpensEachEntry() throws Exception {
        // The name and VIP status are set on the server's member before sign-in, so the tab loads
        // them.
        Store.Member member = server.login(TEL);
        member.nikename = "小明";
        server.grantVip(member.id);
        HomeTest.signIn(server, TEL, "");
        HomeActivity home = mine();
        assertEquals("小明", text(home, R.id.wo_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.wo_vip).getVisibility());

        // entries and screens are parallel arrays: the entry at index i must open the screen at
        // index i, so both must keep the same length and order.
        int[] entries = {R.id.iv_avatar, R.id.wo_send, R.id.wo_receive, R.id.tv_shangjiadd, R.id.wo_qianbao, R.id.wo_hongbao,
                R.id.wo_xs, R.id.wo_sc, R.id.wo_pingjia, R.id.wo_help, R.id.wo_aboutus};
        Class<?>[] screens = {AccountActivity.class, WoSendOrderActivity.class, MyOrderActivity.class, ProductListActivity.class,
                MyWalletActivity.class, MyRedEvenlopeActivity.class, RewardPortletActivity.class, RewardCollectListActivity.class,
                MyCommentActivity.class, InfoCenterActivity.class, AboutUsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            Intent intent = next(home);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each target screen is also launched, so it must start without failing on the intent
            // it was given.
            start(screens[i].asSubclass(Activity.class), intent);
        }

        // the update check entry offers a newer release
        server.release(2, "1.1", new byte[]{1}, "修复若干问题");
        home.findViewById(R.id.wo_jiancgx).performClick();
        // The check runs asynchronously, so the poll waits until the latest dialog is an
        // AlertDialog.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        assertEquals("发现新版本1.1", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() throws Exception {
        HomeTest.signIn(server, TEL, "");
        HomeActivity home = mine();
        // logged out elsewhere (the account screen's logout), the tab is still open
        UserManager.getInstance().saveMyAccount(null);
        // Each of these entries must toast the login prompt and start the login screen.
        for (int id : new int[]{R.id.wo_qianbao, R.id.wo_hongbao, R.id.wo_aboutus}) {
            home.findViewById(id).performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
        }
    }

    @Test
    public void messageCentreOpensNewsAndShares() throws Exception {
        HomeTest.signIn(server, TEL, "");
        HomeActivity home = mine();
        home.findViewById(R.id.wo_help).performClick();
        InfoCenterActivity centre = start(InfoCenterActivity.class, next(home));
        final RecyclerView list = ((SuperRecyclerView) centre.findViewById(R.id.rv_info_center)).getRecyclerView();
        // Waits until the adapter holds two items and both rows are laid out, since the tap below
        // uses the second row's position.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2;
            }
        });
        assertTrue(texts(list).contains("红包玩法说明"));
        View second = list.getChildAt(1);
        // Taps 5 px inside the second row's top-left corner.
        HomeTest.tap(list, second.getLeft() + 5, second.getTop() + 5);
        Intent news = next(centre);
        assertEquals("红包玩法说明", news.getStringExtra("title"));

        NewsDetailActivity detail = start(NewsDetailActivity.class, news);
        assertEquals("http://a.service.example/Api/news/2", shadowOf((WebView) detail.findViewById(R.id.webView_info)).getLastLoadedUrl());
        ((BGATitlebar) detail.findViewById(R.id.title_bar)).getRightCtv().performClick();
        Intent share = next(detail);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

        ShareActivity panel = start(ShareActivity.class, share);
        panel.findViewById(R.id.tv_share_send).performClick();
        Intent chooser = next(panel);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, whose text is the title, summary and link joined
        // by newlines.
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("红包玩法说明\n发红包给附近的人，先到先得\nhttp://a.service.example/Api/news/2", sent);
        // Sending closes the share panel, so the copy path opens a fresh panel with the same
        // intent.
        assertTrue(panel.isFinishing());

        panel = start(ShareActivity.class, share);
        panel.findViewById(R.id.tv_share_copy).performClick();
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://a.service.example/Api/news/2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void mineBannerOpensTheAdAndTheHelpPage() throws Exception {
        HomeTest.signIn(server, TEL, "");
        final HomeActivity home = mine();
        // The banner's adapter is set only after its data loads; tapping earlier would hit an
        // empty pager.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((RollViewPager) home.findViewById(R.id.rollviewpager)).getAdapter() != null;
            }
        });
        HomeTest.tap(home.findViewById(R.id.rollviewpager), 5, 5);
        // The tap on the first banner page starts a screen that carries the ad's URL extra.
        assertEquals("http://a.service.example/Api/news/1", next(home).getStringExtra("url"));
        home.findViewById(R.id.rl_banner).performClick();
        HelpActivity help = start(HelpActivity.class, next(home));
        assertEquals("http://m.helpcenter.example/83/68/p300704865ccbe8",
                shadowOf((WebView) help.findViewById(R.id.webView_info)).getLastLoadedUrl());
        help.findViewById(R.id.iv_back).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutFeedbackContactAndUpdateCheck() throws Exception {
        HomeTest.signIn(server, TEL, "110105");
        HomeActivity home = mine();
        home.findViewById(R.id.wo_aboutus).performClick();
        AboutUsActivity about = start(AboutUsActivity.class, next(home));
        assertEquals("我干 1.0", text(about, R.id.versionTv));

        about.findViewById(R.id.suggestLl).performClick();
        final SuggestActivity suggest = start(SuggestActivity.class, next(about));
        // Committing with no text is refused with a toast and records no feedback.
        suggest.findViewById(R.id.commitBt).performClick();
        assertEquals("请填写意见...", ShadowToast.getTextOfLatestToast());
        // Runs pending main-looper work so the refused round settles before the real commit.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) suggest.findViewById(R.id.suggestEt)).setText("希望能按距离筛选订单");
        suggest.findViewById(R.id.commitBt).performClick();
        // The feedback request is asynchronous and the screen finishes on success. After that,
        // exactly one entry must hold my member id and the typed content.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return suggest.isFinishing();
            }
        });
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.feedback().size());
        Map<String, String> feedback = server.feedback().get(0);
        assertEquals(String.valueOf(server.memberByTel(TEL).id), feedback.get("memberid"));
        assertEquals("希望能按距离筛选订单", feedback.get("content"));

        // about is still open behind the finished screen; idling first lets that screen's work
        // settle before the next click on about.
        shadowOf(Looper.getMainLooper()).idle();
        about.findViewById(R.id.contactWeLl).performClick();
        final ContactUsActivity contact = start(ContactUsActivity.class, next(about));
        // The phone number arrives from the server, so the poll waits until it is shown before
        // tapping it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "01085550100".equals(text(contact, R.id.tv_phone));
            }
        });
        contact.findViewById(R.id.tv_phone).performClick();
        // Tapping the number starts an intent whose data is the tel: URI.
        assertEquals("tel:01085550100", next(contact).getDataString());

        shadowOf(Looper.getMainLooper()).idle();
        // No release was added in this test, so the check must end with the up-to-date toast.
        about.findViewById(R.id.check_update_ll).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Home, on the mine tab. */
    private HomeActivity mine() throws Exception {
        // Starts home, switches to the mine tab and idles the main looper, so the tab's views are
        // ready before callers use them.
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.rb_wd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
