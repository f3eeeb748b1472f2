/*
 * Tests the video-reward flows: the feed and a reward's detail page with favourite, share and
 * report; joining with a freshly recorded video or one from the phone; playing a joined video; the
 * member's own rewards and favourites; and paging of favourites. Rewards and joined videos are
 * created by calling the server over HTTP as another member (publish, join, api), so each test
 * starts from known server state, and the results are then read back through server. View helpers
 * find text anywhere in the window tree and click it, and several Callables are polled through
 * waitFor. Media is a fake media store whose static video and images fields are shared state; a
 * test must set them before the app queries the store.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.duanqu.qupai.sdk.android.RecordActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.valtarel.ido.ui.common.ShareActivity;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.ui.reward.LocalVedioListActivity;
import com.valtarel.ido.ui.reward.RewardCollectListActivity;
import com.valtarel.ido.ui.reward.RewardDetailsActivity;
import com.valtarel.ido.ui.reward.RewardMissionActivity;
import com.valtarel.ido.ui.reward.RewardPlayActivity;
import com.valtarel.ido.ui.reward.RewardPortletActivity;
import com.valtarel.ido.ui.reward.RewardPublishVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import stubserver.Store;

/** Video rewards: the feed, a reward's detail, joining with a video, playing one, and my rewards. */
public class RewardTest extends AppTest {

    /**
     * HOUHAI is always published after HUTONG, and the feed test expects it to be listed first.
     */
    static final String HUTONG = "拍一段最有创意的北京胡同小视频来参加", HOUHAI = "拍一段最有创意的后海夜景小视频来参加吧";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, used as the usual reward
     * lifetime.
     */
    static final long DAY = 86400000L;

