/*
 * Plays whole order lifecycles with several members sharing one device. The publisher and two
 * takers log in in turn through as, which first closes every screen opened so far. Orders are
 * published, and other parties' moves are made, straight against the API with the member's token,
 * while the member on the device acts through the detail, pay and rating screens. After each step
 * the test checks both the visible texts and the server's order status, balances and counters.
 * Balances come back as strings, so the checks compare text such as 18.40.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.common.PayActivity;
import com.valtarel.ido.ui.common.ShareActivity;
import com.valtarel.ido.ui.order.JudgeActivity;
import com.valtarel.ido.view.IdoMapView;
import com.valtarel.ido.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.Store;

/** An order's life on its detail screen: grab, urge, accept and ratings, cancel, pay screen. */
public class OrderLifeTest extends AppTest {

    /**
     * Phone numbers of the publisher and two takers; p publishes, t grabs, and T2 only looks at
     * the order.
     */
    private static final String P = "13922220001", T = "13922220002", T2 = "13922220003";
    /**
     * Controllers of the detail and pay screens opened since the last call to as; they are torn
     * down before the next member logs in.
     */
    private final List<ActivityController<?>> open = new ArrayList<ActivityController<?>>();

    @Test
    public void grabUrgeAcceptAndRateEachOther() throws Exception {
        Store.Member p = server.login(P), t = server.login(T);
        t.lat = 39.9087;
        t.lng = 116.4020;
        server.setBalance(p.id, "100");
        // A 20 order paid from the wallet, which leaves 80 of the 100.
        long id = publish(p, "20", true);
        as(P);
        OrderDetailActivity d = detail(id, 1);
        assertScreen(d, "等待活儿宝抢单", "取消订单", "报价列表");
        // The publisher's own view offers no grab button, while T2's view lists grab, bargain and
        // the commission note.
        assertFalse(screen(d).contains("直接抢单"));
        as(T2);
        d = detail(id, 1);
        assertScreen(d, "等待活儿宝抢单", "直接抢单", "多给点(议价)", "所示金额系统已自动扣除8%佣金");
        as(T);
        d = detail(id, 1);
        d.findViewById(R.id.orderStatusBtn).performClick();
        // Grabbing assigns the order to t and moves it to status 3.
        assertEquals("恭喜抢单成功！", answer(AlertDialog.BUTTON_POSITIVE));
        assertEquals(t.id, server.order(id).to);
        assertEquals(3, server.order(id).status);
        assertScreen(d, "任务进行中", "请派单人验收任务(0次)");
        // Idles so the grabbed state settles before the same button, now an urge, is tapped.
        idle();
        d.findViewById(R.id.orderStatusBtn).performClick();
        settle();
        assertEquals("已成功提醒派单人结账，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertScreen(d, "请派单人验收任务(1次)");
        // One urge is counted both on the server and on the screen.
        assertEquals(1, server.order(id).askMoney);

        as(T2);
        d = detail(id, 1);
        // To another taker the grabbed order shows as taken, and the action button is hidden.
        assertScreen(d, "订单已被抢");
        assertEquals(View.GONE, d.findViewById(R.id.orderStatusBtn).getVisibility());

        as(P);
        d = detail(id, 2);
        assertScreen(d, "如果已完成,请验收（被催单1次）", "验收任务", t.nikename, "成功接单0笔    距离：");
        assertEquals(2, ((IdoMapView) d.findViewById(R.id.map)).getMapView().getMap().getMapScreenMarkers().size());
        // A second urge, made by the taker's own API call; the push below is what tells the open
        // screen, which then shows 2.
        api(t, "dept", "orderid", "" + id);
        push("dept", id);
        assertScreen(d, "如果已完成,请验收（被催单2次）");
        d.findViewById(R.id.tv_change_status).performClick();
        Intent share = next(d);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("linkUrl").endsWith("/shareOrder/" + p.id + "/" + id));
        idle();
        d.findViewById(R.id.orderStatusBtn).performClick();
        // Two dialogs in turn: the check confirmation, then the success notice.
        assertEquals("任务验收", answer(AlertDialog.BUTTON_POSITIVE));
        assertEquals("恭喜，任务验收成功！", answer(AlertDialog.BUTTON_POSITIVE));
        // t gets 20 less the 8% commission shown to takers (20 × 0.92 = 18.40), and p keeps the 80
        // left after paying 20 at publish.
        assertEquals("18.40", server.balance(t.id));
        assertEquals("80", server.balance(p.id));
        // Each side's completed-order count goes up by one.
        assertEquals(1, server.member(p.id).fadan);
        assertEquals(1, server.member(t.id).jiedan);
        // p rates 4 stars, which the order stores as the text 4.0.
        rate(d, 4, "很快很准时");
        assertEquals("4.0", server.order(id).commentToStar);
        assertScreen(detail(id, 2), "任务完成，订单结束");

        as(T);
        d = detail(id, 1);
        // After the check the taker is asked to rate, and its 5 stars set commentFrom and
        // commentFromStar.
        assertScreen(d, "已验收，请评价", "去评价");
        d.findViewById(R.id.orderStatusBtn).performClick();
        rate(d, 5, "老板很爽快");
        assertEquals(1, server.order(id).commentFrom);
        assertEquals("5.0", server.order(id).commentFromStar);
        assertScreen(detail(id, 1), "任务完成，订单结束");
    }

