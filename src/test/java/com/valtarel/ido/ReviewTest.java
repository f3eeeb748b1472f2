/*
 * Tests the review and complaint screens by driving the app's activities against the test server.
 * Each test first calls members(), which logs in a boss and a taker and gives the boss a balance.
 * Orders between them are made by sending the app's own requests through call, and the screens are
 * then opened with start. The tests poll with waitFor until a view or a RecyclerView shows the
 * expected state before asserting. rated takes one order from publishing through both reviews, and
 * list and otherPartysRecord wait on the main looper until the rows appear.
 */
package com.valtarel.ido;

import static com.valtarel.ido.OrderListsTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.valtarel.ido.ui.AssessRecordActivity;
import com.valtarel.ido.ui.MyCommentActivity;
import com.valtarel.ido.ui.OrderDetailActivity;
import com.valtarel.ido.ui.ReceiveCommActivity;
import com.valtarel.ido.ui.fragment.OrderFragment;
import com.valtarel.ido.ui.order.TousuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.Store;

/** A member's ratings as publisher and as taker, my reviews received and given, ReceiveCommActivity; complaint. */
public class ReviewTest extends AppTest {

    /**
     * Set by members(), which every test calls first; the taker is the member logged in last.
     */
    private Store.Member boss, taker;

    @Test
    public void myReviewsByTabAndARefreshShowsNewOnes() throws Exception {
        members();
        // The taker's received tab (fragment 0) must then hold exactly one row, with the review
        // about the taker and a user name.
        rated("帮我遛狗半小时", "干得又快又好", "老板很爽快");
        MyCommentActivity mine = start(MyCommentActivity.class, null);
        View received = list(mine, 0, 1);
        assertTrue(texts(received), texts(received).contains("干得又快又好") && texts(received).contains("用户0001"));
        // Switches to the second tab; list with count 0 waits for that fragment's empty text
        // instead of rows.
        mine.findViewById(R.id.wo_rb_hb).performClick();
        assertTrue(texts(list(mine, 1, 0)).contains("暂无评价"));

        rated("帮我买一杯咖啡送来", "咖啡还是热的", "好评");
        // Drains queued main-looper work from the tab switch before switching back.
        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(R.id.wo_rb_gz).performClick();
        ((OrderFragment) mine.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        received = list(mine, 0, 2);
        assertTrue(texts(received), texts(received).contains("咖啡还是热的") && texts(received).contains("干得又快又好"));
        // Two orders were taken by the taker through rated, so the server's jiedan for the taker
        // must read 2.
        assertEquals(2, server.member(taker.id).jiedan);
    }

    @Test
    public void theOtherPartysRatingsFromTheOrderAndFromTheirPage() throws Exception {
        members();
        long id = rated("帮我遛狗半小时", "干得又快又好", "老板很爽快");
        loginAs("13900000001");
        // Type 2 opens the order as its publisher, so the boss sees the taker's record: 0
        // published and 1 taken.
        String shown = otherPartysRecord(id, 2);
        assertTrue(shown, shown.startsWith("评价记录\n用户0002\n0次\n发单\n1次\n抢单") && shown.contains("干得又快又好"));
        loginAs("13900000002");
        // Seen from the taker with type 1, the boss's record shows 1 published and 0 taken, plus
        // the boss's review text.
        shown = otherPartysRecord(id, 1);
        assertTrue(shown, shown.startsWith("评价记录\n用户0001\n1次\n发单\n0次\n抢单") && shown.contains("老板很爽快"));

        final ReceiveCommActivity page = start(ReceiveCommActivity.class,
                new Intent(context(), ReceiveCommActivity.class).putExtra("MemberId", "" + taker.id));
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.orderRecyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        rated("帮我买一杯咖啡送来", "咖啡还是热的", "好评");
        // The page's list only grows after onRefresh; the second rated order alone would leave one
        // child.
        page.onRefresh();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        assertTrue(texts(list).contains("咖啡还是热的"));
    }

    @Test
    public void complaintAboutTheTakerNeedsAReason() throws Exception {
        members();
        long id = OrderListsTest.publish(boss, "帮我遛狗半小时", "10");
        call(taker, "scrambleorder", "orderid", "" + id, "memberid", "" + taker.id);
        loginAs("13900000001");
        final OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent(context(), OrderDetailActivity.class).putExtra("orderid", "" + id).putExtra("type", 2));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return detail.findViewById(R.id.tousuTv).getVisibility() == View.VISIBLE;
            }
        });
        detail.findViewById(R.id.tousuTv).performClick();
        // next returns the intent the detail page fired when the complaint text was tapped, so
        // TousuActivity opens as that tap would open it.
        TousuActivity tousu = start(TousuActivity.class, next(detail));
        // Submitting with no complaint type chosen must stop at a toast and send nothing, so the
        // taker's complaint count stays 0.
        tousu.findViewById(R.id.commitBt).performClick();
        assertEquals("请选择投诉类型...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.member(taker.id).complaints);

        shadowOf(Looper.getMainLooper()).idle();
        // select2Ll picks a complaint type; the reason text is filled before the second submit.
        tousu.findViewById(R.id.select2Ll).performClick();
        ((EditText) tousu.findViewById(R.id.weiyueContentEt)).setText("抢单后一直不来");
        shadowOf(Looper.getMainLooper()).idle();
        tousu.findViewById(R.id.commitBt).performClick();
        waitFor(BargainTest.toast("提交成功..."));
        assertTrue(tousu.isFinishing());
        assertEquals(1, server.member(taker.id).complaints);
    }

    /** Taps the other party on the order's detail (type 2: as its publisher) and returns their record page's texts. */
    private String otherPartysRecord(long id, int type) throws Exception {
        final OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent(context(), OrderDetailActivity.class).putExtra("orderid", "" + id).putExtra("type", type));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A non-empty name means the order's details have arrived and userInfoLl can be
                // checked.
                return ((TextView) detail.findViewById(R.id.nameTv)).length() > 0;
            }
        });
        assertEquals(View.VISIBLE, detail.findViewById(R.id.userInfoLl).getVisibility());
        detail.findViewById(R.id.userInfoLl).performClick();
        AssessRecordActivity record = start(AssessRecordActivity.class, next(detail));
        final RecyclerView rows = ((SuperRecyclerView) record.findViewById(R.id.recyclerView)).getRecyclerView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll advances the main looper by 20 ms so a layout pass can add the
                // record's row.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return rows.getChildCount() == 1;
            }
        });
        // The decor view's texts include the header, so callers can match the counts and review
        // text in their order on screen.
        return texts(record.getWindow().getDecorView());
    }

    private void members() {
        boss = loginAs("13900000001");
        taker = loginAs("13900000002");
        // Each order in these tests is published at 10, below this balance of 100.
        server.setBalance(boss.id, "100");
    }

    /** An order of the boss that the taker did, accepted and rated both ways, as their phones send it. */
    private long rated(String content, String aboutTaker, String aboutBoss) throws Exception {
        // The steps run in the order the real flow needs: publish, scramble by the taker, confirm
        // payment by the boss, then one review each way. The boss gives 5 stars to the taker and
        // the taker gives 4 to the boss.
        long id = OrderListsTest.publish(boss, content, "10");
        call(taker, "scrambleorder", "orderid", "" + id, "memberid", "" + taker.id);
        call(boss, "confpay", "orderid", "" + id, "memberid", "" + boss.id);
        call(boss, "comment", "orderid", "" + id, "commentstar", "5", "commentcontent", aboutTaker);
        call(taker, "commentFromPerson", "orderid", "" + id, "commentstar", "4", "commentcontent", aboutBoss);
        return id;
    }

    /** The view of the index-th fragment once its list shows count rows (0: its empty text). */
    private static View list(final FragmentActivity activity, int index, final int count) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The root view is taken once, outside the poll, so the fragment at index must already
        // exist after the idle.
        final View root = activity.getSupportFragmentManager().getFragments().get(index).getView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView list = (RecyclerView) root.findViewById(R.id.orderRecyclerView);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets a frame lay out the rows
                // With a count above 0, a null adapter means the data has not been bound, so child
                // counts are not trusted until it is set.
                return count == 0 ? root.findViewById(R.id.textView).getVisibility() == View.VISIBLE
                        : list.getAdapter() != null && list.getChildCount() == count;
            }
        });
        return root;
    }
}
