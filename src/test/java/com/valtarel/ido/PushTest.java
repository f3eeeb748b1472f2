/*
 * Checks how the app reacts to JPush broadcasts, to WeChat's payment return screens and to
 * location updates, using Robolectric shadows in place of the real services. push sends an intent
 * to the app's own package and idles the main looper, so the receiver has run before any check.
 * notify wraps a received-notification payload with fixed order, envelope and money fields. The
 * payment test starts WXPayEntryActivity from PayActivity twice, first with WXAPIFactory's paid
 * flag off and then on, and restores the flag in finally. Location changes go through the shadow
 * LocationManager and a freshly created LocationService.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.android.volley.Response;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.api.RedEvenlopeApi;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.RedEvenlopeBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.service.LocationService;
import com.valtarel.ido.ui.common.PayActivity;
import com.valtarel.ido.wxapi.WXEntryActivity;
import com.valtarel.ido.wxapi.WXPayEntryActivity;
import com.valtarel.ido.ui.ActivitySetservicename;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.ui.portlet.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

/** Push, WeChat's entry screens, location. */
public class PushTest extends AppTest {

    @Test
    public void registrationIdReachesTheServer() throws Exception {
        final Store.Member member = loginAs("13700000001");
        settle(); // the push service's own registration at the app's start goes first
        // The registration broadcast must reach both the member's devicenumber on the server and
        // the local cache.
        Intent intent = new Intent(JPushInterface.ACTION_REGISTRATION_ID);
        intent.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970a1b2c3d4e5");
        push(intent);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1a0018970a1b2c3d4e5".equals(server.member(member.id).devicenumber);
            }
        });
        assertEquals("1a0018970a1b2c3d4e5", IdoCache.getJpushId());
    }

    @Test
    public void notificationShowsTheDialogOfItsTypeOnTheOpenScreen() throws Exception {
        loginAs("13700000002");
        Activity home = start(HomeActivity.class, null);
        // Each pair is a push type and the dialog title it must raise. Several types share one
        // title.
        String[][] types = {
                {"scrambleorder", "恭喜，您已被抢单"}, {"orderpayover", "恭喜，对方已付款"}, {"dept", "确认任务验收"},
                {"confpay", "恭喜！对方已成功验收任务！"}, {"delorder", "订单提醒"}, {"orderPre", "订单提醒"},
                {"grabRed", "红包已被抢"}, {"redPayback", "红包已过期"}, {"refuseCancelOrder", "您的订单取消申请被拒绝"}};
        for (String[] type : types) {
            notify(type[0]);
            assertEquals(type[0], type[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            // Dismissing keeps the next iteration's latest dialog the new one.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        notify("scrambleorder");
        // The negative button of the scrambleorder dialog opens the order whose id, 1024, comes
        // from notify's fixed payload.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = next(home);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1024", detail.getStringExtra("orderid"));

        // news only counts, and the reminder asks nothing
        ShadowAlertDialog.reset();
        int unread = IdoCache.getNewsUnreadCount();
        notify("news");
        notify("reminder");
        // The news push raises the unread count by exactly one.
        assertEquals(unread + 1, IdoCache.getNewsUnreadCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // a BaseActivity screen asks too
        start(ActivitySetservicename.class, null);
        // Once the service-name screen is on top, the same confirmation dialog appears there.
        notify("confpay");
        assertEquals("恭喜！对方已成功验收任务！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        notify("hasRed");
        // hasRed is checked through ShadowDialog, since the assertion only needs some dialog to
        // appear, not an AlertDialog title.
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void openedNotificationGoesHomeWithItOrToLogin() throws Exception {
        // An opened notification carries its type and order id as the JSON extra.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"orderpayover\",\"orderid\":\"1024\"}");
        // While logged out, opening the notification starts LoginActivity.
        push(opened);
        assertEquals(LoginActivity.class.getName(), nextOfApp().getComponent().getClassName());

        loginAs("13700000003");
        push(opened);
        Intent home = nextOfApp();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Starting Home with the forwarded intent raises the dialog for the carried type.
        start(HomeActivity.class, home);
        assertEquals("恭喜，对方已付款", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void weChatAnswerReachesThePayingScreen() throws Exception {
        Store.Member member = loginAs("13700000004");
        // A one-element array lets the anonymous listener hand the bean back to the test thread.
        final RedEvenlopeBean[] red = new RedEvenlopeBean[1];
        // The red envelope is created straight through Volley to get a bean for PayActivity. The
        // error listener is null.
        AgileVolley.getRequestQueue().add(RedEvenlopeApi.sendRedEnvelopeRequest(String.valueOf(member.id), "恭喜发财",
                "10", "2", "天安门", "116.3975", "39.9087", new Response.Listener<BaseResultBean>() {
                    public void onResponse(BaseResultBean response) {
                        red[0] = (RedEvenlopeBean) response.data;
                    }
                }, null));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return red[0] != null;
            }
        });
        Intent intent = new Intent(context(), PayActivity.class);
        intent.putExtra("redEvenlopeBean", red[0]);
        final PayActivity pay = start(PayActivity.class, intent);
        // Picks WeChat as the payment method before committing.
        pay.findViewById(R.id.pay_weixin_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // WeChat answers cancelled: the screen stays, ready to pay again
        start(WXPayEntryActivity.class, payInWeChat(pay));
        // With the paid flag off, the entry screen reports a cancellation, and the paying screen
        // must stay open with its commit button enabled.
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing());
        assertTrue(pay.findViewById(R.id.pay_commit_btn).isEnabled());

        // The finally block resets the flag even if an assertion inside fails.
        WXAPIFactory.setPaid(true);
        try {
            WXPayEntryActivity entry = start(WXPayEntryActivity.class, payInWeChat(pay));
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        } finally {
            WXAPIFactory.setPaid(false);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The paying screen finishes with RESULT_OK only after the entry screen has reported
        // success.
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // the envelope is paid when WeChat's notify of the trade reaches the server
        assertFalse(server.reds().get(0).paid);
        assertTrue(server.notifyPaid(server.lastTrade()));
        assertTrue(server.reds().get(0).paid);

        // Started without an intent, WXEntryActivity finishes at once.
        assertTrue(start(WXEntryActivity.class, null).isFinishing());
    }

    /** Taps pay: the server hands out a WeChat trade, and WeChat returns to the app's entry screen. */
    private Intent payInWeChat(final PayActivity pay) throws Exception {
        // The previous trade is recorded so the test can prove the tap created a new one.
        final String before = server.lastTrade();
        pay.findViewById(R.id.pay_commit_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The trade request is asynchronous, so the wait ends when the next screen has
                // been started.
                return shadowOf(pay).peekNextStartedActivity() != null;
            }
        });
        assertNotEquals(before, server.lastTrade());
        Intent wx = next(pay);
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        return wx;
    }

    @Test
    public void positionIsGeocodedCachedAndReported() throws Exception {
        // logged out: cached on the device only
        Robolectric.buildService(LocationService.class).create();
        // Idling lets the geocoding finish. With no login, the result only reaches IdoCache.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市东城区东长安街天安门广场附近", IdoCache.getLastMyLocation().address);

        final Store.Member member = loginAs("13700000005");
        start(HomeActivity.class, null);
        // After login, starting Home reports the position. A non-zero lat shows that the report
        // arrived.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.member(member.id).lat != 0;
            }
        });
        assertEquals(39.9087, server.member(member.id).lat, 1e-6);
        assertEquals("1", server.member(member.id).vercode);

        // A new fix is simulated and a fresh service is created so that it reads the new position.
        move(31.2304, 121.4737);
        Robolectric.buildService(LocationService.class).create();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.member(member.id).lat == 31.2304;
            }
        });
        IDoLocation location = IdoCache.getLastMyLocation();
        assertEquals("上海市黄浦区人民大道人民广场", location.address);
        assertEquals("上海市", location.city);
        assertEquals("310101", location.adCode);
        assertEquals(121.4737, server.member(member.id).lng, 1e-6);
        // The account's address is updated to the same geocoded text.
        assertEquals(location.address, UserManager.getInstance().getMyAccount().address);
    }

    private static void move(double lat, double lng) {
        // A network fix stamped with the current time. The shadow manager hands it to registered
        // listeners.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    private void notify(String type) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        // Every notification carries the same order id, envelope id and money, whatever its type.
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"orderid\":\"1024\",\"redId\":\"77\",\"money\":\"5.00\"}");
        intent.putExtra(JPushInterface.EXTRA_ALERT, "您有新的订单消息");
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        push(intent);
    }

    /** JPush's service hands the intent to the app's receiver. */
    private static void push(Intent intent) {
        // setPackage limits the broadcast to this app's receivers.
        intent.setPackage(context().getPackageName());
        context().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextOfApp() {
        // The application's queue is read because a broadcast receiver starts activities from the
        // application context rather than from an activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
