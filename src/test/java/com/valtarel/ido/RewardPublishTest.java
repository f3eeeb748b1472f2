/*
 * Drives the reward-publishing screen end to end under Robolectric: it fills in the text, two
 * topics, three cover photos, an amount, a visibility choice and a location, then pays from the
 * wallet and checks what the server stored. Each sub-screen is reached by clicking the control
 * that asks for a result, starting that activity from the recorded intent, and feeding its result
 * back with receiveResult, because a started activity is not run by itself. The static Media
 * provider from RewardTest is shared state: covers fills its image list before the picker queries
 * it. The second test checks each refusal path in order, and each path must be cleared before the
 * next check can be reached.
 */
package com.valtarel.ido;

import static com.valtarel.ido.RewardTest.popup;
import static com.valtarel.ido.RewardTest.screen;
import static com.valtarel.ido.RewardTest.shows;
import static com.valtarel.ido.RewardTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valtarel.ido.bean.IDoLocation;
import com.valtarel.ido.ui.ImagesSelectActivity;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.ui.reward.RewardMissionActivity;
import com.valtarel.ido.ui.reward.RewardPublishActivity;
import com.valtarel.ido.ui.reward.RewardRuleActivity;
import com.valtarel.ido.ui.reward.RewardTopicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stubserver.Store;

/** Publishing a reward: text, topics, a cover, the amount, the rules page, then paying for it. */
public class RewardPublishTest extends AppTest {

    /**
     * Same text as RewardTest.HUTONG: 18 characters, so it passes the minimum length named in the
     * refusal toast (15), which the 7-character text in the second test fails.
     */
    private static final String WORDS = "拍一段最有创意的北京胡同小视频来参加";

