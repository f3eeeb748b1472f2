/*
 * Drives the app's gold-merchant and gold-helper screens from end to end under Robolectric against
 * the local server set up in AppTest. Each test seeds members, goods and orders on the server,
 * directly or through post, then logs the device user in. It then opens screens with start, taps
 * views, and checks both the screen texts and the server's records. Screens that open a child for
 * a result are chained by hand: tap returns the started intent, start builds the child, and back
 * or receiveResult hands the child's answer to the parent. Delayed work is reached with idleFor,
 * which advances the main looper's clock, inside waitFor polls.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.ActivityEditService;
import com.valtarel.ido.ui.ActivitySetservicenahy;
import com.valtarel.ido.ui.ActivitySetservicename;
import com.valtarel.ido.ui.ActivitySetserviceself;
import com.valtarel.ido.ui.ActivitySetservicexq;
import com.valtarel.ido.ui.GoldDataActivity;
import com.valtarel.ido.ui.GoldSjDataActivity;
import com.valtarel.ido.ui.Main3Activity1;
import com.valtarel.ido.ui.Main3Activity2;
import com.valtarel.ido.ui.Main3Activity;
import com.valtarel.ido.ui.Main4Activity1;
import com.valtarel.ido.ui.Main4Activity;
import com.valtarel.ido.ui.ProductListActivity;
import com.valtarel.ido.ui.ProductOderActivity;
import com.valtarel.ido.ui.SelectImgsActivity;
import com.valtarel.ido.ui.SendOrderActivity;
import com.valtarel.ido.ui.common.PayActivity;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.ui.updateImage.Bimp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stubserver.Store;

/** Gold merchants and helpers: shops, goods orders, applications and their services. */
public class GoldTest extends AppTest {

