/*
 * Lazily created singleton that stores the logged-in account as Gson JSON under one preferences
 * key. Login state simply means that the stored JSON is non-empty and parses to an account.
 */
package com.valtarel.ido.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.utils.SharedPreferencesHelper;

public class UserManager {
    public static final String IDO_ACCOUNT = "ido_account";
    private static UserManager instance;
    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Passing null logs the user out: it clears the token in IdoCache and writes an empty account
     * string, which getMyAccount reads back as null.
     */
    public void saveMyAccount(IdoAccount idoAccount) {
        Gson gson = new Gson();
        if (idoAccount == null) {
            IdoCache.setToken("");
            SharedPreferencesHelper.getInstance().putString(IDO_ACCOUNT, "");
        } else {
            SharedPreferencesHelper.getInstance().putString(IDO_ACCOUNT, gson.toJson(idoAccount));

        }

    }

    /**
     * Parses a new IdoAccount on every call, so changes must be written back through
     * saveMyAccount, as IdoLocationManager.updateLocationInfo does.
     */
    public IdoAccount getMyAccount() {
        Gson gson = new Gson();
        String json = SharedPreferencesHelper.getInstance().getString(IDO_ACCOUNT);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, IdoAccount.class);
    }

    /**
     * Reads and parses the stored JSON each time; returns true exactly when getMyAccount returns
     * non-null.
     */
    public boolean isLogin() {
        IdoAccount iDoAccount = getMyAccount();
        return iDoAccount != null ? true : false;
    }
}