    @Test
    public void everyCancelPath() throws Exception {
        Store.Member p = server.login(P), t = server.login(T);
        server.setBalance(p.id, "100");
        // Three orders paid from the wallet: 100 − 20 − 30 − 10 leaves 40.
        long free = publish(p, "20", true), a = publish(p, "30", true), b = publish(p, "10", true);
        as(P);
        // Cancelling an order nobody has grabbed needs no consent and refunds it: 40 + 20 = 60.
        OrderDetailActivity d = detail(free, 2);
        d.findViewById(R.id.cancleTv).performClick();
        assertEquals("确定要取消订单吗？", answer(AlertDialog.BUTTON_POSITIVE));
        assertEquals("取消成功...", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        assertEquals("60", server.balance(p.id));
        assertScreen(detail(free, 2), "您已取消该任务");
        as(T);
        assertScreen(detail(free, 1), "发单人已取消任务");

        // t grabs order a through the detail screen.
        d = detail(a, 1);
        d.findViewById(R.id.orderStatusBtn).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        as(P);
        // Opened before t grabs b through the API, so this screen still shows b as free. Its
        // cancel is refused with a toast, and the screen stays open.
        OrderDetailActivity stale = detail(b, 2);
        api(t, "scrambleorder", "orderid", "" + b, "memberid", "" + t.id);
        stale.findViewById(R.id.cancleTv).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("订单已被抢,请申请取消", ShadowToast.getTextOfLatestToast());
        assertFalse(stale.isFinishing());
        d = detail(a, 2);
        // Cancelling the grabbed order a only sends a request: one confirmation, then the sent
        // notice. The screen then counts down the time left to answer.
        d.findViewById(R.id.cancleTv).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("取消订单申请已发送活儿宝", answer(AlertDialog.BUTTON_POSITIVE));
        assertScreen(d, "您已取消订单，等待对方确认", "还剩 2天23时");
        as(T);
        d = detail(a, 1);
        assertScreen(d, "对方请求取消订单", "拒绝取消", "同意取消");
        // Refusing clears the publisher's request flag, and the order stays in progress.
        d.findViewById(R.id.tv_refuse_cancel).performClick();
        settle();
        assertScreen(d, "任务进行中");
        assertEquals(0, server.order(a).fromAsk);
        // p asks again through the API. A newly opened detail shows the request, and agreeing sets
        // status 2 and refunds 30: 60 + 30 = 90.
        api(p, "askCancelOrder", "orderid", "" + a, "memberid", "" + p.id);
        d = detail(a, 1);
        d.findViewById(R.id.tv_allow_cancel).performClick();
        settle();
        assertScreen(d, "同意取消订单");
        assertEquals(2, server.order(a).status);
        assertEquals("90", server.balance(p.id));

        d = detail(b, 1);
        // Here the taker asks to cancel b, which sets toAsk. The publisher agrees and gets the 10
        // back: 90 + 10 = 100.
        d.findViewById(R.id.cancleTv).performClick();
        assertEquals("确定要取消订单吗？", answer(AlertDialog.BUTTON_POSITIVE));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertScreen(d, "您已取消订单，等待对方确认");
        assertEquals(1, server.order(b).toAsk);
        as(P);
        d = detail(b, 2);
        assertScreen(d, "对方请求取消订单", "同意取消");
        d.findViewById(R.id.tv_allow_cancel).performClick();
        settle();
        assertScreen(d, "同意取消订单");
        assertEquals(View.GONE, d.findViewById(R.id.tv_allow_cancel).getVisibility());
        assertEquals(2, server.order(b).status);
        assertEquals("100", server.balance(p.id));
        as(T);
        assertScreen(detail(b, 1), "对方同意取消订单");

        // Publishing another 20 order drops the balance to 80. Moving the server clock 3 hours
        // passes the order's 2-hour deadline with no taker, so it is cancelled and the 20 is
        // refunded, back to 100.
        long late = publish(p, "20", true);
        server.advanceClock(3 * 3600000L);
        assertEquals("100", server.balance(p.id));
        as(P);
        assertScreen(detail(late, 2), "无人抢单，已取消");
    }

    @Test
    public void grabbedUnpaidOrderIsPaidOnThePayScreenOrDroppedByTheTaker() throws Exception {
        Store.Member p = server.login(P), t = server.login(T);
        // A balance of 10, below both unpaid orders of 30 and 15.
        server.setBalance(p.id, "10");
        long c = publish(p, "30", false), e = publish(p, "15", false);
        // t grabs both orders before either is paid.
        api(t, "scrambleorder", "orderid", "" + c, "memberid", "" + t.id);
        api(t, "scrambleorder", "orderid", "" + e, "memberid", "" + t.id);
        as(T);
        OrderDetailActivity d = detail(e, 1);
        assertScreen(d, "已抢单,等待对方付款");
        // The taker can drop a grabbed order that is still unpaid; the publisher then sees it as
        // cancelled for no payment.
        d.findViewById(R.id.cancleTv).performClick();
        assertEquals("确定要取消订单吗？", answer(AlertDialog.BUTTON_POSITIVE));
        assertEquals("取消成功...", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        as(P);
        assertScreen(detail(e, 2), "超时未付款，已取消");

        d = detail(c, 2);
        assertScreen(d, "订单已被抢，请您付款", "确认付款");
        d.findViewById(R.id.orderStatusBtn).performClick();
        Intent req = next(d);
        PayActivity pay = pay(req);
        // With 10 against a price of 30, the pay screen hides the wallet option.
        assertEquals(View.GONE, pay.findViewById(R.id.pay_wallet_ll).getVisibility());
        // Committing with no payment method chosen fails with a toast.
        pay.findViewById(R.id.pay_commit_btn).performClick();
        waitFor(toast("支付失败"));
        idle();
        pay.findViewById(R.id.pay_weixin_ll).performClick();
        idle();
        pay.findViewById(R.id.pay_commit_btn).performClick();
        // Choosing WeChat starts its entry screen asynchronously. Starting that screen settles
        // without paying: the pay screen stays open and haspay stays 0.
        Intent wx = waitForNext(pay);
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        start(WXPayEntryActivity.class, wx);
        settle();
        assertFalse(pay.isFinishing());
        assertEquals(0, server.order(c).haspay);

        server.setBalance(p.id, "50");
        // A new pay screen built from the same request picks up the 50 balance.
        pay = pay(req);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("可用余额：50元"));
        pay.findViewById(R.id.pay_wallet_ll).performClick();
        idle();
        // The balance is cut to 10 after the wallet was chosen, so the commit is refused. Once it
        // is restored to 50, the next commit pays 30, leaves 20, sets haspay to 1 and finishes the
        // screen.
        server.setBalance(p.id, "10");
        pay.findViewById(R.id.pay_commit_btn).performClick();
        waitFor(toast("余额不足"));
        server.setBalance(p.id, "50");
        idle();
        pay.findViewById(R.id.pay_commit_btn).performClick();
        waitFor(toast("支付成功"));
        assertTrue(pay.isFinishing());
        assertEquals(1, server.order(c).haspay);
        assertEquals("20", server.balance(p.id));
        // Hands the pay screen's result code and intent back to the detail, which then shows the
        // check prompt with zero urges.
        shadowOf(d).receiveResult(req, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        settle();
        assertScreen(d, "如果已完成,请验收（被催单0次）");
    }

    // ---- helpers

    /** One call of the app's API as the member's own phone makes it; the JSON reply. */
    static JsonObject api(Store.Member who, String action, String... kv) throws Exception {
        // Posts form data to the API, with the action in the query and the member's token in a
        // header; kv alternates names and URL-encoded values.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.service.example/?action=" + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", who.token);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        OutputStream out = c.getOutputStream();
        out.write(b.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        // A delimiter that matches only at the start of input makes the whole reply a single
        // token; an empty reply makes next throw NoSuchElementException.
        String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return JsonParser.parseString(reply).getAsJsonObject();
    }

    /** The publisher's phone publishes an order near the device (two hours to go), paid from the wallet or not. */
    private static long publish(Store.Member from, String money, boolean pay) throws Exception {
        // timelength is now plus 7200000 ms (two hours) in yyyy-MM-dd HH:mm:ss form, and the new
        // order's id comes back under data.id.
        JsonObject r = api(from, "surepublishorder", "frommemberid", "" + from.id, "content", "帮我取个快递送到楼下",
                "money", money, "timelength", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() + 7200000L),
                "serviceaddress", "北京市东城区东长安街天安门广场", "serviceArea", "1", "distance_range", "5", "districtid", "110101",
                "lat", "39.9031", "lng", "116.3975", "imageUrls", "", "labels", "跑腿", "version", "1", "img", "");
        long id = r.getAsJsonObject("data").get("id").getAsLong();
        if (pay) {
            api(from, "payByWallet", "orderId", "" + id);
        }
        return id;
    }

    /** A push from the server as JPush hands it to the app. */
    private static void push(String type, long orderId) throws Exception {
        // A notification broadcast limited to the app's package, whose extras JSON names the push
        // type and the order id; settle lets the receiver and the open screens react.
        Intent i = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(context().getPackageName());
        i.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"orderid\":\"" + orderId + "\"}");
        context().sendBroadcast(i);
        settle();
    }

    /** Another member takes the phone: the screens open so far close. */
    private void as(String tel) {
        for (ActivityController<?> c : open) {
            // Each controller goes through pause, stop and destroy in lifecycle order before the
            // list is emptied, so no earlier member's screen keeps running.
            c.pause().stop().destroy();
        }
        open.clear();
        loginAs(tel);
    }

    /** The order's detail, opened as the lists and push dialogs open it. */
    private OrderDetailActivity detail(long id, int type) throws Exception {
        // type and the order id as a string are the extras the detail screen reads; the controller
        // is kept so that as can close it.
        Intent i = new Intent(context(), OrderDetailActivity.class);
        i.putExtra("type", type);
        i.putExtra("orderid", "" + id);
        ActivityController<OrderDetailActivity> c = launch(OrderDetailActivity.class, i);
        open.add(c);
        return c.get();
    }

    private PayActivity pay(Intent req) throws Exception {
        idle();
        // Idles first so the previous screen's work settles; the same request intent can back
        // several pay screens.
        ActivityController<PayActivity> c = launch(PayActivity.class, req);
        open.add(c);
        return c.get();
    }

    /** Rates the other party on the rating screen the detail opened. */
    private void rate(OrderDetailActivity d, int stars, String words) throws Exception {
        // The rating screen is the one the detail started for a result, and its intent is reused
        // to launch it.
        JudgeActivity judge = start(JudgeActivity.class, shadowOf(d).getNextStartedActivityForResult().intent);
        ((RatingBar) judge.findViewById(R.id.rb_judge_star)).setRating(stars);
        ((EditText) judge.findViewById(R.id.et_judge_content)).setText(words);
        judge.findViewById(R.id.btn_judge_commit).performClick();
        settle();
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(judge.isFinishing());
    }

    /** Taps the button of the newest dialog; its title. */
    private static String answer(int button) throws Exception {
        // Settles before reading the latest dialog so that it exists. The title is read before the
        // click, which may open the next dialog, and settling again lets the click take effect.
        // String.valueOf turns a missing title into the text null.
        settle();
        AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
        String title = String.valueOf(shadowOf(a).getTitle());
        a.getButton(button).performClick();
        settle();
        return title;
    }

    private static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void assertScreen(Activity a, String... shown) {
        // On failure, reports the missing string together with the full screen text.
        String s = screen(a);
        for (String x : shown) {
            assertTrue(x + " not in:\n" + s, s.contains(x));
        }
    }

    private static java.util.concurrent.Callable<Boolean> toast(final String text) {
        return new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private static Intent waitForNext(final Activity a) throws Exception {
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                // peek leaves the started intent in place, so next(a) can still return it once one
                // appears.
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        return next(a);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
