package com.valtarel.ido;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.RequestQueue;

import com.google.gson.Gson;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.core.utils.AgileVolley;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.Callable;

import stubserver.IdoServer;
import stubserver.Store;

/**
 * Runs the app against the server stand-in: every http:// request goes to it through the proxy
 * setting, and the device stands in Beijing.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected IdoServer server;

    /**
     * Each test is a new app process: local broadcasts must not reach screens left by earlier tests, and
     * ButterKnife's click debouncer must not stay switched off.
     */
    @Before
    public void freshProcess() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Before
    public void startServer() {
        server = IdoServer.start().proxyAll();
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(39.9087);
        location.setLongitude(116.3975);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs a member in as LoginActivity does, on the server and on the device. */
    protected Store.Member loginAs(String tel) {
        Store.Member member = server.login(tel);
        Gson gson = new Gson();
        IdoAccount account = gson.fromJson(gson.toJson(member), IdoAccount.class);
        UserManager.getInstance().saveMyAccount(account);
        IdoCache.setToken(member.token);
        return member;
    }

    /** Opens the screen and lets it load: every request that it sends is answered before the test goes on. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        return launch(type, intent).get();
    }

    /** As start, keeping the controller that takes the screen through the rest of its life. */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /** Lets the main looper run until every request that the app sent has been answered and delivered. */
    protected static void settle() throws Exception {
        Field requests = RequestQueue.class.getDeclaredField("currentRequests");
        requests.setAccessible(true);
        final Set<?> pending = (Set<?>) requests.get(AgileVolley.getRequestQueue());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (pending) {
                    return pending.isEmpty();
                }
            }
        });
    }

    /** Lets the pages come until the list holds at least the count: what it holds. */
    protected static int loaded(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() >= count;
            }
        });
        settle();
        return list.getAdapter().getItemCount();
    }

    /** The screen that the activity asked to open next. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets the main looper run, replies from the server included, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Every text on the screen, one line each. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
