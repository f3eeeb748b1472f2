/*
 * Drives the account screen through the app's real login flow. After each action it checks both
 * the server's Store.Member record and the account kept on the device, covering profile edits,
 * avatar cropping and upload, logout, a stale session, VIP applying and display, and the
 * push-sound switch. Every test first signs in through LoginActivity with signIn, then reaches
 * AccountActivity from home's mine tab with openAccount, which keeps the activity's controller in
 * screen so a test can later pause, resume or destroy it. Sub-screens are reached with open, which
 * reads the intent the account screen asked for and starts that activity itself; save then taps
 * the title bar's right action and waits until the sub-screen finishes.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.account.AccountActivity;
import com.valtarel.ido.ui.account.ModifyAlipayActivity;
import com.valtarel.ido.ui.account.ModifyGenderActivity;
import com.valtarel.ido.ui.account.ModifyNickActivity;
import com.valtarel.ido.ui.account.VipSetActiviy;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.ui.portlet.LoginActivity;
import com.valtarel.ido.utils.CropImageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.bingoogolapple.titlebar.BGATitlebar;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import stubserver.IdoServer;
import stubserver.Store;

/** The account screen, reached from home's mine tab after logging in. */
public class AccountTest extends AppTest {

    /**
     * Every test signs in with this number; the refused-input test expects the untouched nickname
     * 用户5678, which ends in the same four digits.
     */
    private static final String TEL = "13900005678";

    /**
     * Set by each openAccount call to the latest account screen's controller, so a test can take
     * that screen through pause, resume, stop and destroy.
     */
    private ActivityController<AccountActivity> screen;

    @Test
    public void nicknameGenderAndAlipayAreSavedAndShown() throws Exception {
        Store.Member member = signIn(TEL);
        AccountActivity account = openAccount();
        ModifyNickActivity nick = open(account, R.id.ll_nickname, ModifyNickActivity.class);
        ((EditText) nick.findViewById(R.id.et_nickname)).setText(" 小王 ");
        save(nick);
        ModifyGenderActivity gender = open(account, R.id.ll_gender, ModifyGenderActivity.class);
        gender.findViewById(R.id.rb_women).performClick();
        save(gender);
        ModifyAlipayActivity alipay = open(account, R.id.ll_alipay, ModifyAlipayActivity.class);
        ((EditText) alipay.findViewById(R.id.et_alipay_id)).setText("wang@example.com");
        save(alipay);

        // The screen is paused and resumed before its texts are read, so the assertions see
        // whatever it shows after coming back to the front, not only what it bound at creation.
        screen.pause().resume();
        String shown = texts(account.getWindow().getDecorView());
        // texts lists visible non-empty TextViews depth-first, one per line, so the title 个人资料 and
        // the header nickname must come first and each row label must be followed directly by its
        // value.
        assertTrue(shown, shown.startsWith("个人资料\n小王\n") && shown.contains("昵称\n小王\n性别\n女\n支付宝账号\nwang@example.com\n"));
        assertEquals("小王", member.nikename);
        // Picking the women radio button is stored on the server as sex "2".
        assertEquals("2", member.sex);
        assertEquals("wang@example.com", member.zhifubao);
    }

    @Test
    public void emptyNicknameOrAlipayIsRefused() throws Exception {
        Store.Member member = signIn(TEL);
        AccountActivity account = openAccount();
        ModifyNickActivity nick = open(account, R.id.ll_nickname, ModifyNickActivity.class);
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("  ");
        ((BGATitlebar) nick.findViewById(R.id.title_bar)).getRightCtv().performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ModifyAlipayActivity alipay = open(account, R.id.ll_alipay, ModifyAlipayActivity.class);
        ((BGATitlebar) alipay.findViewById(R.id.title_bar)).getRightCtv().performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        // Neither sub-screen may close on a refused entry.
        assertFalse(nick.isFinishing() || alipay.isFinishing());
        assertEquals("用户5678", member.nikename);
        assertEquals("", member.zhifubao);
    }

