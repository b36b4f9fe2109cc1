/*
 * Holds app-wide settings: fixed preference key names, plus URL builders that derive every
 * resource address from the server host. getServerHost reads the host saved in the preference file
 * named by getServerSpKey, and getBaseUrl adds the scheme and port. The picture and file URLs
 * append fixed paths, so each URL call rereads the stored host. getServerSpKey, getPreferenceName,
 * getServerAccountKey and getUserSpKey all yield the same name, so server and user settings share
 * one preference file.
 */
package app.config;

import android.text.TextUtils;

import app.util.PreferenceUtil;

import com.nortavo.eva.EApplication;

/**
 * 功能: 全局常量
 */

public class AppConstants {

    /**
     * Used as the host until a non-empty host is found in preferences; it is then replaced by that
     * host for the rest of the process.
     */
    public static String serverHost = "api.example";

    public static boolean enabled = true;

    // 获取请求的URL
    public static String getServerHost() {
        String storedHost = (String)PreferenceUtil.get(EApplication.getInstance(), "lncc_nortavo_eva_server_ip_public_resource", "", getServerSpKey());
        // An empty stored value keeps whatever host is already in serverHost, either the default
        // or one adopted earlier.
        if (!TextUtils.isEmpty(storedHost)) {
            serverHost = storedHost;
            // The adopted host is written back under the same key and preference name it was read
            // from.
            PreferenceUtil.put(EApplication.getInstance(), "lncc_nortavo_eva_server_ip_public_resource", serverHost, getServerSpKey());
        }
        return serverHost;
    }

    // 获取全局配置的KEY
    public static String getStationIdKey() {
        String stationIdKey = "com.nortavo.eva.stationId";
        if (TextUtils.isEmpty(stationIdKey)) {
            stationIdKey = "com.nortavo.eva.stationId";
        }
        return stationIdKey;
    }

    // 获取全局配置的KEY
    public static String getStationNameKey() {
        String stationNameKey = "com.nortavo.eva.stationName";
        if (TextUtils.isEmpty(stationNameKey)) {
            stationNameKey = "com.nortavo.eva.stationName";
        }
        return stationNameKey;
    }

    // 获取全局配置的KEY
    public static String getPrivacyKey() {
        String privacyKey = "sp_privacy_nortavo_eva";
        if (TextUtils.isEmpty(privacyKey)) {
            privacyKey = "sp_privacy_eva";
        }
        return privacyKey;
    }

    // 获取全局配置的KEY
    public static String getServerSpKey() {
        String spKey = "server_nortavo_eva";
        if (TextUtils.isEmpty(spKey)) {
            spKey = "server_nortavo_eva";
        }
        return spKey;
    }

    public static String getPreferenceName() { return getServerSpKey(); }

    // 获取全局配置的KEY
    public static String getServerAccountKey() {
        String accountKey = "server_nortavo_eva";
        if (TextUtils.isEmpty(accountKey)) {
            accountKey = "server_nortavo_eva_account";
        }
        return accountKey;
    }

    /**
     * Resolves to the same name as getServerSpKey, so user values land in the server preference
     * file.
     */
    public static String getUserSpKey() { return getServerAccountKey(); }

    // 获取全局配置的KEY
    public static String getAuthorityKey() {
        String authorityKey = "nortavo_eva_user_authority";
        if (TextUtils.isEmpty(authorityKey)) {
            authorityKey = "eva_user_authority";
        }
        return authorityKey;
    }

    // 获取全局配置的KEY
    public static String getSignatureKey() {
        String signatureKey = "nortavo_userSignature";
        if (TextUtils.isEmpty(signatureKey)) {
            signatureKey = "nortavo_userSignature";
        }
        return signatureKey;
    }

    // 获取版本号
    public static String getVersionCodeKey() {
        String versionCodeKey = "sp_version_code_nortavo_eva";
        if (TextUtils.isEmpty(versionCodeKey)) {
            versionCodeKey = "sp_version_code_eva";
        }
        return versionCodeKey;
    }

    // 获取物品图片
    public static String getThingsPictureUrl() {
        String currentBaseUrl = getBaseUrl();
        return currentBaseUrl + "/publicresource/image/things_picture/";
    }

    // 获取文件管理地址
    public static String getFileManageUrl() {
        String currentBaseUrl = getBaseUrl();
        return currentBaseUrl + "/publicresource/fileManage/file/d16073107108698/";
    }

    // 获取请求的URL
    public static String getBaseUrl() {
        // The resource host setting (the login screen's "Resource set"), at port 50001.
        String currentBaseUrl = "http://" + getServerHost() + ":50001";
        // Nothing is cached here, so a host saved later is picked up on the next call.
        return currentBaseUrl;
    }

}
