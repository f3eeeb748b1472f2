/*
 * Drives the order screens under Robolectric against the stub server. Each test first shapes
 * server state with raw form requests through call and publish, such as publishing, grabbing with
 * scrambleorder and confirming with confpay. It then logs the app in as one member, starts a
 * screen and waits for its lists to show the expected rows. rows finds a fragment's list and polls
 * until its row count matches, and assertOpens checks the detail intent that a tapped row fires.
 * Server fields are read back after the UI checks to confirm what the screens' actions changed.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.ui.ActivityLife;
import com.valtarel.ido.ui.DoingOrderActivity;
import com.valtarel.ido.ui.HistoryOrderActivity;
import com.valtarel.ido.ui.LostOrderActivity;
import com.valtarel.ido.ui.MyOrderActivity;
import com.valtarel.ido.ui.OrderAddressSetActivity;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.OrderSexSetActivity;
import com.valtarel.ido.ui.ReceiverOrderActivity;
import com.valtarel.ido.ui.SettingOrderActivity;
import com.valtarel.ido.ui.WaitingReceiveOrderActivity;
import com.valtarel.ido.ui.WoSendOrderActivity;
import com.valtarel.ido.ui.fragment.NearbyOrderFragment;
import com.valtarel.ido.ui.order.OrderContentDetail;
import com.valtarel.ido.ui.portlet.HomeActivity;

import cn.bingoogolapple.titlebar.BGATitlebar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.Store;

/**
 * My sent and grabbed orders, in progress and history, DoingOrderActivity and HistoryOrderActivity;
 * receiving settings; order lists and order screens reached from elsewhere.
 */
public class OrderListsTest extends AppTest {

    @Test
    public void sentAndGrabbedOrdersByTab() throws Exception {
        // taker only gets a server session for call, so the screens below show boss's orders until
        // the later loginAs switches the app to taker.
        Store.Member boss = loginAs("13900000001"), taker = server.login("13900000002");
        // publish pays each order from the wallet, so the balance must cover 5 + 20 + 10 = 35.
        server.setBalance(boss.id, "100");
        // The three orders end in three states: open is never grabbed, doing is grabbed, and done
        // is grabbed and then confirmed by its publisher.
        long open = publish(boss, "帮我遛狗半小时", "5");
        long doing = publish(boss, "帮忙取个快递送到楼下", "20");
        long done = publish(boss, "帮我买一杯咖啡送来", "10");
        call(taker, "scrambleorder", "orderid", "" + doing, "memberid", "" + taker.id);
        call(taker, "scrambleorder", "orderid", "" + done, "memberid", "" + taker.id);
        // Only done gets confpay, which moves it from the in-progress tab to the history tab and
        // sets the hasconfpay flag checked at the end.
        call(boss, "confpay", "orderid", "" + done, "memberid", "" + boss.id);

        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.rb_wd).performClick();
        // Idling lets the tab switch finish so that wo_send exists and is clickable.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.wo_send).performClick();
        Intent intent = next(home);
        assertEquals(WoSendOrderActivity.class.getName(), intent.getComponent().getClassName());
        WoSendOrderActivity sent = start(WoSendOrderActivity.class, intent);
        // The first fragment is the in-progress tab and must show exactly two rows, open and
        // doing. done is already in history, which is why its text must be absent.
        View doingTab = rows(sent, 0, 2);
        String shown = texts(doingTab);
        assertTrue(shown, shown.contains("等待抢单") && shown.contains("帮我遛狗半小时") && shown.contains("订单已付款，请您验收")
                && !shown.contains("咖啡"));
        // After switching tabs, the second fragment's list is the one to poll.
        sent.findViewById(R.id.rb_send_ls).performClick();
        shown = texts(rows(sent, 1, 1));
        assertTrue(shown, shown.contains("帮我买一杯咖啡送来") && shown.contains("已验收，去评价"));
        ((RecyclerView) rows(sent, 1, 1).findViewById(R.id.orderRecyclerView)).getChildAt(0).performClick();
        // The publisher opening its own order gets type 2.
        assertEquals(2, assertOpens(sent, done));

