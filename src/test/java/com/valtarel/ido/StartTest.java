/*
 * Checks the app's entry screens. The first test does not name an activity: it resolves the
 * launcher intent from the package manager and starts whatever class that intent names. It prints
 * that screen's texts and saves a drawing of its window, then asserts it is the guide with three
 * pages. The other two tests page the guide to its end and tap its enter button. They read the
 * class of the next intent, which is login with no one logged in and home after loginAs.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valtarel.ido.ui.portlet.GuideActivity;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.ui.portlet.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the launcher activity as Android opens it, its screen printed and saved to
 * target/start.png; then the guide's way on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheGuide() throws Exception {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity, so a
        // wrong manifest entry fails here rather than later.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = start(type, launch);
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + type.getName() + "\n" + texts(screen));
        // Drawing real pixels needs the native graphics mode set on the class; the decor view must
        // already be laid out, or a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or the
        // stream fails to open.
        FileOutputStream out = new FileOutputStream("target/start.png");
        // PNG is lossless, so the quality of 100 has no effect on the file.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        assertEquals(GuideActivity.class, type);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.welcome_viewPagerId)).getAdapter().getCount());
    }

    @Test
    public void guideLeadsToLoginWhenLoggedOut() throws Exception {
        assertEquals(LoginActivity.class.getName(), leaveGuide().getComponent().getClassName());
    }

    @Test
    public void guideLeadsHomeWhenLoggedIn() throws Exception {
        loginAs("13800000001");
        assertEquals(HomeActivity.class.getName(), leaveGuide().getComponent().getClassName());
    }

    private Intent leaveGuide() throws Exception {
        GuideActivity guide = start(GuideActivity.class, null);
        View enter = guide.findViewById(R.id.welcome_btnId);
        ((ViewPager) guide.findViewById(R.id.welcome_viewPagerId)).setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertTrue(guide.isFinishing());
        return next(guide);
    }
}