    @Test
    public void feedDetailFavouriteShareAndReport() throws Exception {
        Store.Member me = loginAs("13800000001");
        Store.Member poster = server.login("13800000002");
        long id = publish(poster, HUTONG, 20, DAY);
        publish(poster, HOUHAI, 30, DAY);
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.rlayout_Reward).performClick();
        RewardMissionActivity feed = start(RewardMissionActivity.class, next(home));
        final RecyclerView list = (RecyclerView) feed.findViewById(R.id.recyclerview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            }
        });
        // Gives the list a 1080×1920 size so it lays out its rows; without it texts would find no
        // row views.
        list.layout(0, 0, 1080, 1920);
        String shown = texts(list);
        assertTrue(shown, shown.indexOf(HOUHAI) < shown.indexOf(HUTONG) && shown.contains("20元") && shown.contains("全国可见"));

        // Child 1 is the second row, which is the HUTONG reward given the order asserted above.
        list.getChildAt(1).performClick();
        final RewardDetailsActivity detail = start(RewardDetailsActivity.class, next(feed));
        waitFor(shows(detail, "用户0002/发起人"));
        shown = screen(detail);
        assertTrue(shown, shown.contains("20元") && shown.contains(HUTONG) && shown.contains("未收藏")
                && shown.contains("用户0002的悬赏还没有人参与") && !shown.contains("悬赏已结束"));
        // The reward's labels are "胡同,创意", so that topic tag must appear exactly once on the page.
        assertEquals(1, count(shown, "#胡同#"));

        detail.findViewById(R.id.rlayout_collect).performClick();
        waitFor(toast("收藏成功"));
        assertTrue(screen(detail).contains("已收藏"));
        assertTrue(task(id).collectors.contains(me.id));
        detail.findViewById(R.id.rlayout_collect).performClick();
        waitFor(toast("取消收藏"));
        assertFalse(task(id).collectors.contains(me.id));

        detail.findViewById(R.id.iv_share).performClick();
        tap(popup(), "分享给好友");
        Intent share = next(detail);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(HUTONG, share.getStringExtra("content"));
        detail.findViewById(R.id.iv_share2).performClick();
        tap(popup(), "举报该悬赏");
        waitFor(toast("举报成功，我们会尽快处理"));
        assertEquals("1", server.reports().get(0).get("type"));
        assertEquals(String.valueOf(id), server.reports().get(0).get("id"));
        assertEquals(String.valueOf(me.id), server.reports().get(0).get("memberId"));
    }

    @Test
    public void anEndedRewardTakesNoVideo() throws Exception {
        loginAs("13800000001");
        // The reward lasts 3000 ms and the test sleeps 3100 ms, so the deadline has passed when
        // the page opens; the deadline is formatted to whole seconds, which only moves it earlier.
        long id = publish(server.login("13800000002"), HUTONG, 100, 3000);
        Thread.sleep(3100);

        RewardDetailsActivity detail = open(id);
        assertTrue(screen(detail).contains("悬赏已结束"));
        assertFalse(detail.findViewById(R.id.rlayout_choose_video).isEnabled());
    }

    @Test
    public void joinWithARecordedVideo() throws Exception {
        Store.Member me = loginAs("13800000001");
        long id = publish(server.login("13800000002"), HUTONG, 20, DAY);
        final RewardDetailsActivity detail = open(id);
        detail.findViewById(R.id.rlayout_choose_video).performClick();
        // Taps the option by its exact text; recording is done by the recorder activity, started
        // here from the intent the page asked for.
        tap(detail.getWindow().getDecorView(), "拍摄");
        Intent record = shadowOf(detail).getNextStartedActivityForResult().intent;
        RecordActivity recorder = start(RecordActivity.class, record);
        tap(recorder.getWindow().getDecorView(), "录制");
        tap(recorder.getWindow().getDecorView(), "完成");
        shadowOf(detail).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        Intent join = next(detail);
        final RewardPublishVideoActivity publish = start(RewardPublishVideoActivity.class, join);
        waitFor(shows(publish, "20元"));
        ((AdapterView<?>) publish.findViewById(R.id.fancyCoverFlow)).setSelection(Integer.MAX_VALUE / 2 + 3);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) publish.findViewById(R.id.et_reward_content)).setText("胡同里的鸽子哨");
        publish.findViewById(R.id.rlayout_go_pulish).performClick();
        waitFor(toast("发布成功!"));
        assertTrue(publish.isFinishing());
        Store.Video video = server.videos().get(0);
        assertEquals(me.id, video.member);
        assertEquals(id, video.task);
        assertEquals("胡同里的鸽子哨", video.words);
        // Strips the "videos.example/v/" prefix and the 4-character ".mp4" suffix, e.g.
        // "videos.example/v/abc.mp4" gives "abc", which names the thumbnail "/v/abc.jpg".
        String key = video.videoUrl.substring("videos.example/v/".length(), video.videoUrl.length() - 4);
        byte[] recorded = Files.readAllBytes(new File(join.getStringExtra("rewardVideoUrl")).toPath());
        assertTrue(recorded.length > 0);
        // ISO-8859-1 maps each byte to one character, so comparing the strings compares the bytes
        // exactly.
        assertEquals(new String(recorded, "ISO-8859-1"), new String(get("http://" + video.videoUrl), "ISO-8859-1"));
        assertEquals(new String(Files.readAllBytes(new File(join.getStringArrayExtra("videoThum")[3]).toPath()), "ISO-8859-1"),
                new String(server.file("/v/" + key + ".jpg"), "ISO-8859-1"));
        assertTrue(texts(popup()).contains("发布成功，分享给好友一起来参与吧"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The detail page reloads after joining; the joiner's name is expected to appear
                // twice once the video is listed.
                return count(screen(detail), "用户0001") == 2;
            }
        });
        // A second join attempt by the same member must only show a dialog and upload nothing.
        open(id).findViewById(R.id.rlayout_choose_video).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.videos().size());
    }

    @Test
    public void playLikeUnlikeShareAndBack() throws Exception {
        Store.Member me = loginAs("13800000001");
        long id = publish(server.login("13800000002"), HUTONG, 20, DAY);
        long videoId = join(server.login("13800000003"), id, "鸽子哨");
        RewardDetailsActivity detail = open(id);
        // The ranking label shows only after the joined video has loaded, so the grid's first cell
        // exists after this wait.
        waitFor(shows(detail, "NO.1"));
        GridView ranking = (GridView) detail.findViewById(R.id.gv_reward_order);
        ranking.getChildAt(0).findViewById(R.id.iv_item_videos_card_image).performClick();
        final RewardPlayActivity play = start(RewardPlayActivity.class, next(detail));
        waitFor(shows(play, "鸽子哨"));
        waitFor(shows(play, "20元"));
        String shown = screen(play);
        assertTrue(shown, shown.contains("用户0003") && shown.contains("鸽子哨") && shown.contains(HUTONG) && shown.contains("20元"));

        play.findViewById(R.id.iv_love).performClick();
        waitFor(toast("点赞成功!"));
        assertTrue(screen(play).contains("1赞过"));
        assertTrue(video(videoId).likers.contains(me.id));
        play.findViewById(R.id.iv_love).performClick();
        waitFor(toast("取消点赞!"));
        assertTrue(screen(play).contains("0赞过"));
        assertTrue(video(videoId).likers.isEmpty());

        play.findViewById(R.id.iv_share).performClick();
        tap(popup(), "分享给好友");
        assertEquals(HUTONG, next(play).getStringExtra("content"));
        play.findViewById(R.id.iv_share).performClick();
        tap(popup(), "举报该视频");
        waitFor(toast("举报成功，我们会尽快处理"));
        // Video reports use type "2"; reward reports in the feed test use "1".
        assertEquals("2", server.reports().get(0).get("type"));
        assertEquals(String.valueOf(videoId), server.reports().get(0).get("id"));

        play.findViewById(R.id.llayout_reward).performClick();
        assertEquals(String.valueOf(id), next(play).getStringExtra("mediaOrderId"));
        // Opening the reward from the player also finishes the player.
        assertTrue(play.isFinishing());
    }

    @Test
    public void myRewardsFavouritesAndLocalVideos() throws Exception {
        Store.Member me = loginAs("13800000001");
        Store.Member poster = server.login("13800000002");
        long mine = publish(me, HUTONG, 20, DAY);
        join(poster, mine, "鸽子哨");
        long theirs = publish(poster, HOUHAI, 30, DAY);
        join(me, theirs, "后海的灯");
        api(me, "collectMedia", "mediaId", String.valueOf(theirs));
        // Gives the favourite real cover URLs, so its list card can load an image in place of the
        // placeholder drawable.
        task(theirs).imgs = "http://photo.example-app.example/image/ads/1.jpg,http://photo.example-app.example/image/ads/2.jpg";

        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.rb_wd).performClick();
        // Runs pending main-thread work so the "me" tab's views are ready before clicking into
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.wo_xs).performClick();
        final RewardPortletActivity portlet = start(RewardPortletActivity.class, next(home));
        // The member's own reward has the one video joined by poster.
        waitFor(shows(portlet, "1个视频"));
        assertTrue(screen(portlet).contains(HUTONG));
        portlet.findViewById(R.id.iv_order_img).performClick();
        assertEquals(String.valueOf(mine), next(portlet).getStringExtra("mediaOrderId"));
        ((ViewPager) portlet.findViewById(R.id.smartLayoutPager)).setCurrentItem(1);
        waitFor(shows(portlet, "后海的灯"));
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.wo_sc).performClick();
        RewardCollectListActivity favourites = start(RewardCollectListActivity.class, next(home));
        waitFor(shows(favourites, HOUHAI));
        // Only the other member's reward was added to favourites, so the member's own must not
        // appear.
        assertFalse(screen(favourites).contains(HUTONG));
        final ImageView cover = (ImageView) favourites.findViewById(R.id.iv_bg_image);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cover.getDrawable() != null && shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.empty_qupai_photo;
            }
        });

        long other = publish(poster, "拍一段最有创意的什刹海滑冰小视频来参加", 10, DAY);
        // The file only has to exist with some bytes; its frames come from the shadow retriever.
        File file = new File(context().getFilesDir(), "trip.mp4");
        Files.write(file.toPath(), "local video".getBytes("UTF-8"));
        Robolectric.setupContentProvider(Media.class, "media");
        Media.video = file.getPath();
        for (int i = 1; i <= 7; i++) {
            // Frame times are in microseconds: 8000 × 1000 × i / 8 gives 1,000,000 to 7,000,000
            // for i = 1 to 7, inside the 8000 ms duration the provider reports; seven frames give
            // the seven thumbnails checked below.
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), 8000L * 1000 * i / 8, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        }
        RewardDetailsActivity detail = open(other);
        detail.findViewById(R.id.rlayout_choose_video).performClick();
        tap(detail.getWindow().getDecorView(), "上传");
        final LocalVedioListActivity local = start(LocalVedioListActivity.class, next(detail));
        waitFor(shows(local, "trip.mp4"));
        ((AdapterView<?>) local.findViewById(R.id.lv_local_video)).performItemClick(null, 0, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return local.isFinishing();
            }
        });
        Intent join = next(local);
        assertEquals(RewardPublishVideoActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(file.getPath(), join.getStringExtra("rewardVideoUrl"));
        assertEquals(String.valueOf(other), join.getStringExtra("mediaOrderId"));
        assertEquals(7, join.getStringArrayExtra("videoThum").length);
    }

    @Test
    public void favouritesArePagedWithoutRepeats() throws Exception {
        Store.Member me = loginAs("13800000001");
        Store.Member poster = server.login("13800000002");
        // Sixteen favourites: one more than the 15 rows expected on the first page.
        for (int i = 0; i < 16; i++) {
            api(me, "collectMedia", "mediaId", String.valueOf(publish(poster, HOUHAI, 10, DAY)));
        }
        RewardCollectListActivity favourites = start(RewardCollectListActivity.class, null);
        RecyclerView rows = ((SuperRecyclerView) favourites.findViewById(R.id.recyclerView)).getRecyclerView();
        assertEquals(15, loaded(rows, 15));
        // Scrolling to position 14, the last row of the first page, is expected to load exactly
        // the one remaining favourite with no repeats.
        rows.scrollToPosition(14);
        assertEquals(16, loaded(rows, 16));
    }

    /** The phone's media store, holding one video and one image. */
    public static class Media extends ContentProvider {
        /**
         * Set by tests before the app queries the store; read on each query, never copied.
         */
        static String video;
        static String[] images;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String path : uri.getPath().contains("video") ? new String[]{video} : images) {
                File f = new File(path);
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    String k = projection[i];
                    // duration is fixed at 8000 ms, matching the frame times a test adds for the
                    // file.
                    row[i] = k.equals("_data") ? f.getPath() : k.equals("title") ? f.getName() : k.equals("_size") ? f.length()
                            : k.equals("duration") ? 8000L : 1L;
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining methods make the store read-only: nothing is inserted, deleted or
            // updated.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private RewardDetailsActivity open(long id) throws Exception {
        // The detail page takes the reward id as a string extra.
        Intent intent = new Intent(context(), RewardDetailsActivity.class).putExtra("mediaOrderId", String.valueOf(id));
        RewardDetailsActivity detail = start(RewardDetailsActivity.class, intent);
        // Waits for the text the page shows with the poster's name, so callers get a loaded page.
        waitFor(shows(detail, "发起人"));
        return detail;
    }

    private Store.Task task(long id) {
        // Linear scan of the server's tasks; returns null when the id is absent.
        for (Store.Task k : server.tasks()) if (k.id == id) return k;
        return null;
    }

    private Store.Video video(long id) {
        for (Store.Video v : server.videos()) if (v.id == id) return v;
        return null;
    }

    static String screen(Activity a) {
        // All text under the window's root view, used for contains checks.
        return texts(a.getWindow().getDecorView());
    }

    /**
     * For waitFor: polls the whole window text on each call.
     */
    static Callable<Boolean> shows(final Activity a, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return screen(a).contains(text);
            }
        };
    }

    static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // True once any toast with this exact text has been shown, even if it is gone by
                // the time this is polled.
                return ShadowToast.showedToast(text);
            }
        };
    }

    static View popup() {
        // The content of the newest popup window the application has shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static int count(String s, String part) {
        // The limit -1 keeps trailing empty pieces, so pieces minus one counts matches: splitting
        // "a#x#b#x#" on "#x#" gives ["a", "b", ""], a count of 2; part is read as a regular
        // expression.
        return s.split(part, -1).length - 1;
    }

    static void tap(View root, String text) {
        View v = find(root, text);
        // Fails with the whole text of the tree so a missing label can be seen in the message.
        if (v == null) throw new AssertionError("no " + text + " in\n" + texts(root));
        v.performClick();
        // Runs the click's posted work so any dialog or activity it opens exists when the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Depth-first, in child order, returning the first match; any view that is not VISIBLE is
        // skipped with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** A reward published and paid from the member's wallet, ending after the given time. */
    private long publish(Store.Member from, String words, int yuan, long lasts) throws Exception {
        // The deadline is now plus lasts, formatted in the default time zone.
        String deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + lasts));
        JsonObject o = api(from, "saveOneMediaOrder", "memberId", String.valueOf(from.id), "scope", "0", "words", words,
                "imgs", "http://photo.example-app.example/image/up/a.jpg", "labels", "胡同,创意", "address", "北京市东城区",
                "money", String.valueOf(yuan), "deadline", deadline, "lat", "39.9087", "lng", "116.3975");
        long id = o.getAsJsonObject("data").get("mediaOrderId").getAsLong();
        // The balance is set after the order is made and before paying, and reset to 10000 each
        // time, so many publishes in a row are each paid in full.
        server.setBalance(from.id, "10000");
        api(from, "payByWallet", "mediaId", String.valueOf(id));
        return id;
    }

    /** The member joins the reward with a video already on the video host; returns the video's id. */
    private long join(Store.Member who, long id, String words) throws Exception {
        api(who, "insertDynamic", "memberId", String.valueOf(who.id), "mediaOrderId", String.valueOf(id), "words", words,
                "videoUrl", "videos.example/v/k" + who.id + ".mp4", "videoPictureUrl", "videos.example/v/k" + who.id + ".jpg");
        // Returns the id of the last stored video, which is expected to be the one just inserted.
        return server.videos().get(server.videos().size() - 1).id;
    }

    /** The member's own app calling the server. */
    private static JsonObject api(Store.Member as, String action, String... kv) throws Exception {
        // kv is read as key, value pairs and must have even length; only the values are
        // URL-encoded, and each pair is prefixed with '&', e.g. ("mediaId", "7") gives
        // "&mediaId=7".
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.reward.example/?action=" + action).openConnection();
        c.setDoOutput(true);
        // The member's token goes in a header, so each call acts as that member.
        c.setRequestProperty("token", as.token);
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // The reply is parsed as one JSON object; publish reads the new id from its "data" member.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    private static byte[] get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
