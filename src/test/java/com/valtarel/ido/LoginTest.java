/*
 * Drives the login screen against the stub server. A phone number is entered, a code is requested,
 * and the texted code, read back from the server, logs the member in. The success path checks that
 * the local account id and cached token match the server's member, and that the next screen is
 * home. The refusal path checks the toasts for an empty number and a short number, then tries a
 * wrong code, which must leave no member on the server and no local account.
 */
package com.valtarel.ido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.config.IdoCache;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.portlet.HomeActivity;
import com.valtarel.ido.ui.portlet.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.Store;

public class LoginTest extends AppTest {

    private static final String TEL = "13912345678";

    @Test
    public void loginWithTheTextedCodeOpensHome() throws Exception {
        final LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, TEL);
        login.findViewById(R.id.btn_get_code).performClick();
        // Code sending is asynchronous, so the test waits for the sent toast before it reads the
        // code the server issued for this number.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码已发送".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        type(login, R.id.et_code, server.smsCode(TEL));
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the login screen, so waiting on that means the account and
        // token checked below are already stored.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });

        Store.Member member = server.memberByTel(TEL);
        IdoAccount account = UserManager.getInstance().getMyAccount();
        assertEquals(String.valueOf(member.id), account.id);
        assertEquals(member.token, IdoCache.getToken());
        Intent home = next(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        start(HomeActivity.class, home);
    }

    @Test
    public void badPhoneOrWrongCodeIsRefused() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "1391234");
        login.findViewById(R.id.btn_get_code).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, TEL);
        login.findViewById(R.id.btn_get_code).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码已发送".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Always types a code other than the real one: if the server issued 000000 it types
        // 111111, otherwise it types 000000.
        type(login, R.id.et_code, "000000".equals(server.smsCode(TEL)) ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code must not create the member on the server, and the device must stay
        // without an account.
        assertNull(server.memberByTel(TEL));
        assertNull(UserManager.getInstance().getMyAccount());
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }
}
