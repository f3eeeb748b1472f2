/*
 * Drives the publish form, SendOrderActivity, through each of its setting screens: reward,
 * deadline, range, service type, address and pictures. It covers refused inputs, orders directed
 * to a VIP picked on the map or to a gold member chosen from their page, and the pay chooser shown
 * on publishing. Each setting screen is started from the intent the form asked for and filled in.
 * Its result is then handed back with back, because the framework does not deliver it here.
 * publish taps the form's publish action and waits for the pay chooser dialog, which payDialog
 * finds by its balance row. Results are checked on the server's Store.Order list and balances as
 * well as on screen.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.ui.GoldDataActivity;
import com.valtarel.ido.ui.Images3Activity;
import com.valtarel.ido.ui.Main4Activity;
import com.valtarel.ido.ui.MySendActivity;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.OrderMoneySetActivity;
import com.valtarel.ido.ui.OrderRangeSetActivity;
import com.valtarel.ido.ui.OrderTimeSetActivity;
import com.valtarel.ido.ui.SendOrderActivity;
import com.valtarel.ido.ui.SetServiceActivity;
import com.valtarel.ido.ui.common.AddressSearchActivity;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.view.IdoMapView;
import com.valtarel.ido.view.WheelView;
import com.valtarel.ido.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import stubserver.Store;

/** Publishing an order with every setting screen, directed orders, the pay chooser when publishing. */
public class PublishOrderTest extends AppTest {

