/*
 * Holds login details for the current user, caching each value in a field of a lazily created
 * singleton and backing it with preferences. User name and password go to the store named by an
 * empty string; signature time and authority go under AppConstants.getServerSpKey(). Most getters
 * load from preferences only when the field is empty or zero, but getAuthority rereads every time.
 * Setters persist only non-empty or non-zero values.
 */
package app.config;

import android.text.TextUtils;

import app.util.PreferenceUtil;

import com.nortavo.eva.EApplication;

/**
 * 功能: 用户信息
 */

public class UserInfo {

    public static volatile UserInfo instance;

    /**
     * Double-checked locking on the volatile field creates a single instance even when several
     * threads ask for it at once.
     */
    public static UserInfo getInstance() {
        if (instance == null) {
            synchronized (UserInfo.class) {
                if (instance == null) {
                    instance = new UserInfo();
                }
            }
        }
        return instance;
    }

    public String userName;
    public String password;
    public long signatureTime;
    public int authority;


    public String getPassword() {
        if (TextUtils.isEmpty(password)) {
            // Reads storage only when the field is null or empty, so a password set in memory is
            // not overwritten from storage.
            password = (String)PreferenceUtil.get(EApplication.getInstance(), "nortavo_userPassword", "", "");
        }
        return password;
    }

    public void setUserName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            PreferenceUtil.put(EApplication.getInstance(), "userName_eva_3", userName, "");
        }
        // An empty name clears only the field, so the next getUserName reloads the last stored
        // name.
        this.userName = userName;
    }

    public int getAuthority() {
        // Read on every call with a default of 6, so with nothing stored the result is 6; a
        // non-Integer value leaves the previous field value.
        Object obj = PreferenceUtil.get(EApplication.getInstance(), AppConstants.getAuthorityKey(), 6, AppConstants.getServerSpKey());
        if (obj != null) {
            if (obj instanceof Integer) {
                authority = (int)obj;
            }
        }
        return authority;
    }

    public String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            userName = (String)PreferenceUtil.get(EApplication.getInstance(), "userName_eva_3", "", "");
        }
        return userName;
    }

    public void setPassword(String password) {
        if (!TextUtils.isEmpty(password)) {
            PreferenceUtil.put(EApplication.getInstance(), "nortavo_userPassword", password, "");
        }
        this.password = password;
    }

    public long getSignatureTime() {
        // Zero means not yet known, so only then is the stored time loaded; a stored 0 makes this
        // load run on every call.
        if (this.signatureTime == 0) {
            Object obj = PreferenceUtil.get(EApplication.getInstance(), AppConstants.getSignatureKey(), 0L, AppConstants.getServerSpKey());
            if (obj != null) {
                if (obj instanceof Long) {
                    this.signatureTime = (long)obj;
                }
            }

        }
        return this.signatureTime;
    }

    public void setSignatureTime(long signatureTime) {
        if (signatureTime != 0) {
            // Zero is never persisted, so passing 0 resets only the field and the next get reloads
            // the stored time.
            PreferenceUtil.put(EApplication.getInstance(), AppConstants.getSignatureKey(), signatureTime, AppConstants.getServerSpKey());
        }
        this.signatureTime = signatureTime;
    }

    // The login reply's sign (a number) is kept as the signature time that later requests carry.
    public void setPassword(long sign) { setSignatureTime(sign); }

    public void setAuthority(int authority) {
        // Authority is persisted only once a signature time exists. For example, with none,
        // setAuthority(2) sets the field, but getAuthority reads storage and returns the default 6
        // unless a value was stored before.
        if (getSignatureTime() != 0) {
            PreferenceUtil.put(EApplication.getInstance(), AppConstants.getAuthorityKey(), authority, AppConstants.getServerSpKey());
        }
        this.authority = authority;
    }

}
