// Stand-in for SoulPermission: checks permissions with the platform and asks the user for the missing ones
// through a headless fragment on the resumed activity, then reports granted or refused permissions.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;

import java.util.ArrayList;
import java.util.List;

public final class SoulPermission {
    private static final String FRAGMENT_TAG = "soul_permission_request";
    private static final int REQUEST_CODE = 0x5150;
    private static SoulPermission instance;
    private final Application application;
    private Activity resumedActivity;

    private SoulPermission(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Called by InitProvider as the app starts, so the resumed activity is known from the first screen on. */
    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new SoulPermission(application);
        }
    }

    public static synchronized SoulPermission getInstance() {
        if (instance == null) {
            instance = new SoulPermission(currentApplication());
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("SoulPermission.init(Application) was not called", e);
        }
    }

    /**
     * Reports all permissions as granted at once when they are; otherwise asks the user for the missing ones
     * (when an activity is showing) and reports the result. Without a showing activity the missing ones are
     * reported refused.
     */
    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(application, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            Permission[] all = new Permission[names.length];
            for (int i = 0; i < names.length; i++) {
                all[i] = new Permission(names[i], PackageManager.PERMISSION_GRANTED, false);
            }
            listener.onAllPermissionOk(all);
            return;
        }
        Activity activity = resumedActivity;
        if (activity == null) {
            Permission[] refused = new Permission[missing.size()];
            for (int i = 0; i < refused.length; i++) {
                refused[i] = new Permission(missing.get(i), PackageManager.PERMISSION_DENIED, false);
            }
            listener.onPermissionDenied(refused);
            return;
        }
        RequestFragment fragment = attachFragment(activity);
        fragment.permissionListener = listener;
        fragment.requestPermissions(names, REQUEST_CODE);
    }

    /** Opens the app's system settings page; the callback runs when the user comes back. */
    public void goApplicationSettings(GoAppDetailCallBack callBack) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", application.getPackageName(), null));
        Activity activity = resumedActivity;
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
            return;
        }
        RequestFragment fragment = attachFragment(activity);
        fragment.detailCallBack = callBack;
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    private static RequestFragment attachFragment(Activity activity) {
        RequestFragment fragment = (RequestFragment) activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            activity.getFragmentManager().executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that receives the permission answer and the return from the settings page. */
    public static class RequestFragment extends Fragment {
        CheckRequestPermissionsListener permissionListener;
        GoAppDetailCallBack detailCallBack;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            CheckRequestPermissionsListener listener = permissionListener;
            permissionListener = null;
            if (listener == null || requestCode != REQUEST_CODE) {
                return;
            }
            Context context = getActivity();
            List<Permission> all = new ArrayList<>();
            List<Permission> refused = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                int result = i < grantResults.length ? grantResults[i] : PackageManager.PERMISSION_DENIED;
                boolean rationale = result != PackageManager.PERMISSION_GRANTED && context instanceof Activity
                        && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, names[i]);
                Permission permission = new Permission(names[i], result, rationale);
                all.add(permission);
                if (!permission.isGranted()) {
                    refused.add(permission);
                }
            }
            if (refused.isEmpty()) {
                listener.onAllPermissionOk(all.toArray(new Permission[0]));
            } else {
                listener.onPermissionDenied(refused.toArray(new Permission[0]));
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            GoAppDetailCallBack callBack = detailCallBack;
            detailCallBack = null;
            if (callBack != null && requestCode == REQUEST_CODE) {
                callBack.onBackFromAppDetail(data);
            }
        }
    }
}