    @Test
    public void buyFromANearbyMerchantAndPay() throws Exception {
        // Type 1 makes an approved merchant. Its two goods below have inventories 5 and 10, which
        // the later checks on stock rely on.
        Store.Member boss = goldMember("13800001401", 1);
        long tea = server.addGoods(boss.id, "饮品", "奶茶", "12", 5, "http://photo.shop.example/image/tea.jpg");
        server.addGoods(boss.id, "小吃", "煎饼", "8", 10, "http://photo.shop.example/image/cake.jpg");
        Store.Member me = loginAs("13800001402");
        // A balance of 100 lets the wallet cover the 32 total, which leaves 68 as asserted below.
        server.setBalance(me.id, "100");

        final Main3Activity list = fromHome(R.id.rlayout_gold_merchant, Main3Activity.class);
        // Row text joins the service name that goldMember posts for merchants with the member's
        // nickname.
        final String shopName = "老王茶铺 / " + boss.nikename;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(list.findViewById(R.id.rl_jpsj)).contains(shopName);
            }
        });
        GoldSjDataActivity shop = firstRow(list, GoldSjDataActivity.class);
        RecyclerView goods = products(shop, 2);
        String screen = texts(shop.getWindow().getDecorView());
        // Categories must appear in the order they were added, and the second item's stock of 10
        // must be shown.
        assertTrue(screen, screen.contains("商家详情页") && screen.contains("饮品\n小吃\n") && screen.contains("奶茶") && screen.contains("库存 10"));
        // Two taps on the first item (12 each) and one on the second (8) give 2 × 12 + 8 = 32.
        // idleFor(0) runs the tasks each tap posts before the next tap.
        goods.getChildAt(0).findViewById(R.id.im_jia).performClick();
        idleFor(0);
        goods.getChildAt(0).findViewById(R.id.im_jia).performClick();
        goods.getChildAt(1).findViewById(R.id.im_jia).performClick();
        idleFor(0);
        assertEquals("32.0 元", text(shop, R.id.tv_price));
        shop.findViewById(R.id.tv_jiesuan).performClick();
        // The pay intent is also the request that the shop gets back through receiveResult below,
        // so it is kept rather than read again.
        Intent payIntent = waitForNext(shop);
        assertEquals("32.0", payIntent.getStringExtra("goodsmoney"));

        final PayActivity pay = start(PayActivity.class, payIntent);
        waitForText(pay, "可用余额：100元");
        pay.findViewById(R.id.pay_wallet_ll).performClick();
        tap(pay, R.id.pay_commit_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        // With RESULT_OK the shop starts the order screen, which next(shop) then returns.
        shadowOf(shop).receiveResult(payIntent, Activity.RESULT_OK, null);
        ProductOderActivity order = start(ProductOderActivity.class, next(shop));
        waitForText(order, "当单已付款");
        screen = texts(order.getWindow().getDecorView());
        assertTrue(screen, screen.contains("奶茶\nx 2") && screen.contains("煎饼\nx 1") && screen.contains("订单号 : " + server.goldOrders().get(0).id));

        Store.ShopOrder held = server.goldOrders().get(0);
        assertEquals("1", held.status);
        // A total of 32 yuan is held as 3200, so the server keeps hundredths of a yuan.
        assertEquals(3200, held.total);
        assertEquals(me.id, held.buyer);
        assertEquals("68", server.balance(me.id));
        // The tea stock falls from 5 to 3 because two were bought.
        assertEquals(3, goodsOf(boss.id, tea).inventory);

        // Reopening the same shop checks that it still loads after the purchase, and that the
        // review tab lays out its pager.
        final GoldSjDataActivity again = firstRow(list, GoldSjDataActivity.class);
        products(again, 2);
        again.findViewById(R.id.rb_send_ls_v).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll advances the clock by 300 ms, because the tab's content loads after a
                // delay.
                idleFor(300);
                return texts(again.getWindow().getDecorView()).contains("暂无评价") && again.findViewById(R.id.mainPager).getHeight() > 0;
            }
        });
    }

    @Test
    public void sendADirectedOrderToANearbyHelper() throws Exception {
        // Type 2 makes an approved helper. The customer logs in only on the server, so the device
        // user is the member set by loginAs below.
        final Store.Member helper = goldMember("13800001403", 2);
        Store.Member customer = server.login("13800001404");
        rate(customer, helper, "5", "跑得很快，服务很好");
        Store.Member me = loginAs("13800001405");

        final GoldDataActivity page = firstRow(fromHome(R.id.rlayout_gold_clown, Main4Activity.class), GoldDataActivity.class);
        // The review block becomes visible only once the helper's ratings have loaded.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.findViewById(R.id.ll_pj).getVisibility() == View.VISIBLE;
            }
        });
        String screen = texts(page.getWindow().getDecorView());
        assertTrue(screen, screen.contains("活宝详情页") && screen.contains("小李跑腿") && screen.contains("跑得很快，服务很好"));

        page.findViewById(R.id.tv_tjsq).performClick();
        final SendOrderActivity send = start(SendOrderActivity.class, next(page));
        assertTrue(texts(send.getWindow().getDecorView()).contains("指定对象:小李跑腿 / " + helper.nikename));
        ((EditText) send.findViewById(R.id.ed_send)).setText("帮我取个快递送到家");
        // The payment-choice dialog appears only after the order has been posted, so waiting for
        // it also waits for the server.
        send.findViewById(R.id.tv_change_status).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("选择支付方式");
            }
        });
        // The first order is the one rate created; index 1 is the directed order just sent.
        assertEquals(2, server.orders().size());
        Store.Order order = server.orders().get(1);
        assertEquals(me.id, order.from);
        assertEquals(helper.id, order.vip);
        assertEquals("帮我取个快递送到家", order.content);
    }

    @Test
    public void noDirectedOrderToOneself() throws Exception {
        Store.Member helper = goldMember("13800001406", 2);
        loginAs(helper.tel);
        // Main4Activity is started directly, without going through home. The location simulated in
        // AppTest is already in place.
        GoldDataActivity page = firstRow(start(Main4Activity.class, null), GoldDataActivity.class);
        page.findViewById(R.id.tv_tjsq).performClick();
        assertEquals("不能对自己发单", ShadowToast.getTextOfLatestToast());
        // A refused self-order must start no screen at all.
        assertNull(next(page));
    }

    @Test
    public void applyAsMerchantAndGetApproved() throws Exception {
        Store.Member me = loginAs("13800001407");
        Main3Activity gold = fromHome(R.id.rlayout_gold_merchant, Main3Activity.class);
        // tapWhenReady waits until the screen knows the user, then returns the intent for the
        // application form.
        Main3Activity1 form = start(Main3Activity1.class, tapWhenReady(gold, R.id.tv_sqsj));

        fillService(form, "老王茶铺");
        // The business-licence picture comes from the action sheet's gallery item, answered with a
        // freshly written PNG.
        shadowOf(form).receiveResult(sheet(form, R.id.im_sc_yyz, "选取本地"), Activity.RESULT_OK, picked());
        type(form, R.id.ed_zsname, "王大");
        type(form, R.id.ed_sfzh, "110105199001011234");
        // Validation runs in order: first a missing licence number, then a malformed one such as
        // "123456", and only then the 18-character number is accepted.
        tap(form, R.id.tv_tjsq);
        assertEquals("请填写营业执照号码...", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ed_yyzzhm, "123456");
        tap(form, R.id.tv_tjsq);
        assertEquals("请填写正确营业执照号码...", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ed_yyzzhm, "91110105MA01234567");
        tap(form, R.id.tv_tjsq);
        // On success the form starts the status screen and finishes itself.
        Activity status = start(Main3Activity2.class, waitForNext(form));
        assertTrue(form.isFinishing());
        waitForText(status, "正在审核中");
        assertTrue(texts(status.getWindow().getDecorView()).contains("申请成为金牌商家"));

        Store.GoldApp app = server.gold(me.id);
        // State 0 is pending. tradeId "2" comes from pickTrade(child, 1) in fillService, which
        // clicks with id = position + 1.
        assertEquals(0, app.state);
        assertEquals(1, app.type);
        assertEquals("2", app.tradeId);
        assertEquals("91110105MA01234567", app.businessNo);
        // Each picture URL must name a file that the server actually received under its image
        // path.
        for (String url : new String[]{app.serviceImg, app.businessImg, app.cardFace, app.cardCon}) {
            assertTrue(url, server.file(url.substring(url.indexOf("/image/"))) != null);
        }
        // While the application is pending, the member's goldUser is "-1".
        assertEquals("-1", server.member(me.id).goldUser);

        gold = start(Main3Activity.class, null);
        // The intent is taken before approval, so the status screen opened next must fetch the new
        // state itself. Afterwards the device's stored account shows goldUser "1".
        Intent again = tapWhenReady(gold, R.id.tv_sqsj);
        server.approveGold(me.id);
        status = start(Main3Activity2.class, again);
        waitForText(status, "恭喜您已通过审核,成为金牌商家");
        assertEquals("1", UserManager.getInstance().getMyAccount().goldUser);
    }

    @Test
    public void applyAsHelperAndGetRejected() throws Exception {
        Store.Member me = loginAs("13800001408");
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 picks a free port. Closing it leaves a port that refuses connections, so
        // with the proxy pointed there every app request fails.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        closed.close();
        Main4Activity gold = start(Main4Activity.class, null);
        gold.findViewById(R.id.tv_sqsj).performClick();
        // With the network failing, tapping apply must open nothing. The saved proxy port is then
        // restored for the rest of the test.
        assertNull(next(gold));
        System.setProperty("http.proxyPort", port);

        gold = start(Main4Activity.class, null);
        Main4Activity1 form = start(Main4Activity1.class, tapWhenReady(gold, R.id.tv_sqsj));
        fillService(form, "小李跑腿");
        type(form, R.id.ed_sfzh, "110105199202021234");
        // Without a real name, submission stops at the name toast before anything is sent.
        tap(form, R.id.tv_tjsq);
        assertEquals("请填写真实姓名...", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ed_zsname, "李小");
        tap(form, R.id.tv_tjsq);
        Activity status = start(Main3Activity2.class, waitForNext(form));
        waitForText(status, "正在审核中");
        assertTrue(texts(status.getWindow().getDecorView()).contains("申请成为金牌活儿宝"));
        Store.GoldApp app = server.gold(me.id);
        assertEquals(2, app.type);
        assertEquals("李小", app.realName);
        // Helper applications store an empty business number.
        assertEquals("", app.businessNo);

        gold = start(Main4Activity.class, null);
        Intent again = tapWhenReady(gold, R.id.tv_sqsj);
        // Rejection happens after the intent is taken, so the status screen must load the rejected
        // state.
        server.rejectGold(me.id);
        status = start(Main3Activity2.class, again);
        waitForText(status, "很遗憾您的申请未能通过!");
        assertTrue(texts(status.getWindow().getDecorView()).contains("申请成为金牌活儿宝"));
    }

    @Test
    public void editAnApprovedServiceThenRevokeIt() throws Exception {
        Store.Member me = goldMember("13800001409", 1);
        loginAs(me.tel);
        // Bimp.tempSelectBitmap is static and shared by the picture screens, so it is cleared to
        // keep pictures from earlier tests out of this edit.
        Bimp.tempSelectBitmap.clear();
        Main3Activity gold = start(Main3Activity.class, null);
        ActivityEditService edit = start(ActivityEditService.class, tapWhenReady(gold, R.id.tv_bc));
        String screen = texts(edit.getWindow().getDecorView());
        assertTrue(screen, screen.contains("成为金牌商家") && screen.contains("老王茶铺") && screen.contains("餐饮美食"));

        Intent req = tap(edit, R.id.tv_setservicename);
        Activity child = start(ActivitySetservicename.class, req);
        assertEquals("老王茶铺", text(child, R.id.tv_sqsj));
        type(child, R.id.tv_sqsj, "老王奶茶");
        back(edit, req, child);
        req = tap(edit, R.id.tv_setservicehy);
        child = start(ActivitySetservicenahy.class, req);
        // Position 2 gives trade id 3, which is checked below.
        pickTrade(child, 2);
        back(edit, req, child);
        req = tap(edit, R.id.ll_zx);
        back(edit, req, pickAndCrop(start(SelectImgsActivity.class, req)));
        tap(edit, R.id.bt_bc);
        Intent after = waitForNext(edit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Store.GoldApp app = server.gold(me.id);
        assertEquals("老王奶茶", app.serviceName);
        assertEquals("3", app.tradeId);
        // serviceImg is a comma list: the seeded picture stays first, and the newly cropped upload
        // is second.
        String[] imgs = app.serviceImg.split(",");
        assertEquals("http://photo.shop.example/image/s1.jpg", imgs[0]);
        assertTrue(server.file(imgs[1].substring(imgs[1].indexOf("/image/"))) != null);

        // The intent the edit screen started after saving is reused to reopen the gold screen,
        // which must now show the new trade's name.
        gold = start(Main3Activity.class, after);
        edit = start(ActivityEditService.class, tapWhenReady(gold, R.id.tv_bc));
        assertTrue(texts(edit.getWindow().getDecorView()).contains("家政维修"));
        tap(edit, R.id.bt_cx);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertEquals(1, server.gold(me.id).state);
        tap(edit, R.id.bt_cx);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Main3Activity.class.getName(), waitForNext(edit).getComponent().getClassName());
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.member(me.id).goldUser);
        // Revocation sets goldUser to "0" on both the server and the device account.
        assertEquals("0", UserManager.getInstance().getMyAccount().goldUser);
        // A merchant search near the simulated position returns no rows once the only seeded
        // merchant is revoked.
        String near = post("getNearGoldObj", "lat", "39.9", "lon", "116.4", "type", "1", "page", "1", "pageSize", "15");
        assertEquals(0, JsonParser.parseString(near).getAsJsonObject().getAsJsonArray("data").size());
    }

    @Test
    public void myGoodsOrdersAndTheirDetail() throws Exception {
        Store.Member boss = goldMember("13800001410", 1);
        long tea = server.addGoods(boss.id, "饮品", "奶茶", "12", 5, "http://photo.shop.example/image/tea.jpg");
        Store.Member me = loginAs("13800001411");
        // The first order (1 × 12) is paid with a balance of exactly 12 and then finished. The
        // second (2 × 12 = 24) stays unpaid.
        String done = order(me, boss, tea, 1);
        server.setBalance(me.id, "12");
        post("payByWallet", "goldOrderId", done);
        assertTrue(server.finishGoldOrder(Long.parseLong(done)));
        String unpaid = order(me, boss, tea, 2);

        Activity home = start(HomeActivity.class, null);
        home.findViewById(R.id.rb_wd).performClick();
        idleFor(0);
        home.findViewById(R.id.tv_shangjiadd).performClick();
        Activity mine = start(ProductListActivity.class, next(home));
        // The list shows the newest order first, so row 0 is the unpaid 24 order. The 20 ms step
        // lets paging tasks run.
        RecyclerView rows = rows((RecyclerView) mine.findViewById(R.id.recyclerview), 2, 20);
        assertTrue(texts(rows.getChildAt(0)).contains("当单未付款") && texts(rows.getChildAt(0)).contains("24元"));
        assertTrue(texts(rows.getChildAt(1)).contains("当单已完成"));
        rows.getChildAt(0).performClick();
        Intent detail = next(mine);
        // The row hands the order id to the detail screen as its "id" extra.
        assertEquals(unpaid, detail.getStringExtra("id"));
        Activity order = start(ProductOderActivity.class, detail);
        waitForText(order, "请抓紧付款");
        assertTrue(texts(order.getWindow().getDecorView()).contains("奶茶\nx 2"));
    }

    @Test
    public void shopRefusesAnEmptyCartOrTooManyAndShowsItsReviews() throws Exception {
        Store.Member boss = goldMember("13800001412", 1);
        // The tea's stock is 2, so three taps ask for more than the shop holds.
        long tea = server.addGoods(boss.id, "饮品", "奶茶", "12", 2, "http://photo.shop.example/image/tea.jpg");
        rate(server.login("13800001413"), boss, "4", "奶茶好喝，送得也快");
        loginAs("13800001414");
        Main3Activity list = fromHome(R.id.rlayout_gold_merchant, Main3Activity.class);
        final GoldSjDataActivity shop = firstRow(list, GoldSjDataActivity.class);
        RecyclerView goods = products(shop, 1);
        shop.findViewById(R.id.tv_jiesuan).performClick();
        // Checkout on an empty cart shows the empty-cart toast.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            goods.getChildAt(0).findViewById(R.id.im_jia).performClick();
            idleFor(0);
        }
        shop.findViewById(R.id.tv_jiesuan).performClick();
        // settle lets any request finish. Then no screen, no gold order and an unchanged stock of
        // 2 show that the over-stock checkout was refused.
        settle();
        assertNull(next(shop));
        assertEquals(0, server.goldOrders().size());
        assertEquals(2, goodsOf(boss.id, tea).inventory);

        shop.findViewById(R.id.rb_send_ls_v).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                idleFor(300);
                return texts(shop.getWindow().getDecorView()).contains("奶茶好喝，送得也快");
            }
        });
        GoldSjDataActivity again = firstRow(list, GoldSjDataActivity.class);
        products(again, 1);
        // A reopened shop starts with an empty cart showing 0.
        assertEquals("0 元", text(again, R.id.tv_price));
        again.findViewById(R.id.tv_jiesuan).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPriceWithCentsCountsInTheCartTotal() throws Exception {
        Store.Member boss = goldMember("13800001415", 1);
        server.addGoods(boss.id, "小吃", "煎饼", "8.5", 5, "http://photo.shop.example/image/cake.jpg");
        loginAs("13800001416");
        GoldSjDataActivity shop = firstRow(fromHome(R.id.rlayout_gold_merchant, Main3Activity.class), GoldSjDataActivity.class);
        RecyclerView goods = products(shop, 1);
        goods.getChildAt(0).findViewById(R.id.im_jia).performClick();
        idleFor(0);
        goods.getChildAt(0).findViewById(R.id.im_jia).performClick();
        idleFor(0);
        // Two of 8.5 must total 17.0, so the cents are not dropped when the cart is summed.
        assertEquals("17.0 元", text(shop, R.id.tv_price));
    }

    // ---- helpers

    /** A member whose gold application (1 merchant, 2 helper) the admin approved. */
    private Store.Member goldMember(String tel, int type) throws Exception {
        // goToGold is posted straight to the server with fixed text and pictures. Type picks the
        // service name and whether a business number is sent.
        Store.Member m = server.login(tel);
        post("goToGold", "memberId", "" + m.id, "type", "" + type, "serviceImg", "http://photo.shop.example/image/s1.jpg",
                "serviceName", type == 1 ? "老王茶铺" : "小李跑腿", "serviceDetail", "本店奶茶现做现卖，欢迎光临品尝", "tradeId", "1",
                "about", "从业十年，诚信经营，服务周到", "businessNo", type == 1 ? "91110105MA00000000" : "", "businessImg", "",
                "realName", "王大", "cardNo", "110105199001011234", "cardFace", "", "cardCon", "");
        assertTrue(server.approveGold(m.id));
        return m;
    }

    /** A finished order of the customer's that the helper took, rated by the customer. */
    private void rate(Store.Member customer, Store.Member helper, String star, String text) throws Exception {
        // The deadline is one day (86,400,000 ms) ahead, in the date format the server parses.
        String deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L));
        String id = JsonParser.parseString(post("surepublishorder", "frommemberid", "" + customer.id, "content", "帮我买一份早餐",
                "money", "5", "timelength", deadline)).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        // The order goes through the states in turn: taken by the helper, paid with a balance
        // equal to its money of 5, confirmed, then commented on. commentTo of 1 shows that the
        // rating was stored.
        post("scrambleorder", "orderid", id, "memberid", "" + helper.id);
        server.setBalance(customer.id, "5");
        post("payByWallet", "orderId", id);
        post("confpay", "orderid", id);
        post("comment", "orderid", id, "commentstar", star, "commentcontent", text);
        assertEquals(1, server.order(Long.parseLong(id)).commentTo);
    }

    /** A goods order placed earlier; returns its id. */
    private String order(Store.Member buyer, Store.Member boss, long goods, int count) throws Exception {
        // goodsList and shippingInfo are JSON strings. The price is fixed at "12", which matches
        // the tea goods used by the caller.
        String reply = post("goldOrderJson", "goodsList", "[{\"goodsId\":\"" + goods + "\",\"count\":\"" + count + "\",\"price\":\"12\"}]",
                "shippingInfo", "{\"address\":\"北京市东城区\",\"bossId\":\"" + boss.id + "\",\"contactName\":\"小张\",\"memberId\":\""
                        + buyer.id + "\",\"contactPhone\":\"" + buyer.tel + "\",\"shippingType\":\"1\",\"notes\":\"\",\"fee\":\"0\"}");
        // The reply's data field holds the id, which may be quoted, so the quotes are stripped.
        return JsonParser.parseString(reply).getAsJsonObject().get("data").getAsString().replace("\"", "");
    }

    /**
     * Posts straight to the server's port rather than through the proxy. kv alternates keys and
     * values and needs at least one pair: ("a","1","b","x y") gives the body "a=1&b=x+y" once the
     * leading & is dropped.
     */
    private String post(String action, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // Only values are URL-encoded in UTF-8; keys are used as they stand.
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/?action=" + action).openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(body.substring(1).getBytes("UTF-8"));
        out.close();
        assertEquals(200, c.getResponseCode());
        // The \A delimiter makes next() return the whole reply at once.
        Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        String reply = in.next();
        in.close();
        return reply;
    }

    /** Fills the service part of an application form, as merchants and helpers both do. */
    private void fillService(Activity form, String name) throws Exception {
        Bimp.tempSelectBitmap.clear();
        Intent req = tap(form, R.id.tv_setservicename);
        Activity child = start(ActivitySetservicename.class, req);
        type(child, R.id.tv_sqsj, name);
        back(form, req, child);

        // A four-character detail is refused with the minimum-length toast and the screen stays
        // open. The 20-character text passes.
        req = tap(form, R.id.tv_setservicexq);
        child = start(ActivitySetservicexq.class, req);
        type(child, R.id.tv_sqsj, "奶茶现做");
        child.findViewById(R.id.tv_bc).performClick();
        assertEquals("不得少于15个字", ShadowToast.getTextOfLatestToast());
        assertTrue(!child.isFinishing());
        type(child, R.id.tv_sqsj, "本店奶茶现做现卖，每天新鲜水果，欢迎品尝");
        back(form, req, child);

        req = tap(form, R.id.tv_setservicehy);
        child = start(ActivitySetservicenahy.class, req);
        pickTrade(child, 1);
        back(form, req, child);

        req = tap(form, R.id.tv_setserviceself);
        child = start(ActivitySetserviceself.class, req);
        type(child, R.id.tv_sqsj, "从业十年，诚信经营，服务周到，欢迎来电");
        back(form, req, child);

        req = tap(form, R.id.ll_zx);
        Activity pick = pickAndCrop(start(SelectImgsActivity.class, req));
        // After the crop, the service-picture screen holds exactly one picture.
        assertEquals(1, ((RecyclerView) pick.findViewById(R.id.reciclerview)).getAdapter().getItemCount());
        back(form, req, pick);

        // The ID card's front and back are picked through the same action sheet.
        shadowOf(form).receiveResult(sheet(form, R.id.im_sc_zm, "选取本地"), Activity.RESULT_OK, picked());
        shadowOf(form).receiveResult(sheet(form, R.id.im_sc_bm, "选取本地"), Activity.RESULT_OK, picked());
        String screen = texts(form.getWindow().getDecorView());
        // No field may still show the unset text once the form is filled.
        assertTrue(screen, screen.contains(name) && screen.contains("生活服务") && !screen.contains("未设置"));
    }

    /** Opens the home screen, once the device's position is known taps the tile, and opens the list it leads to. */
    private static <T extends Activity> T fromHome(int tile, Class<T> type) throws Exception {
        Activity home = start(HomeActivity.class, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The last known position comes from the network location simulated in AppTest.
                // Tiles tapped before it is known would not open the list.
                return IdoCache.getLastMyLocation() != null;
            }
        });
        home.findViewById(tile).performClick();
        return start(type, next(home));
    }

    /** Waits for the nearby gold members and taps the first. */
    private static <T extends Activity> T firstRow(Activity list, Class<T> type) throws Exception {
        final ListView rows = (ListView) list.findViewById(R.id.rl_jpsj);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is set only when the nearby members arrive.
                return rows.getAdapter() != null;
            }
        });
        // Clicks the view the adapter builds for row 0, not a ListView item click, so the row's
        // own click handler opens the detail.
        rows.getAdapter().getView(0, null, rows).performClick();
        return start(type, next(list));
    }

    /** The shop's product list once its n products show (the tab loads 300 ms after it opens). */
    private static RecyclerView products(Activity shop, int n) throws Exception {
        return rows((RecyclerView) shop.findViewById(R.id.orderRecyclerView), n, 300);
    }

    private static RecyclerView rows(final RecyclerView rv, final int n, final long step) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll advances the clock by step before counting. The count must equal n
                // exactly, and it counts laid-out children, not adapter items.
                idleFor(step);
                return rv.getChildCount() == n;
            }
        });
        return rv;
    }

    private static void pickTrade(Activity a, int position) throws Exception {
        final GridView trades = (GridView) a.findViewById(R.id.gradview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return trades.getAdapter() != null;
            }
        });
        // The id passed is position + 1, so position 1 selects trade 2 and position 2 selects
        // trade 3, as the tests assert.
        trades.performItemClick(null, position, position + 1);
    }

    /** In the service images screen: picks a picture from the gallery, which the crop screen crops. */
    private static Activity pickAndCrop(Activity pick) throws Exception {
        // Picking from the gallery makes the screen start a crop. The crop's output file is
        // written as a PNG, so the image exists when RESULT_OK with no data comes back.
        shadowOf(pick).receiveResult(sheet(pick, R.id.tv_sqsj, "选取本地"), Activity.RESULT_OK, picked());
        Intent crop = next(pick);
        png(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(pick).receiveResult(crop, Activity.RESULT_OK, null);
        return pick;
    }

    /** Taps the view, which opens another screen (for its result); returns the intent. */
    private static Intent tap(Activity a, int id) {
        // idleFor(0) first runs pending tasks, so the view's listener is in place. The result is
        // null if no screen was started.
        idleFor(0);
        a.findViewById(id).performClick();
        return next(a);
    }

    /** Saves the child screen (its tv_bc) and hands its result back to the screen that opened it. */
    private static void back(Activity a, Intent req, Activity child) {
        idleFor(0);
        // The child must finish on save; its result code and intent are then delivered to the
        // parent against the original request.
        child.findViewById(R.id.tv_bc).performClick();
        assertTrue(child.isFinishing());
        shadowOf(a).receiveResult(req, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the view and then the item of the action sheet it shows; returns the gallery's intent. */
    private static Intent sheet(Activity a, int id, String item) {
        idleFor(0);
        a.findViewById(id).performClick();
        // The sheet is taken to be the latest dialog shown.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        return next(a);
    }

    /**
     * Depth-first search for a TextView whose text equals the given text. A match without a
     * listener makes performClick return false, so the search goes on to later views.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The gallery's answer: one picture chosen. */
    private static Intent picked() throws Exception {
        // The file name uses nanoTime, so each pick is a new file in the cache directory. The list
        // holds this single path under "selector_results".
        File f = new File(context().getCacheDir(), "pick" + System.nanoTime() + ".png");
        png(f.getPath());
        ArrayList<String> l = new ArrayList<String>();
        l.add(f.getPath());
        return new Intent().putStringArrayListExtra("selector_results", l);
    }

    private static void png(String path) throws Exception {
        // Writes an 80 × 40 RGB PNG of zeroed pixels to the path.
        ImageIO.write(new BufferedImage(80, 40, BufferedImage.TYPE_INT_RGB), "png", new File(path));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the screen has loaded who the user is (tv_bc gets its action), then taps the view. */
    private static Intent tapWhenReady(final Activity a, int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // tv_bc gains its listener only after the screen has loaded who the user is.
                return a.findViewById(R.id.tv_bc).hasOnClickListeners();
            }
        });
        a.findViewById(id).performClick();
        return waitForNext(a);
    }

    private static void waitForText(final Activity a, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(a.getWindow().getDecorView()).contains(text);
            }
        });
    }

    private Store.Goods goodsOf(long boss, long id) {
        for (Store.Goods g : server.gold(boss).goods) {
            // Searches the merchant's goods one by one; returns null if the id is not among them.
            if (g.id == id) return g;
        }
        return null;
    }

    private static void idleFor(long ms) {
        // Advances the looper clock by ms and runs every task that falls due. With 0, only tasks
        // that are due now run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent waitForNext(final Activity a) throws Exception {
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in the array rather than asked for again.
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                found[0] = next(a);
                return found[0] != null;
            }
        });
        return found[0];
    }
}