    @Test
    public void publishPayAndTheHomeFeedReloads() throws Exception {
        // The wallet starts at 100, so paying the 20 set below must leave 80.
        Store.Member me = loginAs("13800000001");
        server.setBalance(me.id, "100");
        HomeActivity home = start(HomeActivity.class, null);
        final RecyclerView homeList = (RecyclerView) home.findViewById(R.id.recyclerView);
        // The home list gets its adapter only after loading, so reading its item count before this
        // wait could fail.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return homeList.getAdapter() != null;
            }
        });
        home.findViewById(R.id.rb_send_ls).performClick();
        // Counted after selecting that tab; the final wait expects exactly this count plus one
        // once the new reward is published.
        final int before = homeList.getAdapter().getItemCount();
        home.findViewById(R.id.rlayout_Reward).performClick();
        RewardMissionActivity feed = start(RewardMissionActivity.class, next(home));
        feed.findViewById(R.id.tv_fbrenwu).performClick();
        RewardPublishActivity publish = start(RewardPublishActivity.class, next(feed));

        // The rules screen is checked and closed before any field is filled, and its confirm
        // control must finish it.
        publish.findViewById(R.id.iv_help).performClick();
        RewardRuleActivity rules = start(RewardRuleActivity.class, next(publish));
        assertTrue(screen(rules).contains("第一名,总奖金的35%"));
        rules.findViewById(R.id.rlayout_confirm).performClick();
        assertTrue(rules.isFinishing());

        type(publish, R.id.et_reward_content, WORDS);
        topic(publish, null);
        topic(publish, "胡同");
        covers(publish);
        amount(publish, "20");
        publish.findViewById(R.id.rlayout_jurisdiction).performClick();
        // The first option of the visibility dialog is expected to be stored as scope "1" and to
        // show its matching label on screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_content1).performClick();
        publish.findViewById(R.id.orderAddressLl).performClick();
        IDoLocation place = new IDoLocation();
        place.address = "北京市东城区南锣鼓巷";
        place.lat = 39.937;
        place.lng = 116.403;
        // Hands back the location as if a picker returned it: RESULT_OK with the IDoLocation under
        // the "location" extra, tied to the intent publish started for a result.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("location", place));
        String shown = screen(publish);
        assertTrue(shown, shown.contains("20元") && shown.contains("仅周边人可见") && shown.contains(place.address));

        publish.findViewById(R.id.rlayout_go_pay).performClick();
        // The pay dialog loads the balance before showing it, so this polls until the balance row
        // carries the 100 set above.
        waitFor(payDialogShows("可用余额：100元"));
        ShadowDialog.getLatestDialog().findViewById(R.id.rlayout_balance).performClick();
        waitFor(toast("支付成功"));
        assertTrue(publish.isFinishing());
        Store.Task task = server.tasks().get(0);
        assertTrue(task.paid);
        assertEquals(me.id, task.member);
        assertEquals(WORDS, task.words);
        // Amounts are stored a hundredfold: the 20 entered becomes 2000.
        assertEquals(2000, task.money);
        // The hot topic picked first comes before the typed one, and the trailing " !" typed with
        // it is expected to be gone.
        assertEquals("美食,胡同", task.labels);
        assertEquals("1", task.scope);
        assertEquals(place.address, task.address);
        assertEquals(39.937, task.lat, 1e-9);
        String[] covers = task.imgs.split(",");
        assertEquals(3, covers.length);
        for (String cover : covers) {
            assertTrue(server.file(cover.substring(cover.indexOf("/image/"))).length > 0);
        }
        assertEquals("80", server.balance(me.id));
        assertTrue(server.member(me.id).rewardLabels.contains("胡同"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return homeList.getAdapter().getItemCount() == before + 1;
            }
        });
    }

    @Test
    public void shortTextNoCoverAnAmountOutOfRangeOrTooLittleMoneyIsRefused() throws Exception {
        // This member is given no balance, so after passing the text, cover and amount checks the
        // pay step must still be refused.
        Store.Member me = loginAs("13800000001");
        RewardPublishActivity publish = start(RewardPublishActivity.class, null);
        type(publish, R.id.et_reward_content, "拍一段胡同视频");
        publish.findViewById(R.id.rlayout_go_pay).performClick();
        // Both checks run without waiting, so the toasts are expected to appear synchronously on
        // the click.
        assertTrue(toast("悬赏任务不能小于15个字").call());
        type(publish, R.id.et_reward_content, WORDS);
        publish.findViewById(R.id.rlayout_go_pay).performClick();
        assertTrue(toast("请设置活动封页").call());

        covers(publish);
        // An amount of 10000 is above the range of 10 to 9999 and must show the over-limit text.
        Dialog dialog = amount(publish, "10000");
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("奖金不能超过10000元!"));
        dialog = amount(publish, "5");
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请输入金额，10~9999元"));
        dialog.findViewById(R.id.iv_close).performClick();
        // After the refused entries and a close, the amount shown is expected to be 10, the bottom
        // of the range.
        assertEquals("10元", ((TextView) publish.findViewById(R.id.tv_reward_money)).getText().toString());
        publish.findViewById(R.id.rlayout_go_pay).performClick();
        waitFor(payDialogShows("余额不足"));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.rlayout_balance).isEnabled());
        // The task is expected to be stored before payment, yet left unpaid, with the balance
        // untouched at 0.
        assertFalse(server.tasks().get(0).paid);
        assertEquals("0", server.balance(me.id));
    }

    /**
     * Polls the newest dialog; the null check covers a moment when the newest dialog has no
     * balance row yet.
     */
    private static Callable<Boolean> payDialogShows(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                View pay = ShadowDialog.getLatestDialog().findViewById(R.id.rlayout_balance);
                return pay != null && texts(pay).contains(text);
            }
        };
    }

    /** Picks a hot topic, or types a new one, on the topic screen. */
    private void topic(RewardPublishActivity publish, String typed) throws Exception {
        ((ViewGroup) publish.findViewById(R.id.reward_tagview)).getChildAt(0).performClick();
        // The click only records the request; the topic screen is started here from that same
        // intent so its result can be routed back to it.
        Intent asked = shadowOf(publish).getNextStartedActivityForResult().intent;
        final RewardTopicActivity topics = start(RewardTopicActivity.class, asked);
        // Waits until the hot topics have loaded, since picking child 0 of an empty list would
        // fail.
        waitFor(shows(topics, "#美食#"));
        if (typed == null) {
            ((ViewGroup) topics.findViewById(R.id.reward_topic_hot)).getChildAt(0).performClick();
        } else {
            // The suffix " !" tests that the typed topic is cleaned; the first test expects only
            // the bare word in the labels.
            type(topics, R.id.et_search_topic, typed + " !");
            topics.findViewById(R.id.tv_search_topic).performClick();
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return topics.isFinishing();
            }
        });
        // Passes on whatever code and intent the topic screen set when it finished.
        shadowOf(publish).receiveResult(asked, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
    }

    /** Chooses two photos in the picker as covers, then a third through the grid's add cell. */
    private void covers(RewardPublishActivity publish) throws Exception {
        // Widths 400, 401 and 402 make each JPEG different; the image paths replace any earlier
        // ones in the shared provider.
        RewardTest.Media.images = new String[3];
        for (int i = 0; i < 3; i++) {
            File image = new File(context().getFilesDir(), "hutong" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(image);
            Bitmap.createBitmap(400 + i, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            RewardTest.Media.images[i] = image.getPath();
        }
        // Registers the fake media store under the "media" authority so the picker's query reaches
        // Media.query.
        Robolectric.setupContentProvider(RewardTest.Media.class, "media");
        publish.findViewById(R.id.item_camera).performClick();
        // Rows 0 and 1 are chosen while the picker allows 5.
        pick(publish, "已选择 0/5 张", 0, 1);
        GridView grid = (GridView) publish.findViewById(R.id.mGridView);
        // With two covers in grid positions 0 and 1, position 2 is the add cell; clicking it
        // reopens the chooser.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
        // Two of five are taken, so the picker now allows 3, and the third image (row 2) is added.
        pick(publish, "已选择 0/3 张", 2);
    }

    /**
     * allowed is the exact count text the picker must show before anything is chosen; rows are
     * picker positions, each clicked once in order.
     */
    private void pick(RewardPublishActivity publish, String allowed, int... rows) throws Exception {
        popup().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent asked = shadowOf(publish).getNextStartedActivityForResult().intent;
        ImagesSelectActivity picker = start(ImagesSelectActivity.class, asked);
        assertEquals(allowed, ((TextView) picker.findViewById(R.id.tv_selected_count)).getText().toString());
        for (int row : rows) {
            ((AdapterView<?>) picker.findViewById(R.id.gv_images)).performItemClick(null, row, row);
        }
        picker.findViewById(R.id.btn_select_ok).performClick();
        shadowOf(publish).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Opens the amount dialog, types the amount and confirms, then runs pending main-thread work
     * so any error text or closing has happened before the dialog is returned.
     */
    private static Dialog amount(RewardPublishActivity publish, String yuan) {
        publish.findViewById(R.id.llyout_reward_money).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_msg)).setText(yuan);
        dialog.findViewById(R.id.btn_affirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Sets the text directly with no key events, so only the field's content changes.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