    @Test
    public void avatarFromCameraOrGalleryIsCroppedAndUploaded() throws Exception {
        final Store.Member member = signIn(TEL);
        AccountActivity account = openAccount();
        ShadowActivity shadow = shadowOf(account);
        // Registers MediaScanner under the media authority so the lookup made for the camera's
        // file has something to answer it.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // the camera's photo goes to cropping; a cancelled crop uploads nothing
        Intent camera = choosePicture(account, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera replies OK with no data. The app then asks for a crop of the fixed file
        // CropImageUtils.fileName in the external cache directory.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(new File(context().getExternalCacheDir(), CropImageUtils.fileName)), crop.getData());
        // Cancelling the crop must leave member.img empty, which is asserted after the gallery
        // pick.
        shadow.receiveResult(crop, Activity.RESULT_CANCELED, null);

        Intent gallery = choosePicture(account, 1);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri photo = Uri.fromFile(new File(context().getCacheDir(), "gallery.jpg"));
        // The gallery's reply carries the picked Uri as its data, and the crop intent must take
        // that same Uri as its input.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(photo, crop.getData());
        assertEquals("", member.img);
        // Writes the bytes a cropper would produce to the crop intent's EXTRA_OUTPUT path. The
        // uploaded file must then hold exactly "cropped".
        FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.write("cropped".getBytes("UTF-8"));
        out.close();
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());

        final ImageView avatar = (ImageView) account.findViewById(R.id.iv_avatar);
        // The upload, the image load and the rounded display happen off the test's thread. The
        // wait ends only when the member has an image name, ImageLoader's disk cache holds the
        // file for the host plus "/image" plus that name, and the view shows a RoundedDrawable.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                File shown = ImageLoader.getInstance().getDiskCache().get("http://photo.example-app.example/image" + member.img);
                return member.img.length() > 0 && shown != null && shown.exists() && avatar.getDrawable() instanceof RoundedDrawable;
            }
        });
        assertEquals("cropped", new String(server.file("/image" + member.img), "UTF-8"));
        // The device-side account must carry the same image name the server stored.
        assertEquals(member.img, UserManager.getInstance().getMyAccount().img);
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        Store.Member member = signIn(TEL);
        final AccountActivity account = openAccount();
        account.findViewById(R.id.tv_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 取消
        // Idling lets any work posted by the cancel run before the online flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(member.online);
        account.findViewById(R.id.tv_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确认
        // The screen finishes only after the logout reply has arrived.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return account.isFinishing();
            }
        });
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(account).getComponent().getClassName());
        // After logout there is no stored account and the token is the empty string, on the device
        // side.
        assertNull(UserManager.getInstance().getMyAccount());
        assertEquals("", IdoCache.getToken());
        assertFalse(member.online);
        assertNull(member.token);
    }

    @Test
    public void anExpiredSessionIsLoggedOutToLogin() throws Exception {
        final Store.Member member = signIn(TEL);
        server.login(TEL); // the same member logs in on another phone: this one's token is stale
        // Home's first request carries the stale token. The app answers with a toast, clears the
        // account and token, finishes home and opens login.
        final HomeActivity home = start(HomeActivity.class, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.isFinishing();
            }
        });
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        // The login screen is read from the application's shadow rather than the home activity's,
        // because that is where this intent is recorded.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(UserManager.getInstance().getMyAccount());
        assertEquals("", IdoCache.getToken());
        // The logout request can land after home has finished, so it gets its own wait.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !member.online; // the logout the app sends on its way out
            }
        });
    }

    @Test
    public void vipApplicationIsSentOnce() throws Exception {
        Store.Member member = signIn(TEL);
        AccountActivity account = openAccount();
        final VipSetActiviy vip = open(account, R.id.ll_vip, VipSetActiviy.class);
        final Button apply = (Button) vip.findViewById(R.id.button_apply);
        assertEquals("VIP申请提交", apply.getText().toString());
        apply.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The button is disabled only when the application's reply has been handled, so
                // this wait also covers the request.
                return !apply.isEnabled();
            }
        });
        assertEquals("你申请的信息已提交,我们将在24小时与您联系", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(member.hasApplyVip);
        // The reopened screen takes its state from the server's hasApplyVip flag.
        VipSetActiviy again = open(account, R.id.ll_vip, VipSetActiviy.class);
        assertEquals("您的申请已提交，请等待客服与您联系", ((Button) again.findViewById(R.id.button_apply)).getText().toString());
        assertFalse(again.findViewById(R.id.button_apply).isEnabled());
    }

    @Test
    public void anAccountWithoutALevelOpensAsOrdinary() throws Exception {
        // The level is cleared on the server record before signing in, so the account the device
        // receives has no level.
        server.login(TEL).level = null;
        signIn(TEL);
        AccountActivity account = openAccount();
        assertEquals("", ((TextView) account.findViewById(R.id.tv_vip_info)).getText().toString());
        VipSetActiviy vip = open(account, R.id.ll_vip, VipSetActiviy.class);
        assertEquals("VIP申请提交", ((Button) vip.findViewById(R.id.button_apply)).getText().toString());
    }

    @Test
    public void aVipSeesBadgeCountsAndPeriodAndCannotApply() throws Exception {
        Store.Member member = signIn(TEL);
        server.grantVip(member.id);
        member.fadan = 3;
        member.jiedan = 5;
        final AccountActivity account = openAccount();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return account.findViewById(R.id.iv_vip).getVisibility() == View.VISIBLE;
            }
        });
        // The order counts show as 3 published and 5 taken, followed by a complaint count of 0
        // that no test sets.
        assertTrue(texts(account.getWindow().getDecorView()).contains("3次\n发单\n5次\n抢单\n0次\n被投诉\n"));
        VipSetActiviy vip = open(account, R.id.ll_vip, VipSetActiviy.class);
        String shown = texts(vip.getWindow().getDecorView());
        assertTrue(shown, shown.contains("恭喜，您是VIP用户，享受VIP特权\n")
                && shown.contains("VIP有效期：" + member.vipstarttime + " 至 " + member.vipendtime));
        // For a VIP, tapping apply sends no application and shows no dialog.
        vip.findViewById(R.id.button_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(member.hasApplyVip);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pushSoundSwitchesOffAndOn() throws Exception {
        signIn(TEL);
        AccountActivity account = openAccount();
        ImageView voice = (ImageView) account.findViewById(R.id.iv_voice_control);
        assertEquals(R.drawable.zhanghu4, shadowOf(voice.getDrawable()).getCreatedFromResId());
        voice.performClick();
        assertEquals(R.drawable.zhanghu3, shadowOf(voice.getDrawable()).getCreatedFromResId());
        assertEquals(0, pushDefaults());
        assertFalse(IdoCache.getVoiceControl());

        // The first screen is destroyed, so the second one can only learn the setting from what
        // IdoCache stored.
        screen.pause().stop().destroy();
        account = openAccount();
        voice = (ImageView) account.findViewById(R.id.iv_voice_control);
        assertEquals(R.drawable.zhanghu3, shadowOf(voice.getDrawable()).getCreatedFromResId());
        voice.performClick();
        assertEquals(R.drawable.zhanghu4, shadowOf(voice.getDrawable()).getCreatedFromResId());
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, pushDefaults());
        assertTrue(IdoCache.getVoiceControl());
    }

    /** The defaults of JPush's notification builder 1, the one push notifications are shown with. */
    private static int pushDefaults() throws Exception {
        // JPushInterface keeps its builders in a private static map, read here by reflection.
        Field builders = JPushInterface.class.getDeclaredField("builders");
        builders.setAccessible(true);
        // The map is static, so get is called with null, and the cast is unchecked.
        return ((Map<Integer, BasicPushNotificationBuilder>) builders.get(null)).get(1).notificationDefaults;
    }

    /** The system's media scanner: Android asks it for a media Uri in place of a camera's file Uri. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Returning true tells the framework the provider is ready.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * Whatever method is called, it returns a Bundle holding one fixed media content Uri under
         * EXTRA_STREAM.
         */
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        /**
         * The remaining operations return null or zero and store nothing.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the avatar and picks 照相机 (0) or 相册选取 (1): the picker asked for. */
    private static Intent choosePicture(AccountActivity account, int which) {
        // The tap shows a picker dialog, and idling lets it appear before it is looked up as the
        // latest dialog.
        account.findViewById(R.id.iv_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        return shadowOf(account).getNextStartedActivityForResult().intent;
    }

    /** Taps an entry of the account screen: the screen it opens. */
    private static <T extends Activity> T open(AccountActivity account, int entry, Class<T> type) throws Exception {
        // Idling first runs the main looper's posted work, including ButterKnife's delayed
        // re-enable after an earlier click, so this tap is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        account.findViewById(entry).performClick();
        Intent intent = next(account);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Robolectric does not open the requested screen itself, so the intent is started by hand
        // after its target class is checked.
        return start(type, intent);
    }

    /** Taps the title bar's save and lets the reply come: the screen closes. */
    private static void save(final Activity screen) throws Exception {
        ((BGATitlebar) screen.findViewById(R.id.title_bar)).getRightCtv().performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** Logs in through the login screen, as a user does: the account is stored as the server sent it. */
    static Store.Member signIn(IdoServer server, String tel) throws Exception {
        // Static and given a server, so other test classes can log a member in the same way with
        // their own server.
        final LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(tel);
        // Requesting a code shows a toast once the server replies, and the code field is filled
        // only after that.
        login.findViewById(R.id.btn_get_code).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码已发送".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(tel));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The login screen finishes once the login reply has been stored.
                return login.isFinishing();
            }
        });
        return server.memberByTel(tel);
    }

    private Store.Member signIn(String tel) throws Exception {
        return signIn(server, tel);
    }

    /** Home → the mine tab → the avatar, as a user reaches the account screen. */
    private AccountActivity openAccount() throws Exception {
        // A new home screen each time, so it loads with the account that was just stored.
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.rb_wd).performClick();
        // Lets the tab switch settle so the avatar that opens the account screen is showing.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_avatar).performClick();
        Intent intent = next(home);
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        // launch is used rather than start so the controller can be kept in screen.
        screen = launch(AccountActivity.class, intent);
        return screen.get();
    }
}
