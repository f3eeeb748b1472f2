/*
 * Robolectric tests that drive the red-envelope screens against the local stub `server`, then
 * check both the shown text and the server's records: envelopes, grabs, wallet balances and
 * trades. Other members and their envelopes are set up straight through the server's HTTP API
 * (`sendRed`, `sendRequest`, `api`). The member under test moves through the screens by clicks.
 * `open` starts whatever screen an activity asked for, `back` hands a finished screen's result to
 * its opener, and `waitFor` polls until an asynchronous reply shows. The logged-in member and the
 * server store carry over between steps within a test, so each test logs in before starting a
 * screen.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.valtarel.ido.bean.RedEvenlopeBean;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.ui.MySendActivity;
import com.valtarel.ido.ui.PayRedEvenlopeActivity;
import com.valtarel.ido.ui.RedEnevlopeMoneySetActivity;
import com.valtarel.ido.ui.RedEnevlopeNumSetActivity;
import com.valtarel.ido.ui.common.AddressSearchActivity;
import com.valtarel.ido.ui.common.PayActivity;
import com.valtarel.ido.ui.fragment.MyRedEvenlopeActivity;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.ui.redEnevlope.ReceiveRedEnevlopeListActivity;
import com.valtarel.ido.ui.redEnevlope.RedEnevlopeDetailActivity;
import com.valtarel.ido.ui.redEnevlope.RedEvenlopeRule;
import com.valtarel.ido.ui.redEnevlope.SendRedEnevlopeDetailListActivity;
import com.valtarel.ido.ui.redEnevlope.SendRedEnevlopeListActivity;
import com.valtarel.ido.ui.redEnevlope.SendRedEnvelopeActivity;
import com.valtarel.ido.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.Store;

/** Red envelopes: sent and paid, grabbed, listed, and paid on the older pay screen. */
public class RedEnvelopeTest extends AppTest {

