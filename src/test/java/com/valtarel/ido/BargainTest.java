/*
 * Covers the bargaining flow across two members who share the device by turns, each logged in with
 * loginAs. A taker's offer must exceed the order's reward. The publisher then accepts it from the
 * offer list, which assigns the order to the taker with the new amount, and pays the 10 yuan
 * difference from the wallet. A second test posts 16 offers straight to the server and checks that
 * the offer list loads 15 first, then exactly one more. Orders are published and requests sent
 * through OrderListsTest's helpers.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.common.PayActivity;
import com.valtarel.ido.ui.order.OrderOfferActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.Store;

/** A taker offers more, the publisher accepts the offer and pays the difference from the wallet. */
public class BargainTest extends AppTest {

    @Test
    public void takerOffersMorePublisherAcceptsAndPaysTheDifference() throws Exception {
        Store.Member boss = loginAs("13900000001");
        server.setBalance(boss.id, "100");
        // The order is published with a 20 yuan reward from a balance of 100. The pay screen later
        // shows 80, so 20 has left the wallet by then.
        final long id = OrderListsTest.publish(boss, "帮忙取个快递送到楼下", "20");
        // The device now holds the taker's account, so the order detail opens from the taker's
        // side.
        Store.Member taker = loginAs("13900000002");

        final OrderDetailActivity detail = detail(id);
        detail.findViewById(R.id.orderOfferBtn).performClick();
        Dialog dialog = null;
        // Earlier dialogs stay in the shown list, so the one still showing that has the offer
        // field is picked.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.edit_dialog_msg) != null) dialog = shown;
        }
        ((EditText) dialog.findViewById(R.id.edit_dialog_msg)).setText("20");
        dialog.findViewById(R.id.btn_affirm).performClick();
        assertEquals("议价不能低于悬赏金额", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit_dialog_msg)).setText("30");
        // Idling runs the posted click re-enable, so the second tap on confirm counts.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_affirm).performClick();
        waitFor(toast("议价成功"));
        assertEquals(false, dialog.isShowing());

        // Switching back to the publisher makes the same button open the offer list rather than
        // the offer dialog.
        loginAs("13900000001");
        OrderDetailActivity mine = detail(id);
        mine.findViewById(R.id.orderOfferBtn).performClick();
        Intent list = next(mine);
        assertEquals(OrderOfferActivity.class.getName(), list.getComponent().getClassName());
        final OrderOfferActivity offers = start(OrderOfferActivity.class, list);
        final RecyclerView rows = ((SuperRecyclerView) offers.findViewById(R.id.recyclerView)).getRecyclerView();
        // The wait needs exactly one row, plus an end-time text, which shows the row has been
        // bound.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() == 1 && ((TextView) offers.findViewById(R.id.tv_order_offer_etime)).length() > 0;
            }
        });
        String row = texts(rows);
        // The remainder is offer minus reward: 30 − 20 = 10.
        assertTrue(row, row.contains("报价：30元") && row.contains("余款:10元"));
        // Tapping the row accepts the offer; the offer list then finishes and asks for the pay
        // screen.
        OrderListsTest.tap(rows, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return offers.isFinishing();
            }
        });
        Store.Order order = server.order(id);
        assertEquals(taker.id, order.to);
        // The server keeps money in hundredths, so the accepted 30 is 3000.
        assertEquals(3000, order.money);

        final PayActivity pay = start(PayActivity.class, next(offers));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The balance arrives by request, so the wait is on the text: 100 − 20 = 80.
                return texts(pay.getWindow().getDecorView()).contains("可用余额：80元");
            }
        });
        // Only the difference of 10 is asked for.
        assertEquals("10", ((TextView) pay.findViewById(R.id.order_money_tv)).getText().toString());
        pay.findViewById(R.id.pay_wallet_ll).performClick();
        // Idling lets the wallet choice and the click re-enable settle before commit is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.pay_commit_btn).performClick();
        waitFor(toast("支付成功"));
        assertEquals(1, server.order(id).version);
        // The wallet drops from 80 by the 10 paid to 70, and the order's version moves to 1.
        assertEquals("70", server.balance(boss.id));
    }

    @Test
    public void offersArePagedWithoutRepeats() throws Exception {
        Store.Member boss = loginAs("13900000001");
        server.setBalance(boss.id, "100");
        long id = OrderListsTest.publish(boss, "帮忙取个快递送到楼下", "20");
        // i runs from 10 to 25, so 16 members numbered 13900000010 to 13900000025 each offer 30.
        for (int i = 10; i < 26; i++) {
            OrderListsTest.call(server.login("139000000" + i), "orderPre", "orderId", "" + id, "money", "30");
        }
        OrderDetailActivity mine = detail(id);
        mine.findViewById(R.id.orderOfferBtn).performClick();
        OrderOfferActivity offers = start(OrderOfferActivity.class, next(mine));
        RecyclerView rows = ((SuperRecyclerView) offers.findViewById(R.id.recyclerView)).getRecyclerView();
        // The first page holds 15 rows.
        assertEquals(15, loaded(rows, 15));
        // Scrolling to the last loaded row asks for the next page.
        rows.scrollToPosition(14);
        // loaded waits for at least 16 rows and returns the count. Exactly 16 means the second
        // page added one new row and repeated none.
        assertEquals(16, loaded(rows, 16));
    }

    private OrderDetailActivity detail(long id) throws Exception {
        // type 1 is the value both tests open the detail with.
        Intent intent = new Intent(context(), OrderDetailActivity.class).putExtra("orderid", String.valueOf(id)).putExtra("type", 1);
        final OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The button's text is set only when the order has loaded, so an empty text means
                // the detail is not ready.
                return ((TextView) detail.findViewById(R.id.orderOfferBtn)).length() > 0;
            }
        });
        return detail;
    }

    /**
     * Builds a condition for waitFor that holds once the latest toast is exactly this text.
     */
    static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }
}
