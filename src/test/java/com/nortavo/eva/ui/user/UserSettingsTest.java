/*
 * Opens the system settings, language, message and about screens with the intents their openers
 * use, then checks that each choice is stored, applied and shown again. setUp starts the stub
 * server, clears FileProvider's roots and saves the default locale and AppConstants.enabled.
 * tearDown restores both, since the language and notification tests change process-wide state.
 * Message switches are folded into a bit mask, and the about screen's QR code is decoded with
 * ZXing. The update test binds a real UpdateDownloadService so the download runs through to the
 * installer intent.
 */
package com.nortavo.eva.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import app.config.AppConstants;
import app.dialogs.ProgressDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nortavo.eva.R;
import com.nortavo.eva.Screens;
import com.nortavo.eva.service.UpdateDownloadService;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;
import mivania.libdialog.widget.SwitchButton;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** System, language and message settings and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {
    private StubServer server;
    private Application app;
    /**
     * These process-wide values are saved before each test and put back after it, so a change made
     * in one test does not leak into the next.
     */
    private Locale locale;
    private boolean notify;

    @Before
    public void setUp() throws Exception {
        server = Screens.session();
        app = RuntimeEnvironment.getApplication();
        UserInfoTest.forgetFileProviderRoots();
        locale = Locale.getDefault();
        notify = AppConstants.enabled;
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        AppConstants.enabled = notify;
        server.stop();
    }

    /** As the user tab's settings row opens it: startTargetActivity(SystemSettingActivity.class), no extras. */
    private ActivityController<SystemSettingActivity> settingsController() {
        // setup() drives the activity through create, start and resume, so the switches already
        // show the stored values when the test reads them.
        Intent intent = new Intent(app, SystemSettingActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(SystemSettingActivity.class, intent).setup();
    }

    private SystemSettingActivity openSettings() {
        return settingsController().get();
    }

    /**
     * This reads a raw value from the named SharedPreferences file. It returns null when the key
     * was never written, so comparing with true or false also checks that a Boolean was stored.
     */
    private Object pref(String key, String store) {
        return app.getSharedPreferences(store, Context.MODE_PRIVATE).getAll().get(key);
    }

    @Test
    public void systemSwitchesAreStoredWhereTheyAreRead() {
        SystemSettingActivity settings = openSettings();
        SwitchButton notify = settings.findViewById(R.id.notification_switch);
        SwitchButton gesture = settings.findViewById(R.id.gesture_switch);
        // Both switches start off in a fresh test.
        assertFalse(notify.isChecked());
        assertFalse(gesture.isChecked());
        notify.performClick();
        gesture.performClick();
        // Turning the notification switch on writes the server-keyed preferences and also sets the
        // static AppConstants.enabled.
        assertEquals(true, pref("nortavo_notificationEnable", AppConstants.getServerSpKey()));
        assertTrue(AppConstants.enabled);
        assertEquals(true, pref("user.setting.gesture.password", AppConstants.getServerSpKey()));
        // the next opening shows what was stored
        SystemSettingActivity again = openSettings();
        assertTrue(((SwitchButton) again.findViewById(R.id.notification_switch)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.gesture_switch)).isChecked());
        // Turning it off again clears both the stored value and the static flag.
        notify = again.findViewById(R.id.notification_switch);
        notify.performClick();
        assertEquals(false, pref("nortavo_notificationEnable", AppConstants.getServerSpKey()));
        assertFalse(AppConstants.enabled);
    }

    @Test
    public void languageChoiceIsStoredAppliedAndSettingsRecreate() {
        // The controller is kept because, after the language change, get() returns the recreated
        // activity rather than the first one.
        ActivityController<SystemSettingActivity> controller = settingsController();
        SystemSettingActivity settings = controller.get();
        settings.findViewById(R.id.language_setting).performClick();
        LanguageSettingActivity language = Screens.follow(settings, LanguageSettingActivity.class);
        assertEquals(View.VISIBLE, language.findViewById(R.id.txt_language_setting_chinese).getVisibility());
        language.findViewById(R.id.btn_language_setting_english).performClick();
        assertEquals("en", pref("language_mode", "language"));
        // The chooser applies English to its own resources at once.
        assertEquals(Locale.ENGLISH, language.getResources().getConfiguration().locale);
        assertEquals(View.VISIBLE, language.findViewById(R.id.txt_language_setting_english).getVisibility());
        assertEquals(app.getString(R.string.toast_switch_succeed), ShadowToast.getTextOfLatestToast());
        // the settings screen rebuilt itself on the bus event; the chooser closes after 3 s
        assertTrue(Screens.waitFor(settings::isDestroyed, 2000));
        // After the rebuild, the controller hands back a new, live instance.
        assertTrue(controller.get() != settings && !controller.get().isDestroyed());
        // Advancing the main looper by 3 s runs the chooser's delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(language.isFinishing());
    }

    /** As the settings screen's message row opens it: a plain intent with NEW_TASK | CLEAR_TOP. */
    private MessageSettingActivity openMessages() {
        Intent intent = new Intent(app, MessageSettingActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        MessageSettingActivity a = Robolectric.buildActivity(MessageSettingActivity.class, intent).setup().get();
        // The screen is returned only after all six switch states have arrived from the server.
        assertTrue(Screens.waitFor(() -> a.switchStates.size() == 6, 10000));
        return a;
    }

    private static int mask(MessageSettingActivity a) {
        // Bit i is set when the i-th switch in this order is on: repair 1, grab_single 2, phone 4,
        // position 8, reg 16, setting 32. For example, repair and phone on give 1 | 4 = 5.
        int[] ids = {R.id.repair, R.id.grab_single, R.id.phone, R.id.position, R.id.reg, R.id.setting};
        int m = 0;
        for (int i = 0; i < ids.length; i++) {
            m |= ((SwitchButton) a.findViewById(ids[i])).isChecked() ? 1 << i : 0;
        }
        return m;
    }

    @Test
    public void messageSettingsLoadAndSaveAsBits() {
        MessageSettingActivity messages = openMessages();
        // sample.json: admin's mask 5 holds for every station
        assertEquals(5, mask(messages));
        // each change asks first: cancelling keeps the switches
        messages.findViewById(R.id.settingL).performClick();
        // The cancelled change leaves the mask at 5.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_neg).performClick();
        messages.findViewById(R.id.repairL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        // Confirming the repair change clears bit 0, so 5 becomes 4.
        assertTrue(Screens.waitFor(() -> mask(messages) == 4, 10000));
        messages.findViewById(R.id.settingL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();
        // Confirming the setting change adds bit 5, so 4 | 32 gives 0x24.
        assertTrue(Screens.waitFor(() -> mask(messages) == 0x24, 10000));
        // kept by the stand-in for this station
        assertEquals(0x24, mask(openMessages()));
    }

    /** As the user tab's about row opens it (MenuItemClickListener case 6). */
    private AboutActivity openAbout() {
        Intent intent = new Intent(app, AboutActivity.class)
                .setAction("android.ontech.schemeurl.check.update.activity")
                .setData(Uri.parse("ontech://angtai.uri.checkforupdate.activity?action=1"))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    private static String qrText(ImageView view) throws Exception {
        // The drawable's pixels are copied into an ARGB array for RGBLuminanceSource and decoded
        // with ZXing. Decoding throws while the view holds no readable code, and the callers'
        // polls treat that as not yet.
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void aboutChecksVersionAndDownloadsTheUpdate() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // canRequestPackageInstalls then reports true for the app.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // the system runs the download service when the screen binds it
        UpdateDownloadService service = Robolectric.buildService(UpdateDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UpdateDownloadService.class), service.binder);

        AboutActivity about = openAbout();
        // The screen shows the installed version.
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.label_system_about_version)).getText().toString());
        // sample.json offers 1.1.1
        TextView badge = about.findViewById(R.id.label_frg_system_menu_update_badge);
        assertTrue(Screens.waitFor(() -> badge.getVisibility() == View.VISIBLE, 10000));

        about.findViewById(R.id.layout_system_about_update).performClick();
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos) != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();   // update (155)
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();   // on mobile data (156)
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pos).performClick();   // storage notice
        // the resource host (127.0.0.1) at port 50001
        String url = "http://127.0.0.1:50001/apk/eva.apk";
        // getLastMessage holds the download address, which is on the loopback resource host.
        assertEquals(url, com.nortavo.eva.EApplication.getInstance().getLastMessage());

        // the download ends in the package installer with the downloaded file
        assertTrue(Screens.waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        }, 15000));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download lands at a fixed path under external storage. It holds 65536 bytes whose
        // start reads as the offered version text.
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "updateApkDemo/3GQQ_AppUpdate.apk");
        byte[] got = Files.readAllBytes(apk.toPath());
        assertEquals(65536, got.length);
        assertTrue(new String(got, 0, 14, "UTF-8").startsWith("version 1.1.1"));
        // its progress dialog followed the download and closed at the end
        assertTrue(ProgressDialog.getProgressBar(about.downloadDialog).getProgress() > 90);
        assertFalse(about.downloadDialog.isShowing());
        assertTrue(about.isFinishing());
    }

    @Test
    public void aboutQrCodeTogglesAndTermsOpen() throws Exception {
        // the screen draws the code at start and again after 2133, each on an io thread, and the later drawing
        // may finish first: one io thread keeps them in the order the screen asks for them
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.single());
        try {
            aboutQrCodeAndTerms();
        } finally {
            // Passing null restores the default io scheduler even when an assertion fails, so
            // later tests do not keep running on one thread.
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    private void aboutQrCodeAndTerms() throws Exception {
        AboutActivity about = openAbout();
        ImageView qr = about.findViewById(R.id.img_system_logo);
        // the APK address is the About screen's download address, on the resource host (Screens stores the loopback host)
        String apk = "http://127.0.0.1:50001/apk/eva.apk";
        assertTrue(Screens.waitFor(() -> {
            try {
                return apk.equals(qrText(qr));
            } catch (Exception e) {
                // Until a code is drawn, decoding throws, and returning false keeps the poll
                // going.
                return false;
            }
        }, 10000));
        // The toggle redraws the code with the other address and relabels itself.
        about.findViewById(R.id.btn_system_about_toggle).performClick();
        assertTrue(Screens.waitFor(() -> {
            try {
                return qrText(qr).startsWith("http://a.app.qq.com/");
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        assertEquals(app.getString(R.string.system_sw_external_net),
                ((TextView) about.findViewById(R.id.label_system_about_toggle)).getText().toString());

        about.findViewById(R.id.label_experience_register).performClick();
        TermsActivity terms = Screens.follow(about, TermsActivity.class);
        WebView web = findWebView(terms.getWindow().getDecorView());
        // TermsActivity loads a local asset page, and each of the two rows picks a different page.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/user_agreement"));
        about.findViewById(R.id.label_experience_service).performClick();
        terms = Screens.follow(about, TermsActivity.class);
        assertTrue(shadowOf(findWebView(terms.getWindow().getDecorView())).getLastLoadedUrl()
                .startsWith("file:///android_asset/tian"));
    }

    private static WebView findWebView(View v) {
        // This is a depth-first search of the view tree. It returns the first WebView found, or
        // null when there is none.
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

}
