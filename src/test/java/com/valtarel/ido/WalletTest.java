/*
 * Drives the wallet screens under Robolectric against the stub server's Store. Each test signs a
 * member in, sets balances or amounts on that member's server record, and opens MyWalletActivity
 * from home. It then checks both what the screens show and what the server holds afterwards.
 * Screens reached by a tap are started from the intent next returns, after asserting that intent's
 * target class. Setup that another client would do, such as withdrawals and red envelopes, goes
 * straight to the HTTP API through call.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.account.ApplyWithdrawActivity;
import com.valtarel.ido.ui.account.BillActivity;
import com.valtarel.ido.ui.account.ModifyAlipayActivity;
import com.valtarel.ido.ui.account.MyWalletActivity;
import com.valtarel.ido.ui.account.WithDrawHistroyActivity;
import com.valtarel.ido.ui.portlet.HomeActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Callable;

import cn.bingoogolapple.titlebar.BGATitlebar;
import stubserver.Store;

/** The wallet, reached from home's mine tab after logging in. */
public class WalletTest extends AppTest {

    /**
     * Phone number of the member the app signs in as; the bills test logs a second member in under
     * another number.
     */
    private static final String TEL = "13900007777";

    /**
     * Controller of the wallet from the latest openWallet; the withdrawal test pauses and resumes
     * it so the wallet fetches its figures again.
     */
    private ActivityController<MyWalletActivity> screen;

    @Test
    public void walletShowsIncomeBalanceSpendingAndWithdrawals() throws Exception {
        Store.Member member = AccountTest.signIn(server, TEL);
        server.setBalance(member.id, "120.50");
        // These amounts are in cents: 30000 is expected on screen as "300", 1250 as "12.50" and
        // 18000 as "180", while the balance set as a string shows as given.
        member.shouru = 30000;
        member.xiaofei = 1250;
        member.tx = 18000;
        MyWalletActivity wallet = openWallet();
        assertEquals("300", text(wallet, R.id.tv_total_income));
        assertEquals("120.50", text(wallet, R.id.tv_balance));
        assertEquals("12.50", text(wallet, R.id.tv_consume));
        assertEquals("180", text(wallet, R.id.tv_extract));
    }