        // Same server orders, now seen from the grabbing side.
        loginAs("13900000002");
        MyOrderActivity grabbed = start(MyOrderActivity.class, null);
        // open was never grabbed, so only doing is in the taker's in-progress list.
        shown = texts(rows(grabbed, 0, 1));
        assertTrue(shown, shown.contains("帮忙取个快递送到楼下") && !shown.contains("遛狗"));
        grabbed.findViewById(R.id.rb_my_ls).performClick();
        shown = texts(rows(grabbed, 1, 1));
        assertTrue(shown, shown.contains("帮我买一杯咖啡送来"));
        assertEquals(taker.id, server.order(done).to);
        assertEquals(1, server.order(done).hasconfpay);
        // open was never grabbed, so its status is still 1.
        assertEquals(1, server.order(open).status);
    }

    @Test
    public void doingAndHistoryScreensSplitSentFromGrabbed() throws Exception {
        // Same setup as the previous test, without the unclaimed order.
        Store.Member boss = loginAs("13900000001"), taker = server.login("13900000002");
        server.setBalance(boss.id, "100");
        long doing = publish(boss, "帮忙取个快递送到楼下", "20");
        long done = publish(boss, "帮我买一杯咖啡送来", "10");
        call(taker, "scrambleorder", "orderid", "" + doing, "memberid", "" + taker.id);
        call(taker, "scrambleorder", "orderid", "" + done, "memberid", "" + taker.id);
        call(boss, "confpay", "orderid", "" + done, "memberid", "" + boss.id);

        loginAs("13900000002");
        // This screen holds two fragments: the member's sent orders first and the grabbed ones
        // second.
        DoingOrderActivity now = start(DoingOrderActivity.class, null);
        // taker sent nothing, so rows waits for zero rows plus the visible empty view, and its
        // hint text must show.
        assertTrue(texts(rows(now, 0, 0)).contains("暂无进行中的派单"));
        now.findViewById(R.id.receiveOrderRb).performClick();
        String shown = texts(rows(now, 1, 1));
        assertTrue(shown, shown.contains("帮忙取个快递送到楼下") && !shown.contains("咖啡"));
        HistoryOrderActivity history = start(HistoryOrderActivity.class, null);
        // The whole window is searched because the title is outside the fragments.
        assertTrue(texts(history.getWindow().getDecorView()).contains("历史订单"));
        // Waits for the empty sent list without checking its text, so that the tab switch below
        // acts on a loaded screen.
        rows(history, 0, 0);
        history.findViewById(R.id.receiveOrderRb).performClick();
        shown = texts(rows(history, 1, 1));
        assertTrue(shown, shown.contains("帮我买一杯咖啡送来") && shown.contains("已验收，去评价"));
        ((RecyclerView) rows(history, 1, 1).findViewById(R.id.orderRecyclerView)).getChildAt(0).performClick();
        // taker opens the order as the grabber, not the publisher, so the type is 1.
        assertEquals(1, assertOpens(history, done));
    }

    @Test
    public void receivingSettingsTagsAndPushRule() throws Exception {
        // me is final because the anonymous Callables below read it.
        final Store.Member me = loginAs("13900000003");
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.ic_setting2).performClick();
        Intent intent = next(home);
        assertEquals(SettingOrderActivity.class.getName(), intent.getComponent().getClassName());
        final SettingOrderActivity settings = start(SettingOrderActivity.class, intent);
        // hot holds the suggested tags and mine the member's own. As the expected strings show,
        // texts ends each child's text with a newline.
        final ViewGroup hot = (ViewGroup) settings.findViewById(R.id.flow_hot_tag), mine = (ViewGroup) settings.findViewById(R.id.flow_my_tag);
        // Hot tags load asynchronously. startsWith on the first tag plus its newline matches that
        // tag exactly.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(hot).startsWith("跑腿\n");
            }
        });
        // The receive-by-tags choice is stored on the server as tsstatic "2". The test waits for
        // that round trip before checking that the tag panel became visible.
        settings.findViewById(R.id.rb_tags_recevier).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "2".equals(server.member(me.id).tsstatic);
            }
        });
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_tag_setting).getVisibility());

        // Tapping the first hot tag adds it to the member's tags, and the confirmation toast
        // signals that the request returned.
        hot.getChildAt(0).performClick();
        waitFor(BargainTest.toast("添加成功"));
        shadowOf(Looper.getMainLooper()).idle();
        // tv_change_tag loads another batch of hot tags. The wait ends when a different first tag
        // appears.
        settings.findViewById(R.id.tv_change_tag).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(hot).startsWith("排队\n");
            }
        });
        // Adding the new first tag brings mine to two entries, in the order they were added.
        hot.getChildAt(0).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return mine.getChildCount() == 2;
            }
        });
        assertEquals("跑腿\n排队\n", texts(mine));
        ((EditText) settings.findViewById(R.id.et_tag)).setText("跑腿");
        settings.findViewById(R.id.btn_add_tag).performClick();
        assertEquals("已经有此标签...", ShadowToast.getTextOfLatestToast());

        // Tapping one of my tags removes it. The server's tag list must then match the single
        // remaining tag.
        mine.getChildAt(0).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return mine.getChildCount() == 1;
            }
        });
        assertEquals("排队\n", texts(mine));
        assertEquals(Arrays.asList("排队"), server.member(me.id).tags);
    }

    @Test
    public void lifeFeedNearbyAndMissedOrdersOpenTheirOrders() throws Exception {
        // Both members get server sessions only. The app later runs as a third member who neither
        // published nor grabbed.
        Store.Member boss = server.login("13900000001"), other = server.login("13900000002");
        server.setBalance(boss.id, "100");
        long open = publish(boss, "帮我遛狗半小时", "5");
        long missed = publish(boss, "帮忙取个快递送到楼下", "20");
        // missed is grabbed by someone else, so the third member should see it only in the missed
        // list, while open stays on the feed and nearby.
        call(other, "scrambleorder", "orderid", "" + missed, "memberid", "" + other.id);
        loginAs("13900000003");

        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.rlayout_order).performClick();
        // rlayout_order starts ActivityLife, which is built from the intent Home fired.
        final ActivityLife life = start(ActivityLife.class, next(home));
        final RecyclerView feed = (RecyclerView) life.findViewById(R.id.recyclerview);
        // The feed must hold open alone, since missed is already taken.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed.getChildCount() == 1;
            }
        });
        assertTrue(texts(feed), texts(feed).contains("帮我遛狗半小时") && texts(feed).contains("5元"));
        feed.getChildAt(0).performClick();
        // The viewer is not the publisher, so the detail opens with type 1.
        assertEquals(1, assertOpens(life, open));

        // The fragment is hosted in a plain FragmentActivity. commitNow attaches it synchronously,
        // so its views can be found at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NearbyOrderFragment()).commitNow();
        final RecyclerView nearby = ((SuperRecyclerView) host.findViewById(R.id.orderRecyclerView)).getRecyclerView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return nearby.getChildCount() == 1;
            }
        });
        // The nearby row puts the reward and its label on separate lines.
        assertTrue(texts(nearby), texts(nearby).contains("帮我遛狗半小时") && texts(nearby).contains("5\n赏金"));
        nearby.getChildAt(0).performClick();
        assertEquals(1, assertOpens(host, open));

        // The fragment's button starts LostOrderActivity from the host activity.
        host.findViewById(R.id.btn_lost_order).performClick();
        LostOrderActivity lost = start(LostOrderActivity.class, next(host));
        final RecyclerView rows = ((SuperRecyclerView) lost.findViewById(R.id.orderRecyclerView)).getRecyclerView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() == 1;
            }
        });
        assertTrue(texts(rows), texts(rows).contains("帮忙取个快递送到楼下") && !texts(rows).contains("遛狗"));
        // This row is reached through touch dispatch on the list, unlike the performClick used on
        // rows above.
        tap(rows, 0);
        assertEquals(1, assertOpens(lost, missed));
    }

    @Test
    public void nearbyOrdersLoadTheNextPageBelowTheFirst() throws Exception {
        // Sixteen orders are one more than the first page holds.
        Store.Member boss = server.login("13900000001");
        server.setBalance(boss.id, "100");
        for (int i = 1; i <= 16; i++) {
            publish(boss, "帮我取第" + i + "个快递", "5");
        }
        loginAs("13900000003");
        ReceiverOrderActivity screen = start(ReceiverOrderActivity.class, null);
        final RecyclerView nearby = ((SuperRecyclerView) screen.findViewById(R.id.orderRecyclerView)).getRecyclerView();
        // The first page shows 15, leaving the 16th for the next request.
        assertEquals(15, nearby.getAdapter().getItemCount());
        // Scrolling to the last row of the first page should trigger the next page, and the wait
        // ends when the 16th order is appended.
        nearby.scrollToPosition(14);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return nearby.getAdapter().getItemCount() == 16;
            }
        });
    }

    @Test
    public void contentWaitingSexAndAddressScreens() throws Exception {
        // near reports the same coordinates publish uses through getapk, making it the one nearby
        // member the waiting screen counts.
        Store.Member boss = loginAs("13900000001"), near = server.login("13900000002");
        server.setBalance(boss.id, "100");
        call(near, "getapk", "lat", "39.9087", "lng", "116.3975", "vercode", "1");
        final long id = publish(boss, "帮我遛狗半小时，狗很乖", "5");
        // Type 2 opens the detail as the order's publisher.
        final OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent(context(), OrderDetailActivity.class).putExtra("orderid", "" + id).putExtra("type", 2));
        // The content text loads asynchronously. Clicking before it arrives would open the content
        // screen too early.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.expandable_text)).length() > 0;
            }
        });
        // The content screen must show the full text unchanged.
        detail.findViewById(R.id.ll_order_content).performClick();
        OrderContentDetail content = start(OrderContentDetail.class, next(detail));
        assertEquals("帮我遛狗半小时，狗很乖", ((TextView) content.findViewById(R.id.tv_order_content)).getText().toString());

        final WaitingReceiveOrderActivity waiting = start(WaitingReceiveOrderActivity.class,
                new Intent(context(), WaitingReceiveOrderActivity.class).putExtra("orderid", "" + id));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The count in the expected text comes from near being the only member placed at
                // the order's position.
                return ((TextView) waiting.findViewById(R.id.tv_waiting)).getText().toString().equals("已通知附近1人，正在等待接单");
            }
        });

        OrderSexSetActivity sex = start(OrderSexSetActivity.class, null);
        // Confirming with nothing chosen only shows a toast and sets no result.
        sex.findViewById(R.id.confirmBt).performClick();
        assertEquals("请选择性别...", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // After choosing the women option, the result carries the sex text and lab "2".
        sex.findViewById(R.id.womenLl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sex.findViewById(R.id.confirmBt).performClick();
        assertEquals("女", shadowOf(sex).getResultIntent().getStringExtra("sex"));
        assertEquals("2", shadowOf(sex).getResultIntent().getStringExtra("lab"));

        OrderAddressSetActivity address = start(OrderAddressSetActivity.class, null);
        MapView map = (MapView) address.findViewById(R.id.mapView);
        // The camera is moved to a fixed point, and onCameraChangeFinish is called directly with
        // the new position, so the screen's handling of a finished move runs without a gesture.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9087, 116.4597), 18));
        address.onCameraChangeFinish(map.getMap().getCameraPosition());
        shadowOf(Looper.getMainLooper()).idle();
        ((BGATitlebar) address.findViewById(R.id.title_bar)).getRightCtv().performClick();
        assertTrue(address.isFinishing());
        IDoLocation saved = IdoCache.getLastOrderLocation();
        assertEquals("北京市朝阳区建国门外大街1号国贸大厦", saved.address);
        // The longitude is compared within 0.001 of the camera target.
        assertEquals(116.4597, saved.lng, 0.001);
    }

    /** Checks the next screen is the order's detail; returns its type (1 by role, 2 as publisher). */
    private static int assertOpens(Activity from, long order) {
        // The next intent started from the given activity must target the order detail.
        Intent detail = next(from);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(order), detail.getStringExtra("orderid"));
        // Returns 0 when the intent carries no type extra.
        return detail.getIntExtra("type", 0);
    }

    /** The list of the index-th fragment on the screen, once it shows count rows. */
    private static View rows(final Activity activity, int index, final int count) throws Exception {
        // Idling first lets fragments added by a start or click attach before the fragment list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // index follows the fragment manager's list order, so for the tabbed screens 0 is the
        // first tab.
        final View root = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().get(index).getView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView list = (RecyclerView) root.findViewById(R.id.orderRecyclerView);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets a frame lay out the rows
                // Both the adapter count and the laid-out child count must equal count. For count
                // 0 the empty view must also be visible, so a list that has not loaded yet does
                // not pass as empty.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count
                        && (count > 0 || root.findViewById(R.id.textView).getVisibility() == View.VISIBLE);
            }
        });
        // Returns the fragment's root so callers can search it for the list or read all its texts.
        return root;
    }

    /** Publishes and pays an order as the member's own phone would, an hour to run, near the device. */
    static long publish(Store.Member from, String content, String money) throws Exception {
        // The deadline is now plus 3,600,000 ms, that is one hour, formatted in local time.
        String deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600000));
        // The coordinates match those used elsewhere in these tests. The new order's id is read
        // from data.id in the reply.
        long id = call(from, "surepublishorder", "frommemberid", "" + from.id, "content", content, "money", money,
                "timelength", deadline, "serviceaddress", "北京市东城区天安门", "serviceArea", "0", "lat", "39.9087", "lng", "116.3975")
                .getAsJsonObject("data").get("id").getAsLong();
        // Paying draws from the wallet, so callers set a balance first.
        call(from, "payByWallet", "orderId", "" + id);
        return id;
    }

    /** One request to the server as the member's own phone sends it; fails unless the reply is status 1. */
    static JsonObject call(Store.Member as, String action, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        // params are name and value pairs, and only values are URL-encoded. For example,
        // ("orderid", "5", "memberid", "7") gives orderid=5&memberid=7. An odd count throws at
        // params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            form.append(i > 0 ? "&" : "").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // The action goes in the query string and every other field in the form body.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.service.example/?action=" + action).openConnection();
        c.setRequestMethod("POST");
        // The token header makes the request act as that member.
        c.setRequestProperty("token", as.token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        // The \A delimiter makes the Scanner return the whole body as one token. An empty body
        // throws NoSuchElementException.
        JsonObject reply = new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        in.close();
        // Any status other than 1 fails the test, with the whole reply as the message.
        assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
        return reply;
    }

    /** A finger's tap on the row at the position. */
    static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // getLeft and getTop are relative to the list, so x and y are the row's centre in the
        // coordinates the list's touch dispatch uses.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share downTime t and the same point, with the up 50 ms later.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
