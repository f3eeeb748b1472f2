/*
 * Exercises the map home screen against the stub server from three starting points: a logged-in
 * member in send mode, a member switching to grab mode, and a logged-out visitor. Other parties'
 * actions are posted straight to the server through call, while the app's own requests come from
 * real clicks. waitFor polls until asynchronous results such as the location upload, ads and
 * markers arrive. A screen reached by a tap is checked through the intent the home screen started
 * and is then launched with that intent, so each step starts from what the previous one produced.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.valtarel.ido.api.BaseApi;
import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.bean.Member;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.MainActivity;
import com.valtarel.ido.ui.ReceiveOrderSetting;
import com.valtarel.ido.ui.ReceiverOrderActivity;
import com.valtarel.ido.ui.SendOrderActivity;
import com.valtarel.ido.ui.portlet.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Store;

/** The older map home ui.MainActivity, as the host opens it. */
public class MapHomeTest extends AppTest {

    @Test
    public void mapHomeShowsWhereIAmWhoIsNearTheAdsAndWhatIsUnread() throws Exception {
        final Store.Member me = loginAs("13600000001");
        Store.Member near = server.login("13600000002");
        near.lat = 39.9100;
        near.lng = 116.3990;
        final Store.Member vip = server.login("13600000003");
        vip.lat = 39.9070;
        vip.lng = 116.3950;
        server.grantVip(vip.id);
        // the taker says my order is done: it waits for my check
        server.setBalance(me.id, "50");
        call("surepublishorder", "frommemberid", "" + me.id, "content", "帮我取个快递送上楼", "money", "10", "lat", "39.9087",
                "lng", "116.3975", "timelength", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L)));
        // No order was published earlier in this test, so the first one in the server's list is
        // the one just made.
        String order = "" + server.orders().get(0).id;
        call("payByWallet", "orderId", order);
        call("scrambleorder", "orderid", order, "memberid", "" + near.id);
        call("dept", "orderid", order, "memberid", "" + near.id);

        // where the app last found me, 2 km away: the new fix replaces it
        IDoLocation last = new IDoLocation();
        last.lat = 39.9200;
        last.lng = 116.4100;
        last.address = "北京市东城区王府井大街附近";
        last.city = "北京市";
        // Saved before the home screen starts, so the screen begins from this cached fix.
        IdoCache.saveMyLocation(last);
        final MainActivity home = start(MainActivity.class, null);
        // Passes once the server holds my location and JPush id and both the ad banner and the
        // unread dot are shown; these come from separate requests, hence one combined poll.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.member(me.id).lat != 0 && IdoCache.getJpushId().equals(server.member(me.id).devicenumber)
                        && home.findViewById(R.id.rl_banner).getVisibility() == View.VISIBLE
                        && home.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE;
            }
        });
        String screen = texts(home.getWindow().getDecorView());
        assertTrue(screen, screen.contains("我干(发单版)\n") && screen.contains("立即派单\n"));
        // The shown address differs from the cached one, which shows that the fresh fix replaced
        // it.
        assertEquals("北京市东城区东长安街天安门广场附近", text(home, R.id.tv_location));
        final ViewPager ads = (ViewPager) home.findViewById(R.id.vp_banner);
        assertEquals(2, ads.getAdapter().getCount());
        // Waits until the first ad page's image is no longer the default placeholder drawable, so
        // the ad image has loaded.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Drawable shown = ((ImageView) ads.getChildAt(0)).getDrawable();
                return shown != null && shadowOf(shown).getCreatedFromResId() != R.drawable.default_image;
            }
        });
        // The longitude uploaded for me matches the publish coordinates to within 1e-6.
        assertEquals(116.3975, server.member(me.id).lng, 1e-6);

        // nearby members on the map; the VIP one takes a directed order
        MapView mapView = (MapView) home.findViewById(R.id.map);
        final AMap map = mapView.getMap();
        // Waits for two markers, one for each other member; the loop below finds the VIP's marker
        // by the member object stored on it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return map.getMapScreenMarkers().size() == 2;
            }
        });
        List<Marker> markers = map.getMapScreenMarkers();
        for (Marker marker : markers) {
            if (((Member) marker.getObject()).getId() == vip.id) {
                // Projects the marker's map position to screen pixels so the tap lands on it.
                tap(mapView, map.getProjection().toScreenLocation(marker.getPosition()));
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("向VIP用户指定派单", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dialog's click work on the main looper, so the send screen's intent is recorded
        // before next reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = next(home);
        assertEquals(SendOrderActivity.class.getName(), send.getComponent().getClassName());
        final SendOrderActivity directed = start(SendOrderActivity.class, send);
        assertEquals("用户0003", text(directed, R.id.userNameTv));
        ((EditText) directed.findViewById(R.id.ed_send)).setText("帮我买杯咖啡送到楼下");
        directed.findViewById(R.id.tv_change_status).performClick();
        // The directed order is sent asynchronously. A second order on the server marks its
        // arrival, and index 1 is that order.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.orders().size() == 2;
            }
        });
        assertEquals(vip.id, server.orders().get(1).vip);
        assertEquals(me.id, server.orders().get(1).from);

        // the menu slides out with my own page
        titleBar(home).getLeftCtv().performClick();
        String menu = texts(home.findViewById(R.id.gereninfoid));
        assertTrue(menu, menu.contains("用户0001"));
    }

    @Test
    public void grabModeIsKeptOnTheServerAndLeadsToNearbyOrders() throws Exception {
        final Store.Member me = loginAs("13600000011");
        MainActivity home = start(MainActivity.class, null);
        // The mode switch is saved both on the server and in the local account, so the poll checks
        // isDo in each place.
        home.findViewById(R.id.rb_find_order).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(server.member(me.id).isDo) && "1".equals(UserManager.getInstance().getMyAccount().isDo);
            }
        });
        assertEquals("您已切换至抢单模式", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        String screen = texts(home.getWindow().getDecorView());
        assertTrue(screen, screen.contains("我干(抢单版)\n") && screen.contains("立即抢单\n") && screen.contains("设置\n"));

        final ReceiverOrderActivity nearby = startNext(home, home.findViewById(R.id.tv_operation_order), ReceiverOrderActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(nearby.getWindow().getDecorView()).contains("暂无待处理订单");
            }
        });
        // In grab mode, the title bar's right button leads to the receive settings.
        startNext(home, titleBar(home).getRightCtv(), ReceiveOrderSetting.class);

        // the mode is remembered on the next start
        MainActivity again = start(MainActivity.class, null);
        assertTrue(texts(again.getWindow().getDecorView()).contains("我干(抢单版)\n"));
        again.findViewById(R.id.rb_send_order).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "0".equals(server.member(me.id).isDo);
            }
        });
    }

    @Test
    public void loggedOutIsAskedToLogIn() throws Exception {
        MainActivity home = start(MainActivity.class, null);
        // Logged out, the operate button only shows a dialog and starts no screen, so next returns
        // null.
        home.findViewById(R.id.tv_operation_order).performClick();
        assertEquals("抱歉！您尚未登录，请登录后操作", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(next(home));
        assertEquals("一键登录", titleBar(home).getRightCtv().getText().toString());
        startNext(home, titleBar(home).getRightCtv(), LoginActivity.class);
    }

    /** Taps the view and opens the screen it asks for. */
    private static <T extends android.app.Activity> T startNext(MainActivity home, View view, Class<T> type) throws Exception {
        // Runs pending main-looper work first so that earlier clicks settle before this one. It
        // then checks that the started intent names the expected screen and launches that screen
        // with the intent.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        Intent intent = next(home);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static BGATitlebar titleBar(MainActivity home) {
        return (BGATitlebar) home.findViewById(R.id.title_bar);
    }

    /** A finger's tap on the map, just above the marker's foot. */
    private static void tap(View view, Point at) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart and 10 px above the projected point, followed
        // by one second of main-looper time so the map can handle the click.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y - 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y - 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Another party's call to the server (the taker, the payment). */
    private static void call(String action, String... params) throws Exception {
        // Posts a form-encoded body to the app's base URL plus the action, as the other party's
        // client would, and asserts that the JSON reply carries status 1.
        HttpURLConnection connection = (HttpURLConnection) new URL(BaseApi.BASE_URL + action).openConnection();
        connection.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        // params alternates names and values, so i steps by two and each value is URL-encoded in
        // UTF-8; an odd count makes params[i + 1] run past the end.
        for (int i = 0; i < params.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // Reads the whole reply, which also waits for the server to finish, and shows the reply as
        // the failure message.
        String reply = new String(connection.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(reply, reply.contains("\"status\":1"));
    }
}