    @Test
    public void publishWithEverySettingThenPayFromTheWallet() throws Exception {
        // The wallet holds 100 and a second member stands near the device's location, so the
        // form's map can show it as a marker.
        Store.Member me = loginAs("13911110001");
        server.setBalance(me.id, "100");
        Store.Member near = server.login("13911110002");
        near.lat = 39.915;
        near.lng = 116.46;
        org.robolectric.android.controller.ActivityController<HomeActivity> homeScreen =
                launch(HomeActivity.class, null);
        HomeActivity home = homeScreen.get();
        // The centre tab opens the chooser between kinds of order, and its send_service entry
        // opens the form.
        home.findViewById(R.id.rb_center).performClick();
        MySendActivity chooser = start(MySendActivity.class, next(home));
        homeScreen.pause().stop();
        chooser.findViewById(R.id.send_service).performClick();
        final SendOrderActivity send = openSend(next(chooser));

        RecyclerView canned = (RecyclerView) send.findViewById(R.id.gv_gridview);
        // The canned-text grid is measured and laid out by hand so that it has a first child to
        // click. That click fills in the content 帮我取个快递.
        canned.measure(0, 0);
        canned.layout(0, 0, 1000, 400);
        canned.getChildAt(0).performClick();
        Intent req = tap(send, R.id.orderMoneyLl);
        OrderMoneySetActivity money = start(OrderMoneySetActivity.class, req);
        ((EditText) money.findViewById(R.id.moneyEt)).setText("30");
        right(money);
        back(send, req, money);
        req = tap(send, R.id.orderTimeLl);
        OrderTimeSetActivity time = start(OrderTimeSetActivity.class, req);
        // Day wheel index 1 makes the form show a deadline of 明天, tomorrow, which is asserted
        // below.
        spin((WheelView) time.findViewById(R.id.dayWv), 1);
        time.findViewById(R.id.confirmBt).performClick();
        back(send, req, time);
        String picked = ((TextView) send.findViewById(R.id.tv_orderTime)).getText().toString();
        // Two minutes pass on the main looper, and the chosen deadline text must not change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(picked, ((TextView) send.findViewById(R.id.tv_orderTime)).getText().toString());
        req = tap(send, R.id.orderRangeLl);
        OrderRangeSetActivity range = start(OrderRangeSetActivity.class, req);
        range.findViewById(R.id.tv_range20).performClick();
        right(range);
        back(send, req, range);
        req = tap(send, R.id.tv_sendtype);
        SetServiceActivity service = start(SetServiceActivity.class, req);
        ((GridView) service.findViewById(R.id.gradview)).performItemClick(null, 1, 1);
        back(send, req, service);
        req = tap(send, R.id.orderAddressLl);
        AddressSearchActivity search = start(AddressSearchActivity.class, req);
        ((TextView) search.findViewById(R.id.keyword_tv)).setText("国贸");
        settle();
        ((ListView) search.findViewById(R.id.lv_address)).performItemClick(null, 0, 0);
        back(send, req, search);
        // Lets any requests sent after the address change finish before pictures are added.
        settle();
        pickPictures(send);

        String form = texts(send.getWindow().getDecorView());
        assertTrue(form, form.contains("帮我取个快递\n") && form.contains("#跑腿") && form.contains("30元") && form.contains("明天 ")
                && form.contains("北京市朝阳区建国门外大街1号国贸大厦") && form.contains("附近20公里用户可见"));
        // Each marker carries the Member it stands for, and the first one must be the nearby
        // member.
        assertEquals(near.id, ((Member) markers(send).get(0).getObject()).getId());

        Dialog pay = publish(send);
        // The chooser reads the balance by request, which publish has already waited for.
        assertTrue(texts(pay.getWindow().getDecorView()).contains("可用余额：100元"));
        pay.findViewById(R.id.rlayout_balance).performClick();
        // Paying from the balance finishes the form.
        waitFor(finishing(send));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Store.Order order = server.orders().get(0);
        assertEquals("帮我取个快递", order.content);
        // The 30 yuan reward is stored in hundredths as 3000, and haspay 1 marks it as paid.
        assertEquals(3000, order.money);
        assertEquals(1, order.haspay);
        assertEquals(20, order.range);
        assertEquals("北京市朝阳区建国门外大街1号国贸大厦", order.serviceaddress);
        assertEquals("跑腿", order.labels);
        // Both picked pictures are uploaded, and their names are joined by a comma.
        assertEquals(2, order.imageUrls.split(",").length);
        // A deadline picked for tomorrow is more than 23 hours away.
        assertTrue(order.deadline > System.currentTimeMillis() + 23 * 3600000L);
        // 100 − 30 = 70.
        assertEquals("70", server.balance(me.id));
        // The notified flag is set by a later request, so it gets its own wait.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.orders().get(0).notified == 1;
            }
        });

        // The form asks to open the new order's detail by its id.
        Intent shown = next(send);
        assertEquals(String.valueOf(order.id), shown.getStringExtra("orderid"));
        OrderDetailActivity detail = start(OrderDetailActivity.class, shown);
        settle();
        String screen = texts(detail.getWindow().getDecorView());
        // A fresh order shows as waiting to be taken, with one day left, and offers cancelling and
        // the offer list.
        assertTrue(screen, screen.contains("等待活儿宝抢单") && screen.contains("(剩余1天") && screen.contains("帮我取个快递")
                && screen.contains("取消订单") && screen.contains("报价列表"));
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.layout_order_detail_images_container)).getChildCount());
        homeScreen.destroy();
    }

    @Test
    public void refusedInputsShowTheirMessages() throws Exception {
        // Each refusal is tested on its own screen, which must stay open, and no order may reach
        // the server.
        loginAs("13911110001");
        OrderMoneySetActivity money = start(OrderMoneySetActivity.class, null);
        right(money);
        assertEquals("请输入金额...", ShadowToast.getTextOfLatestToast());
        EditText amount = (EditText) money.findViewById(R.id.moneyEt);
        amount.setText("1");
        right(money);
        // The reward must lie between 2 and 10000: 1 is too low and 10000 too high.
        assertEquals("悬赏金额不得低于2元...", ShadowToast.getTextOfLatestToast());
        amount.setText("10000");
        right(money);
        assertEquals("悬赏金额不得高于一万...", ShadowToast.getTextOfLatestToast());
        assertFalse(money.isFinishing());

        OrderTimeSetActivity time = start(OrderTimeSetActivity.class, null);
        Calendar now = Calendar.getInstance();
        // The hour and minute wheels are set to the current time, a deadline less than 20 minutes
        // ahead, which is refused.
        spin((WheelView) time.findViewById(R.id.hourWv), now.get(Calendar.HOUR_OF_DAY));
        spin((WheelView) time.findViewById(R.id.minsWv), now.get(Calendar.MINUTE));
        time.findViewById(R.id.confirmBt).performClick();
        assertEquals("截止时间不能早于当前时间20分,请重新设置", ShadowToast.getTextOfLatestToast());
        assertFalse(time.isFinishing());

        OrderRangeSetActivity range = start(OrderRangeSetActivity.class, null);
        range.findViewById(R.id.tv_range50).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        right(range);
        assertEquals("请选择范围", ShadowToast.getTextOfLatestToast());

        LocationManager device = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // With the network provider off and no last location, the form has no address, and
        // publishing asks for one once the content passes.
        shadowOf(device).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(device).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        SendOrderActivity send = openSend(null);
        EditText content = (EditText) send.findViewById(R.id.ed_send);
        send.findViewById(R.id.tv_change_status).performClick();
        assertEquals("请填写发单内容...", ShadowToast.getTextOfLatestToast());
        // 取 快 递 is five characters with its spaces and three without. It is refused as fewer than
        // five, so spaces are not counted.
        content.setText("取 快 递");
        // Idling lets the text watcher and the click re-enable run before the next tap.
        idle();
        send.findViewById(R.id.tv_change_status).performClick();
        assertEquals("发单内容少于5个字...", ShadowToast.getTextOfLatestToast());
        content.setText("帮我取个快递");
        idle();
        send.findViewById(R.id.tv_change_status).performClick();
        assertEquals("请填写任务地址...", ShadowToast.getTextOfLatestToast());
        Intent req = tap(send, R.id.orderAddressLl);
        AddressSearchActivity search = start(AddressSearchActivity.class, req);
        ((TextView) search.findViewById(R.id.keyword_tv)).setText("王府井");
        settle();
        ((ListView) search.findViewById(R.id.lv_address)).performItemClick(null, 0, 0);
        back(send, req, search);
        req = tap(send, R.id.orderMoneyLl);
        money = start(OrderMoneySetActivity.class, req);
        ((android.widget.CheckBox) money.findViewById(R.id.checkbox)).setChecked(true);
        right(money);
        back(send, req, money);
        idle();
        send.findViewById(R.id.tv_change_status).performClick();
        assertEquals("悬赏金额不得低于2元...", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders().isEmpty());
    }

    @Test
    public void orderForAVipPickedOnTheMapIsTheirsAlone() throws Exception {
        Store.Member me = loginAs("13911110001");
        server.setBalance(me.id, "100");
        Store.Member vip = server.login("13911110003");
        vip.lat = 39.9095;
        vip.lng = 116.3985;
        server.grantVip(vip.id);
        Store.Member other = server.login("13911110004");
        final SendOrderActivity send = openSend(null);
        // The first call waits for any marker; after settle the markers are read again so the
        // VIP's marker is among them.
        markers(send);
        settle();
        Marker marker = null;
        for (Marker m : markers(send)) {
            if (((Member) m.getObject()).getId() == vip.id) marker = m;
        }
        AMap aMap = ((IdoMapView) send.findViewById(R.id.map)).getMapView().getMap();
        // The marker's map position is turned into a screen point, and the tap lands 10 pixels
        // above it.
        Point at = aMap.getProjection().toScreenLocation(marker.getPosition());
        View mapView = ((IdoMapView) send.findViewById(R.id.map)).getMapView();
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y - 10, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y - 10, 0));
        // The 600 ms idle lets the map resolve the tap and show the ask dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("向VIP用户指定派单", shadowOf(ask).getTitle());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting makes the VIP the order's target, whose nickname the form shows.
        assertEquals(vip.nikename, ((TextView) send.findViewById(R.id.userNameTv)).getText().toString());
        ((EditText) send.findViewById(R.id.ed_send)).setText("帮我排队买两杯咖啡");
        publish(send).findViewById(R.id.rlayout_balance).performClick();
        // Success shows a dialog, and the form closes only after its positive button is tapped.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null
                        && "向VIP用户派单成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            }
        });
        assertFalse(send.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(send.isFinishing());
        // The next screen is opened with type 2.
        assertEquals(2, next(send).getIntExtra("type", 0));
        Store.Order order = server.orders().get(0);
        assertEquals(vip.id, order.vip);
        // The order is directed at the VIP through vip, and no taker is set yet.
        assertEquals(0, order.to);
        assertEquals(1, order.haspay);

        loginAs(other.tel);
        // feed builds a new home screen for whichever member loginAs has put on the device.
        assertFalse(feed().contains("帮我排队买两杯咖啡"));
        loginAs(vip.tel);
        String feed = feed();
        assertTrue(feed, feed.contains("帮我排队买两杯咖啡") && feed.contains("专属任务"));
    }

    @Test
    public void orderForAGoldMemberFromTheirPage() throws Exception {
        Store.Member gold = server.login("13911110005");
        gold.lat = 39.9095;
        gold.lng = 116.3985;
        OrderLifeTest.api(gold, "goToGold", "memberId", "" + gold.id, "type", "2", "serviceName", "家电维修",
                "serviceDetail", "空调冰箱洗衣机上门维修", "realName", "王师傅", "cardNo", "110101199001011234", "serviceImg", "");
        server.approveGold(gold.id);
        Store.Member me = loginAs("13911110001");
        server.setBalance(me.id, "100");
        final Main4Activity list = start(Main4Activity.class, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView rows = (ListView) list.findViewById(R.id.rl_jpsj);
                return rows.getAdapter() != null && rows.getAdapter().getCount() > 0;
            }
        });
        ListView rows = (ListView) list.findViewById(R.id.rl_jpsj);
        // The list is not laid out, so row 0's view is built from the adapter and clicked.
        rows.getAdapter().getView(0, null, rows).performClick();
        GoldDataActivity page = start(GoldDataActivity.class, next(list));
        page.findViewById(R.id.tv_tjsq).performClick();
        SendOrderActivity send = openSend(next(page));
        // The form opened from the gold member's page names the service and member it is directed
        // at.
        assertTrue(texts(send.getWindow().getDecorView()).contains("指定对象:家电维修 / " + gold.nikename));
        ((EditText) send.findViewById(R.id.ed_send)).setText("空调不制冷请上门看看");
        ((android.widget.CheckBox) send.findViewById(R.id.cb_zhuanjie)).setChecked(true);
        publish(send).findViewById(R.id.rlayout_balance).performClick();
        waitFor(finishing(send));
        Store.Order order = server.orders().get(0);
        assertEquals(gold.id, order.vip);
        assertTrue(order.giveOther);
        assertEquals(String.valueOf(order.id), next(send).getStringExtra("orderid"));
    }

    @Test
    public void payChooserRefusesALowBalanceAndAlipayOrWechatLeaveItUnpaid() throws Exception {
        Store.Member me = loginAs("13911110001");
        server.setBalance(me.id, "10");
        final SendOrderActivity send = openSend(null);
        ((EditText) send.findViewById(R.id.ed_send)).setText("帮我取个快递");
        Intent req = tap(send, R.id.orderMoneyLl);
        OrderMoneySetActivity money = start(OrderMoneySetActivity.class, req);
        ((EditText) money.findViewById(R.id.moneyEt)).setText("30");
        right(money);
        back(send, req, money);
        Dialog pay = publish(send);
        settle();
        assertTrue(texts(pay.getWindow().getDecorView()).contains("余额不足"));
        assertFalse(pay.findViewById(R.id.rlayout_balance).isEnabled());

        pay.findViewById(R.id.rlayout_alipay).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "支付失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A trade exists on the server even though the payment failed.
        assertNotNull(server.lastTrade());
        assertFalse(send.isFinishing());

        // Publishing again reuses the unpaid order: the wait needs exactly one order.
        send.findViewById(R.id.tv_change_status).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.orders().size() == 1 && payDialog() != null;
            }
        });
        payDialog().findViewById(R.id.rlayout_wechat).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The WeChat choice opens its pay screen only after a reply, so the test waits for
                // a started activity.
                return shadowOf(send).peekNextStartedActivity() != null;
            }
        });
        Intent wx = next(send);
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        start(WXPayEntryActivity.class, wx);
        assertFalse(send.isFinishing());
        Store.Order order = server.orders().get(0);
        // The order stays unpaid and the wallet keeps its 10.
        assertEquals(0, order.haspay);
        assertEquals("10", server.balance(me.id));
    }

    // ---- helpers

    static void idle() {
        // Runs everything due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A waitFor condition that holds once the activity is finishing.
     */
    static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /**
     * The form is ready once its canned-text grid has an adapter. settle then lets its start-up
     * requests be answered.
     */
    private SendOrderActivity openSend(Intent intent) throws Exception {
        final SendOrderActivity send = start(SendOrderActivity.class, intent);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) send.findViewById(R.id.gv_gridview)).getAdapter() != null;
            }
        });
        settle();
        return send;
    }

    /**
     * Waits until the map shows at least one marker and returns the list the map holds then.
     */
    private static java.util.List<Marker> markers(SendOrderActivity send) throws Exception {
        final AMap aMap = ((IdoMapView) send.findViewById(R.id.map)).getMapView().getMap();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !aMap.getMapScreenMarkers().isEmpty();
            }
        });
        return aMap.getMapScreenMarkers();
    }

    /**
     * Idles before the tap so ButterKnife's posted re-enable from an earlier click has run.
     * Returns the intent the tap asked for.
     */
    private static Intent tap(Activity activity, int id) {
        idle();
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /**
     * Taps the title bar's right action after idling for the same reason as tap.
     */
    private static void right(Activity activity) {
        idle();
        ((BGATitlebar) activity.findViewById(R.id.title_bar)).getRightCtv().performClick();
    }

    /** Hands the finished setting screen's result back to the screen that opened it. */
    private static void back(Activity caller, Intent request, Activity screen) {
        // The setting screen must already be finishing, otherwise its result code and data would
        // not be final.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Turns a wheel by hand to the item at the index, as a finger drag does. */
    static void spin(WheelView wheel, int index) {
        // Row height is taken from the first item, so the scroll offset is index × height; for
        // example, index 1 with 40 px rows scrolls to 40.
        View row = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // The scroll is wrapped in a down and an up event, so the wheel treats it as a finished
        // drag and settles on that row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        wheel.scrollTo(0, index * row.getHeight());
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // 200 ms lets the wheel's settling and its change callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The phone's gallery holds two pictures: the first is picked through the add-picture popup, the second through the grid's add cell. */
    private static void pickPictures(SendOrderActivity send) throws Exception {
        final String[] paths = new String[2];
        for (int i = 0; i < 2; i++) {
            File img = new File(context().getCacheDir(), "parcel" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(img);
            // The two pictures are 40×30 and 41×30 JPEGs, so their files differ.
            Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            paths[i] = img.getPath();
        }
        // Answers every media query with two rows, each holding one picture's path, in order.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(columns);
                c.addRow(new Object[]{paths[0]});
                c.addRow(new Object[]{paths[1]});
                return c;
            }

            public String getType(Uri u) {
                return null;
            }

            public Uri insert(Uri u, ContentValues v) {
                return null;
            }

            public int delete(Uri u, String s, String[] a) {
                return 0;
            }

            public int update(Uri u, ContentValues v, String s, String[] a) {
                return 0;
            }
        });
        // The first picture is added through the form's add button. The second is added through
        // grid cell 1, which follows the one picture already added.
        for (int i = 0; i < 2; i++) {
            GridView grid = (GridView) send.findViewById(R.id.mGridView);
            (i == 0 ? send.findViewById(R.id.im_addaction) : grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_grida_image)).performClick();
            // Either tap shows a popup, and its photo item opens the gallery screen.
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
            Intent req = next(send);
            Images3Activity gallery = start(Images3Activity.class, req);
            // The count label shows how many pictures may still be picked: 3 on the first round
            // and 2 on the second.
            assertEquals("已选择 0/" + (3 - i) + " 张", ((TextView) gallery.findViewById(R.id.tv_selected_count)).getText().toString());
            ((GridView) gallery.findViewById(R.id.gv_images)).performItemClick(null, i, i);
            gallery.findViewById(R.id.btn_select_ok).performClick();
            back(send, req, gallery);
        }
    }

    private static Dialog payDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog counts as the pay chooser only while it is showing and has the balance
        // row.
        return d != null && d.isShowing() && d.findViewById(R.id.rlayout_balance) != null ? d : null;
    }

    /** Taps 发布 and waits for the pay chooser. */
    private Dialog publish(SendOrderActivity send) throws Exception {
        // Idles before the tap so the text watcher and the click re-enable have run.
        idle();
        send.findViewById(R.id.tv_change_status).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return payDialog() != null;
            }
        });
        // settle lets the chooser's own requests, such as the balance, be answered before it is
        // returned.
        settle();
        return payDialog();
    }

    /** The home feed's rows as the member sees them (hidden rows left out). */
    private String feed() throws Exception {
        // A new home screen loads the feed for the member currently logged in.
        org.robolectric.android.controller.ActivityController<HomeActivity> home =
                launch(HomeActivity.class, null);
        StringBuilder sb = new StringBuilder();
        rows(home.get().getWindow().getDecorView(), sb);
        // the feed keeps a receiver in the process-wide LocalBroadcastManager until it is destroyed
        home.pause().stop().destroy();
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static void rows(View view, StringBuilder sb) {
        // A RecyclerView that is not laid out has no child views. Each position is therefore bound
        // into a fresh holder, and texts skips invisible views, so hidden rows add nothing.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                sb.append(texts(row.itemView));
            }
        } else if (view instanceof ViewGroup) {
            // The search descends only into groups that are not RecyclerViews with an adapter, so
            // nested lists are read only through their adapter.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