    @Test
    public void withdrawalAfterBindingAlipayIsSentAndShown() throws Exception {
        final Store.Member member = AccountTest.signIn(server, TEL);
        server.setBalance(member.id, "50.00");
        final MyWalletActivity wallet = openWallet();
        // Lets main-thread work the wallet still has queued finish before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        wallet.findViewById(R.id.btn_apply_withdraw).performClick();
        ActivityController<ApplyWithdrawActivity> applyScreen = launch(ApplyWithdrawActivity.class, next(wallet));
        final ApplyWithdrawActivity apply = applyScreen.get();
        ((EditText) apply.findViewById(R.id.et_money)).setText("20");
        apply.findViewById(R.id.btn_commit).performClick();
        // No Alipay account is bound yet, so committing 20 brings up this dialog rather than a
        // withdrawal.
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(texts(bind.getWindow().getDecorView()).startsWith("无支付宝账号，请到账号中心修改\n"));
        // The button is found by its label anywhere in the dialog's view tree.
        tap(bind.getWindow().getDecorView(), "去绑定支付宝");
        Intent intent = next(apply);
        assertEquals(ModifyAlipayActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing the apply screen while the Alipay screen runs lets the resume below show the
        // newly bound account.
        applyScreen.pause();
        final ModifyAlipayActivity alipay = start(ModifyAlipayActivity.class, intent);
        ((EditText) alipay.findViewById(R.id.et_alipay_id)).setText("qian@example.com");
        ((BGATitlebar) alipay.findViewById(R.id.title_bar)).getRightCtv().performClick();
        // The title bar's right text saves the account; the screen finishing marks that the save
        // has gone through.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return alipay.isFinishing();
            }
        });

        applyScreen.resume();
        assertEquals("qian@example.com", text(apply, R.id.tv_alipay_id));
        // With the account now shown, this second commit gets past the binding check and is sent.
        apply.findViewById(R.id.btn_commit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals("提现申请成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Confirming the success dialog is what closes the apply screen, checked after idling.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(apply.isFinishing());
        // Pause and resume make the wallet reload; 50.00 minus 20 is expected to show as "30".
        screen.pause().resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "30".equals(text(wallet, R.id.tv_balance));
            }
        });
        assertEquals("20", text(wallet, R.id.tv_extract));
        assertEquals("30", server.balance(member.id));
        assertEquals("qian@example.com", member.zhifubao);
        List<Store.Bill> bills = server.bills(member.id);
        assertEquals("提现", bills.get(bills.size() - 1).content);
        // Bills keep cents, so the 20 withdrawn is 2000.
        assertEquals(2000, bills.get(bills.size() - 1).money);
    }

    @Test
    public void emptyOrTooLargeAmountIsRefused() throws Exception {
        // Logging in on the server first lets the member's Alipay account be set before the app
        // signs in, so the apply screen shows it at once and no binding dialog appears.
        Store.Member member = server.login(TEL);
        member.zhifubao = "qian@example.com";
        AccountTest.signIn(server, TEL);
        server.setBalance(member.id, "50.00");
        final ApplyWithdrawActivity apply = open(openWallet(), R.id.btn_apply_withdraw, ApplyWithdrawActivity.class);
        assertEquals("qian@example.com", text(apply, R.id.tv_alipay_id));
        commit(apply, "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 50.01 is one cent over the 50.00 balance the wallet showed.
        commit(apply, "50.01");
        assertEquals("提现金额不能大于余额", ShadowToast.getTextOfLatestToast());
        // A lone point is no amount and gets the same toast as empty input.
        commit(apply, ".");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        server.setBalance(member.id, "10.00"); // spent elsewhere since the wallet was shown
        // The app still holds the 50.00 it showed, so 20 passes its own check and only the
        // server's 余额不足 refusal can stop it.
        commit(apply, "20");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "余额不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the refusal nothing has changed: no success dialog, the screen stays open, and the
        // server's balance, withdrawal total and bills are untouched.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(apply.isFinishing());
        assertEquals("10", server.balance(member.id));
        assertEquals(0, member.tx);
        assertTrue(server.bills(member.id).isEmpty());
    }

    @Test
    public void billsArePagedWithIncomeAndSpending() throws Exception {
        Store.Member member = AccountTest.signIn(server, TEL);
        server.setBalance(member.id, "16");
        // Sixteen withdrawals of 1 use up the balance of 16 and leave sixteen 提现 bills for the
        // member.
        for (int i = 0; i < 16; i++) {
            call(member.token, "appExtract", "memberid", member.id, "alipay", "qian@example.com", "nickname", "钱", "money", "1");
        }
        // A second member sends one 2-yuan envelope for a single person and pays it from a balance
        // of 5. The signed-in member grabs it, so with only one share the whole 2 goes to them as
        // their newest bill.
        Store.Member sender = server.login("13900008888");
        server.setBalance(sender.id, "5");
        String red = call(sender.token, "sendRedEnvelope", "publisherMemberId", sender.id, "money", "2", "totalCount", "1",
                "content", "恭喜发财", "lat", "39.9", "lng", "116.4").getAsJsonObject("data").get("redId").getAsString();
        call(sender.token, "payByWallet", "redId", red);
        call(member.token, "grabRed", "memberId", member.id, "redId", red);

        MyWalletActivity wallet = openWallet();
        BillActivity bills = open(wallet, R.id.rl_billdetail, BillActivity.class);
        RecyclerView list = ((SuperRecyclerView) bills.findViewById(R.id.rv_bill)).getRecyclerView();
        // Seventeen bills, newest first, in pages of 15: the first page holds 15 with the grab on
        // top.
        assertEquals(15, loaded(list, 15));
        String top = texts(list.getChildAt(0));
        assertTrue(top, top.startsWith("抢红包\n") && top.endsWith("+2\n"));
        // Reaching row 14, the last of the first page, brings the second page and the total to 17;
        // scrolling on to 16 loads nothing more.
        list.scrollToPosition(14);
        assertEquals(17, loaded(list, 17));
        list.scrollToPosition(16);
        assertEquals(17, loaded(list, 17));
        // The bottom row is the oldest bill, the first withdrawal.
        String last = texts(list.getLayoutManager().findViewByPosition(16));
        assertTrue(last, last.startsWith("提现\n") && last.endsWith("-1\n"));
    }

    @Test
    public void withdrawalsArePaged() throws Exception {
        Store.Member member = AccountTest.signIn(server, TEL);
        MyWalletActivity wallet = openWallet();
        WithDrawHistroyActivity history = open(wallet, R.id.rl_withdraw_detail, WithDrawHistroyActivity.class);
        final SuperRecyclerView view = (SuperRecyclerView) history.findViewById(R.id.rv_bill);
        // Before any withdrawal the list's empty view is expected to become visible with its
        // message.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return view.getEmptyView().getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("暂无处理信息\n", texts(view.getEmptyView()));

        // Sixteen withdrawals of 1 to 16 yuan total 136, within the balance of 200.
        server.setBalance(member.id, "200");
        for (int i = 1; i <= 16; i++) {
            call(member.token, "appExtract", "memberid", member.id, "alipay", "qian@example.com", "nickname", "钱", "money", i);
        }
        // A new history screen is opened so the list is fetched again with the withdrawals in it.
        history = open(wallet, R.id.rl_withdraw_detail, WithDrawHistroyActivity.class);
        RecyclerView list = ((SuperRecyclerView) history.findViewById(R.id.rv_bill)).getRecyclerView();
        assertEquals(15, loaded(list, 15));
        list.scrollToPosition(14);
        // The second page holds only the 16th entry.
        assertEquals(16, loaded(list, 16));
        list.scrollToPosition(15);
        loaded(list, 16);
        // Newest first, so row 15 is the earliest withdrawal, of 1 yuan, still 处理中.
        String last = texts(list.getLayoutManager().findViewByPosition(15));
        assertTrue(last, last.startsWith("提现到支付宝 qian@example.com\n") && last.endsWith("1元\n处理中\n"));
    }

    /**
     * Idles first so work from the previous commit, such as a toast, has run before the new amount
     * is typed and sent.
     */
    private static void commit(ApplyWithdrawActivity apply, String money) {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) apply.findViewById(R.id.et_money)).setText(money);
        apply.findViewById(R.id.btn_commit).performClick();
    }

    /** A call to the server's API as another client makes it: its JSON reply, which must be a success. */
    private static JsonObject call(String token, String action, Object... params) throws Exception {
        // Params alternate name and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name. Values go through String.valueOf and URL encoding, so an int is sent as
        // its decimal text, while names are sent as given. The test fails with the reply text as
        // message unless status is 1.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.service.example/?action=" + action).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        }
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
        return reply;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the view that shows the text. */
    private static void tap(View view, String text) {
        // Depth-first through the tree, clicking every TextView, buttons included, whose text
        // equals the label, not only the first.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Taps an entry of the screen: the screen it opens. */
    private static <T extends Activity> T open(Activity from, int entry, Class<T> type) throws Exception {
        // Idles before the click so the screen's queued work has run; the intent's target is
        // asserted to be the expected type before it is started.
        shadowOf(Looper.getMainLooper()).idle();
        from.findViewById(entry).performClick();
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Home → the mine tab → 我的钱包, with the balance the server holds shown. */
    private MyWalletActivity openWallet() throws Exception {
        // Home is started with no intent.
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.rb_wd).performClick();
        // Idles so the work queued by switching to the mine tab runs before the wallet entry is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.wo_qianbao).performClick();
        Intent intent = next(home);
        assertEquals(MyWalletActivity.class.getName(), intent.getComponent().getClassName());
        screen = launch(MyWalletActivity.class, intent);
        final MyWalletActivity wallet = screen.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wallet counts as loaded once tv_balance equals the server's balance for the
                // signed-in account, whose id UserManager holds as a string.
                return text(wallet, R.id.tv_balance).equals(server.balance(Long.parseLong(UserManager.getInstance().getMyAccount().id)));
            }
        });
        return wallet;
    }
}