    @Test
    public void sendAnEnvelopePayFromTheWalletAndNotifyThoseNearby() throws Exception {
        Store.Member me = loginAs("13800001201");
        server.setBalance(me.id, "50");
        Store.Member near = server.login("13800001202");
        // These coordinates lie near the Wangfujing address picked below, while `far` gets
        // coordinates some distance away, so exactly one member should be notified.
        near.lat = 39.91;
        near.lng = 116.40;
        Store.Member far = server.login("13800001203");
        far.lat = 31.23;
        far.lng = 121.47;
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.rb_center).performClick();
        MySendActivity chooser = open(home, MySendActivity.class);
        chooser.findViewById(R.id.send_hongbao).performClick();
        final SendRedEnvelopeActivity send = open(chooser, SendRedEnvelopeActivity.class);
        // The screen fills the address field on its own; the test waits until it is non-empty
        // before setting amount and content.
        waitText(send, R.id.orderAddressTv);
        setAmount(send, "8.88", "3");
        ((EditText) send.findViewById(R.id.orderContentEt)).setText("恭喜发财，大吉大利");
        send.findViewById(R.id.orderAddressLl).performClick();
        AddressSearchActivity search = open(send, AddressSearchActivity.class);
        ((EditText) search.findViewById(R.id.keyword_tv)).setText("王府井");
        final ListView places = (ListView) search.findViewById(R.id.lv_address);
        // Search results arrive asynchronously, so the list is polled until it has at least one
        // row.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return places.getCount() > 0;
            }
        });
        // Clicking row 0 with a view taken from the adapter stands in for a user's tap on the
        // first result.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        // The search screen has finished; passing its result back is what writes the chosen place
        // into `orderAddressTv`.
        back(send, search);
        assertEquals("北京市东城区王府井大街255号王府井百货大楼", text(send, R.id.orderAddressTv));
        send.findViewById(R.id.confirmBt).performClick();
        // The pay screen is only started after the server replies to the confirm, hence waiting
        // rather than `open`.
        PayActivity pay = waitOpen(send, PayActivity.class);
        assertEquals("8.88", text(pay, R.id.order_money_tv));
        payByWallet(pay);
        back(send, pay);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("红包发送成功"));
        done.findViewById(R.id.okButton).performClick();
        assertTrue(send.isFinishing());

        Store.Red red = server.reds().get(0);
        // The total is stored in fen: 8.88 yuan × 100 = 888.
        assertEquals(888, red.total);
        assertEquals(3, red.count);
        assertEquals("恭喜发财，大吉大利", red.content);
        // The latitude comes from the picked Wangfujing place, not from any default position.
        assertEquals(39.9142, red.lat, 1e-6);
        assertTrue(red.paid);
        assertEquals("41.12", server.balance(me.id));
        // Notification happens after paying and in the background, so the count is polled rather
        // than read once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.reds().get(0).notified == 1; // the one nearby, not the one in Shanghai
            }
        });
    }

    @Test
    public void outOfRangeTotalsAndCountsAreRefused() throws Exception {
        loginAs("13800001204");
        SendRedEnvelopeActivity send = start(SendRedEnvelopeActivity.class, null);
        ((EditText) send.findViewById(R.id.orderContentEt)).setText("新年快乐");
        send.findViewById(R.id.redMoneyLl).performClick();
        RedEnevlopeMoneySetActivity moneySet = open(send, RedEnevlopeMoneySetActivity.class);
        ((EditText) moneySet.findViewById(R.id.moneyEt)).setText("0");
        tapRight(moneySet);
        assertEquals("红包总金额不能少于0.01哦", ShadowToast.getTextOfLatestToast());
        assertFalse(moneySet.isFinishing());
        assertEquals(View.GONE, ((View) moneySet.findViewById(R.id.checkbox).getParent()).getVisibility()); // no 面议
        // Lets the queued toast and screen work run before the next screen is opened.
        idle();

        // Each case sets a fresh pair and confirms; the toast or dialog text names the single rule
        // broken, e.g. 300 yuan exceeds the 200 yuan cap.
        setAmount(send, "300", "5");
        confirm(send);
        assertEquals("红包总金额不能多于200元...", ShadowToast.getTextOfLatestToast());
        setAmount(send, "10", "0");
        confirm(send);
        assertEquals("红包个数不能少于1个...", ShadowToast.getTextOfLatestToast());
        setAmount(send, "10", "51");
        confirm(send);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("一次最多发50个红包"));
        // 0.05 yuan over 10 envelopes is 0.005 each, below the 0.01 per-envelope minimum, even
        // though the total itself is allowed.
        setAmount(send, "0.05", "10");
        confirm(send);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("单个红包金额不能少于0.01元"));
        setAmount(send, "10", "5");
        ((EditText) send.findViewById(R.id.orderContentEt)).setText("  ");
        confirm(send);
        assertEquals("请填写红包内容...", ShadowToast.getTextOfLatestToast());
        // After all five refusals nothing reached the server and no pay screen was requested.
        settle();
        assertTrue(server.reds().isEmpty());
        assertNull(shadowOf(send).getNextStartedActivity());
    }

    @Test
    public void grabFromTheNearbyDialogCreditsTheWallet() throws Exception {
        // Another member's envelope (6 yuan, 2 envelopes) is placed by Tiananmen through the API
        // before this member logs in.
        sendRed("13800001211", "6", 2);
        Store.Member me = loginAs("13800001212");
        HomeActivity home = start(HomeActivity.class, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return IdoCache.getLastMyLocation() != null;
            }
        });
        home.findViewById(R.id.floating_fab).performClick(); // looks again, now that the position is known
        waitShown(home.findViewById(R.id.ll_hongbao));
        // Only one envelope exists nearby, so the counter reads 1.
        assertEquals("1", text(home, R.id.tv_num));
        home.findViewById(R.id.floating_fab).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("新年快乐"));
        // Opening from the dialog starts the detail screen, which performs the grab.
        dialog.findViewById(R.id.dialog_tool_red_open).performClick();
        RedEnevlopeDetailActivity detail = open(home, RedEnevlopeDetailActivity.class);
        waitShown(detail.findViewById(R.id.moneyLl));

        Store.Grab grab = server.reds().get(0).grabs.get(0);
        assertEquals(me.id, grab.member);
        // Money is in fen. With 600 fen split over 2 envelopes and each at least 1 fen, the first
        // grab is between 1 and 599.
        assertTrue(grab.money >= 1 && grab.money < 600);
        assertEquals(server.balance(me.id), text(detail, R.id.tv_money));
        // The sender's display name is built from the last four digits of the phone number, here
        // 1211.
        assertEquals("用户1211的红包", text(detail, R.id.tv_name));
        assertEquals(View.GONE, detail.findViewById(R.id.YQLl).getVisibility());
    }

    @Test
    public void allGoneExpiredAndAlreadyGrabbedGiveNothingMore() throws Exception {
        // `one` holds 1 yuan in a single envelope; `late` holds 3 yuan in 3 envelopes and is left
        // for the expiry check.
        Store.Red one = sendRed("13800001221", "1", 1);
        Store.Red late = sendRed("13800001222", "3", 3);
        Store.Member first = loginAs("13800001223");
        assertEquals(View.VISIBLE, grab(one).findViewById(R.id.moneyLl).getVisibility());
        // Opening the same envelope again as the same member shows `YQLl` and the same 1 yuan. The
        // balance staying at 1 shows a repeat open credits nothing more.
        RedEnevlopeDetailActivity detail = grab(one);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.YQLl).getVisibility());
        assertEquals("1", text(detail, R.id.tv_money));
        assertEquals("1", server.balance(first.id));

        Store.Member second = loginAs("13800001224");
        // The single envelope is gone, so a second member sees the empty view (`nullLl`) and no
        // money row.
        detail = grab(one);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.nullLl).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.moneyLl).getVisibility());
        assertTrue(summary(one).startsWith("历时"));
        // 25 hours on the server's clock takes `late` past expiry; its unclaimed 3 yuan is
        // reported as refunded.
        server.advanceClock(25 * 3600 * 1000L);
        assertEquals(View.VISIBLE, grab(late).findViewById(R.id.nullLl).getVisibility());
        // Expected text is passed through `CommonUtils.ToSBC` in the same form the screen shows
        // it.
        assertTrue(summary(late).startsWith(CommonUtils.ToSBC("已过期,剩余金额3.0元已退回")));
        assertEquals("0", server.balance(second.id));
        // `reds().get(0)` is `one`, sent first; it still has only the first member's grab.
        assertEquals(1, server.reds().get(0).grabs.size());
    }

    @Test
    public void myEnvelopesShowWhoGrabbedHowMuchAndWhatIGot() throws Exception {
        Store.Red mine = sendRed("13800001231", "8.88", 3);
        long grabber = loginAs("13800001232").id;
        grab(mine);
        // The grabbed amount is random, so it is read from the grabber's balance and reused in the
        // later assertions.
        String got = server.balance(grabber);
        loginAs("13800001231");
        HomeActivity home = start(HomeActivity.class, null);
        ((RadioButton) home.findViewById(R.id.rb_wd)).setChecked(true);
        // Runs the tab switch's queued work so `wo_hongbao` is ready to click.
        idle();
        home.findViewById(R.id.wo_hongbao).performClick();
        MyRedEvenlopeActivity hub = open(home, MyRedEvenlopeActivity.class);
        assertEquals("用户1231的红包", text(hub, R.id.tv_name));
        hub.findViewById(R.id.helpIv).performClick();
        assertTrue(text(open(hub, RedEvenlopeRule.class), R.id.tv_rule).contains("每个红包随机分配金额"));
        // Lets the rule screen's start settle before the next click on the hub.
        idle();

        hub.findViewById(R.id.paiIV).performClick();
        SendRedEnevlopeListActivity sent = open(hub, SendRedEnevlopeListActivity.class);
        waitText(sent, R.id.tv_money);
        assertEquals("用户1231共派出", text(sent, R.id.tv_name));
        assertEquals("8.88", text(sent, R.id.tv_money));
        // Sent count, total and "1/3 grabbed" all reflect the one grab made above.
        assertEquals("1", text(sent, R.id.red_numTV));
        assertTrue(texts(sent.getWindow().getDecorView()).contains("已领取1/3个"));
        tapItem(sent);
        SendRedEnevlopeDetailListActivity who = open(sent, SendRedEnevlopeDetailListActivity.class);
        waitText(who, R.id.miaoshuTv);
        // The description joins grabbed count over total count and grabbed amount over total
        // money, e.g. 1/3 and got/8.88.
        assertEquals(CommonUtils.ToSBC("已领取1/3个，共" + got + "/8.88元"), text(who, R.id.miaoshuTv));
        assertTrue(texts(who.getWindow().getDecorView()).contains("用户1232\n"));

        // Switching to the grabber shows the same envelope from the receiving side.
        loginAs("13800001232");
        hub = start(MyRedEvenlopeActivity.class, null);
        hub.findViewById(R.id.shouIV).performClick();
        ReceiveRedEnevlopeListActivity received = open(hub, ReceiveRedEnevlopeListActivity.class);
        waitText(received, R.id.tv_money);
        assertEquals("用户1232共收到", text(received, R.id.tv_name));
        assertEquals(got, text(received, R.id.tv_money));
        assertEquals("1", text(received, R.id.red_numTV));
        tapItem(received);
        RedEnevlopeDetailActivity detail = open(received, RedEnevlopeDetailActivity.class);
        assertEquals(got, text(detail, R.id.tv_money));
        assertEquals("用户1231的红包", text(detail, R.id.tv_name));
        // A single tap must start exactly one detail screen; a second started intent would fail
        // here.
        assertNull(shadowOf(received).getNextStartedActivity()); // opened once per tap
        // Each of these screens' content root is expected to fit system windows.
        for (Activity tinted : new Activity[]{hub, sent, who, received, detail}) {
            assertTrue(((ViewGroup) tinted.findViewById(android.R.id.content)).getChildAt(0).getFitsSystemWindows());
        }
    }

    @Test
    public void olderPayScreenPaysByWallet() throws Exception {
        // Wallet balance 20 covers the 5 yuan envelope.
        PayRedEvenlopeActivity pay = payScreen("13800001241", "20");
        payByWallet(pay);
        // The balance shown is the one loaded when the screen opened, not the amount left after
        // paying.
        assertEquals("可用余额：20元", text(pay, R.id.blance_tv));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(server.reds().get(0).paid);
        // 20 − 5 = 15 left in the sender's wallet.
        assertEquals("15", server.balance(server.reds().get(0).sender));
    }

    @Test
    public void olderPayScreenWithAShortBalanceGoesThroughAlipay() throws Exception {
        // Balance 1 is below the 5 yuan total, so the wallet option is hidden and the commit goes
        // through `PayTask`.
        final PayRedEvenlopeActivity pay = payScreen("13800001242", "1");
        pay.findViewById(R.id.pay_commit_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "支付失败".equals(ShadowToast.getTextOfLatestToast()); // cancelled in Alipay
            }
        });
        assertEquals(View.GONE, pay.findViewById(R.id.pay_wallet_ll).getVisibility());
        assertFalse(server.reds().get(0).paid);
        idle();
        // Makes the next `PayTask` payment report success; the `finally` block restores the
        // default so later tests see a cancelled payment again.
        PayTask.setPaid(true);
        try {
            pay.findViewById(R.id.pay_commit_btn).performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // it closes 1.5 s after paying
                    return pay.isFinishing();
                }
            });
        } finally {
            PayTask.setPaid(false);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The server is told the trade was paid. Only after that is the envelope marked paid, and
        // the wallet stays at 1 because Alipay covered the amount.
        assertTrue(server.notifyPaid(server.lastTrade()));
        assertTrue(server.reds().get(0).paid);
        assertEquals("1", server.balance(server.reds().get(0).sender));
    }

    // ---- helpers

    /** The host opens the older pay screen for a 5 yuan envelope the member has just sent. */
    private PayRedEvenlopeActivity payScreen(String tel, String balance) throws Exception {
        // Creates the envelope through the API, then starts the pay screen with the reply's `data`
        // parsed into a `RedEvenlopeBean`, the way the app passes it.
        Store.Member me = loginAs(tel);
        server.setBalance(me.id, balance);
        JsonObject reply = sendRequest(me, "5", 2);
        Intent intent = new Intent(context(), PayRedEvenlopeActivity.class);
        intent.putExtra("redEvenlopeBean", new Gson().fromJson(reply.get("data"), RedEvenlopeBean.class));
        PayRedEvenlopeActivity pay = start(PayRedEvenlopeActivity.class, intent);
        // The money text comes from the bean, which shows 5 as "5.0".
        assertEquals("5.0", text(pay, R.id.order_money_tv));
        return pay;
    }

    /** Another member sends and pays an envelope by Tiananmen, through the server's API. */
    private Store.Red sendRed(String tel, String yuan, int count) throws Exception {
        // Logs in only on the server, so the app's logged-in member is left unchanged.
        Store.Member m = server.login(tel);
        // The balance equals the envelope's money, so paying by wallet leaves the sender at 0.
        server.setBalance(m.id, yuan);
        String redId = sendRequest(m, yuan, count).getAsJsonObject("data").get("redId").getAsString();
        assertEquals(1, api(m.token, "payByWallet", "redId", redId).get("status").getAsInt());
        // The API returns the id as a string; the matching store record is looked up by it, and an
        // `AssertionError` is thrown if none matches.
        for (Store.Red r : server.reds()) {
            if (r.id == Long.parseLong(redId)) return r;
        }
        throw new AssertionError();
    }

    private JsonObject sendRequest(Store.Member m, String yuan, int count) throws Exception {
        // Content, address and coordinates are fixed, which is why later assertions expect "新年快乐"
        // and a place by Tiananmen.
        return api(m.token, "sendRedEnvelope", "publisherMemberId", String.valueOf(m.id), "content", "新年快乐",
                "money", yuan, "totalCount", String.valueOf(count), "address", "天安门", "lat", "39.909", "lng", "116.398");
    }

    /**
     * Posts a form to the stub server and returns the reply parsed as a JSON object.
     * `Proxy.NO_PROXY` sends the request straight to the loopback address.
     */
    private JsonObject api(String token, String action, String... kv) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/?action=" + action)
                .openConnection(Proxy.NO_PROXY);
        c.setRequestProperty("token", token);
        // Enabling output makes `HttpURLConnection` send a POST with the body below.
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        // `kv` alternates key and value, so it needs an even length. Only values are URL-encoded,
        // e.g. ("redId", "7") gives `redId=7` and a second pair is joined with `&`.
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // A non-success status makes `getInputStream` throw, so a failing call fails the test.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** Opens the envelope as the nearby dialog and the push do, and lets the grab's reply come. */
    private static RedEnevlopeDetailActivity grab(Store.Red red) throws Exception {
        // The id travels as a string extra named `redEvenlopeId`.
        Intent intent = new Intent(context(), RedEnevlopeDetailActivity.class).putExtra("redEvenlopeId", String.valueOf(red.id));
        RedEnevlopeDetailActivity detail = start(RedEnevlopeDetailActivity.class, intent);
        // The sender's name only appears once the grab reply has been applied, so it marks that
        // the reply came.
        waitText(detail, R.id.tv_name);
        return detail;
    }

    private static void payByWallet(final Activity pay) throws Exception {
        // The wallet row shows only after the balance loads; it is selected first and the looper
        // idled so the commit uses it.
        waitShown(pay.findViewById(R.id.pay_wallet_ll));
        pay.findViewById(R.id.pay_wallet_ll).performClick();
        idle();
        pay.findViewById(R.id.pay_commit_btn).performClick();
        // The screen finishes itself after a successful payment.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Both setting screens use the same `moneyEt` field id. Each value is saved through the title
     * bar's right button, then handed back with `back`.
     */
    private void setAmount(SendRedEnvelopeActivity send, String money, String num) throws Exception {
        send.findViewById(R.id.redMoneyLl).performClick();
        RedEnevlopeMoneySetActivity moneySet = open(send, RedEnevlopeMoneySetActivity.class);
        ((EditText) moneySet.findViewById(R.id.moneyEt)).setText(money);
        tapRight(moneySet);
        back(send, moneySet);
        send.findViewById(R.id.redNumLl).performClick();
        RedEnevlopeNumSetActivity numSet = open(send, RedEnevlopeNumSetActivity.class);
        ((EditText) numSet.findViewById(R.id.moneyEt)).setText(num);
        tapRight(numSet);
        back(send, numSet);
    }

    private static void confirm(SendRedEnvelopeActivity send) {
        send.findViewById(R.id.confirmBt).performClick();
        // Runs queued work so the toast or dialog from the confirm is posted before it is read.
        idle();
    }

    private static void tapRight(Activity activity) {
        ((BGATitlebar) activity.findViewById(R.id.title_bar)).getRightCtv().performClick();
    }

    /** Taps the first row of the screen's list. */
    private static void tapItem(Activity activity) {
        // A real down/up touch pair 50 ms apart, 5 px inside the first child, is sent through the
        // `RecyclerView`'s own touch handling to act as a tap.
        RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.orderRecyclerView)).getRecyclerView();
        View item = list.getChildAt(0);
        float x = item.getLeft() + 5, y = item.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Hands the finished screen's result back to the screen that opened it. */
    private static void back(Activity to, Activity from) {
        // The screen must already be finishing. Its starting intent is passed so Robolectric can
        // match the result to the original request.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** The sender's summary line above the envelope's grabs. */
    private static String summary(Store.Red red) throws Exception {
        // Starts the grabs list directly with the envelope id and waits for its description line
        // to fill in.
        SendRedEnevlopeDetailListActivity who = start(SendRedEnevlopeDetailListActivity.class,
                new Intent(context(), SendRedEnevlopeDetailListActivity.class).putExtra("redId", String.valueOf(red.id)));
        waitText(who, R.id.miaoshuTv);
        return text(who, R.id.miaoshuTv);
    }

    private static String text(Activity activity, int id) {
        // The view must be a `TextView`; any other type throws `ClassCastException`.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitText(final Activity activity, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(activity, id).length() > 0;
            }
        });
    }

    private static void waitShown(final View view) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    private static void idle() {
        // Runs only main-looper tasks already due; delayed ones need `idleFor`, as in the Alipay
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the next screen of the given type that the activity asked for. */
    private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        Intent intent;
        // Drains started intents in order, dropping any of other types, and starts the first one
        // matching `type`. It fails if none matches.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return start(type, intent);
            }
        }
        throw new AssertionError("not opened: " + type.getSimpleName());
    }

    private static <T extends Activity> T waitOpen(final Activity from, final Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // `peekNextStartedActivity` leaves the intent queued, so `open` can still consume
                // it after the wait.
                Intent i = shadowOf(from).peekNextStartedActivity();
                return i != null && type.getName().equals(i.getComponent().getClassName());
            }
        });
        return open(from, type);
    }
}
