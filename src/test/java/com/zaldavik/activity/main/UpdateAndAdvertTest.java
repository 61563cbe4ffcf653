/*
 * Runs the update flow from the launcher and the advert popup on the main screen against releases
 * and banners seeded on the test server. publishRelease uploads an apk and seeds a version record
 * pointing at it, and deviceWithInstaller sets up permissions, storage and an installer activity,
 * so SplashActivity can download the file and start an install intent. installsDenied is shared by
 * the two tests where installs from the app start out refused. Every test withdraws its seeded
 * record in finally, because the server's records outlive a single test.
 */
package com.zaldavik.activity.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.LotteryWebActivity;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.utils.download.FileUtil;
import com.zaldavik.views.dialog.BannerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** Downloading and installing an update from the launcher, and the main screen's advert popup. */
public class UpdateAndAdvertTest extends AppTest {

    /**
     * One MIME type serves the upload, the installer's intent filter and the check on the install
     * intent's type, so they can never disagree.
     */
    private static final String APK = "application/vnd.android.package-archive";

    /** The platform publishes a release through the stand-in's own routes: the apk file, then the version record. */
    private static Map<String, Object> publishRelease(byte[] apk) throws Exception {
        OkHttpClient http = new OkHttpClient();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "zaldavik.apk", RequestBody.create(MediaType.parse(APK), apk)).build();
        // The upload route stores the file and adds a release record whose file field holds the
        // stored path.
        http.newCall(new Request.Builder().url(server.baseUrl() + "_seed/release").post(body).build()).execute().close();
        List<Map<String, Object>> releases = server.records("release");
        String path = String.valueOf(releases.get(releases.size() - 1).get("file"));
        Map<String, Object> version = new HashMap<>();
        version.put("versionCode", 20220301);
        version.put("forceUpdate", "N");
        version.put("versionMessage", "修复已知问题");
        // The path's first character is dropped before appending it to baseUrl, so its leading
        // slash is not doubled.
        version.put("filePath", server.baseUrl() + path.substring(1));
        // forceUpdate "N" makes this an update the user may decline, and the seeded record is
        // returned with its id so it can be withdrawn.
        return server.seed("version", version);
    }

    /** Takes a seeded record away again through the stand-in's delete route, so later tests do not see it. */
    public static void withdraw(String controller, Map<String, Object> record) throws Exception {
        // Deletion is a POST with an empty body to the controller's delete route, with the
        // record's id in the query.
        new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + controller + "/delete?id=" + record.get("id"))
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
    }

    /** Storage and phone-state granted, a package installer present; installs from this app allowed or not. */
    private static void deviceWithInstaller(boolean installsAllowed) throws Exception {
        // FileProvider keeps the storage roots it first read in a static cache; each test has its own storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so it has to be made accessible before it can be cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // as on a phone, the shared storage root holds the app's external dir (Android/data/<package>)
        File appDir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Climbs three directory levels up from the app's external files dir and makes that the
        // external storage root, so paths built under it match the app's own dir.
        ShadowEnvironment.setExternalStorageDirectory(appDir.getParentFile().getParentFile().getParentFile().toPath());
        // This flag decides whether the app may install packages itself, which is what separates
        // the accepted and denied paths.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(installsAllowed);
        IntentFilter installer = new IntentFilter(Intent.ACTION_VIEW);
        installer.addCategory(Intent.CATEGORY_DEFAULT);
        // Without an activity matching ACTION_VIEW for the APK type, the install intent would
        // resolve to nothing.
        installer.addDataType(APK);
        ComponentName packageInstaller = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(packageInstaller);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(packageInstaller, installer);
    }

    @Test
    public void acceptedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The bytes are arbitrary; they only need to come back byte for byte after the download.
        byte[] apk = "PK-fake-apk-bytes".getBytes("UTF-8");
        Map<String, Object> version = publishRelease(apk);
        try {
            deviceWithInstaller(true);
            SplashActivity splash = start(SplashActivity.class);
            // Accepts the update offer shown at launch, which starts the download.
            AccountTest.confirmDialog();
            idle();
            // The install intent is read from the application rather than from the splash
            // activity.
            Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals(APK, install.getType());
            // The apk is handed over through the app's FileProvider authority, which is why its
            // cached roots are cleared for each test.
            assertEquals("com.zaldavik.fileprovider", install.getData().getAuthority());
            // The downloaded file sits where FileUtil.getApkFile puts it for that name and holds
            // exactly the uploaded bytes.
            assertArrayEquals(apk, Files.readAllBytes(FileUtil.getApkFile("3.2.24").toPath()));
        } finally {
            withdraw("wph-system/version", version);
        }
    }

    /** The update accepted where installs from the app are not allowed: the app asks for them and is denied. */
    private static SplashActivity installsDenied() throws Exception {
        deviceWithInstaller(false);
        SplashActivity splash = start(SplashActivity.class);
        AccountTest.confirmDialog();
        idle();
        // Only REQUEST_INSTALL_PACKAGES may be requested at this point, and the request is only
        // recorded, so the denial is delivered by calling onRequestPermissionsResult directly.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, asked.requestedPermissions);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        return splash;
    }

    @Test
    public void installsFromTheAppAreAskedForBeforeTheInstallerOpens() throws Exception {
        Map<String, Object> version = publishRelease("PK-fake-apk-bytes".getBytes("UTF-8"));
        try {
            SplashActivity splash = installsDenied();
            // After the denial the app opens the unknown-sources settings for a result, aimed at
            // this app's package.
            Intent settings = Shadows.shadowOf(splash).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
            assertEquals("package:com.zaldavik", settings.getDataString());
            // Allowing installs before the result arrives means the app's check on return finds
            // them allowed and goes on to the installer.
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            Shadows.shadowOf(splash).receiveResult(settings, Activity.RESULT_OK, null);
            idle();
            Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals(APK, install.getType());
        } finally {
            withdraw("wph-system/version", version);
        }
    }

    @Test
    public void backingOutOfTheInstallSettingsWithoutAllowingOpensThemNoMore() throws Exception {
        Map<String, Object> version = publishRelease("PK-fake-apk-bytes".getBytes("UTF-8"));
        try {
            SplashActivity splash = installsDenied();
            Intent settings = Shadows.shadowOf(splash).getNextStartedActivityForResult().intent;
            // Returning cancelled without allowing installs must not reopen the settings screen.
            Shadows.shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
            idle();
            // Drains every remaining activity started for a result and fails if any of them is the
            // settings screen again.
            for (ShadowActivity.IntentForResult next; (next = Shadows.shadowOf(splash).getNextStartedActivityForResult()) != null; ) {
                assertNotEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.intent.getAction());
            }
        } finally {
            withdraw("wph-system/version", version);
        }
    }

    /**
     * Returns the first BannerDialog among the shown dialogs, or null when no advert was shown.
     */
    private static BannerDialog advert() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BannerDialog) return (BannerDialog) dialog;
        }
        return null;
    }

    private static Map<String, Object> seedLotteryAdvert() {
        Map<String, Object> banner = new HashMap<>();
        // District 4 and client type android are the values under which the main screen's popup
        // query finds this banner.
        banner.put("district", 4);
        banner.put("clientType", "android");
        banner.put("url", "/ad/lottery.png");
        // jumpUrl is the link the advert should open, and the lottery test expects it passed on
        // unchanged.
        banner.put("jumpUrl", "https://act.example/luck/luck?id=100011");
        return server.seed("banner", banner);
    }

    @Test
    public void advertOpensTheLotteryPage() throws Exception {
        Map<String, Object> banner = seedLotteryAdvert();
        try {
            registerAndLogin("1");
            MainActivity main = start(MainActivity.class);
            BannerDialog advert = advert();
            assertNotNull(advert);
            // Tapping the banner image is what follows the jump link.
            advert.findViewById(R.id.iv_banner).performClick();
            idle();
            Intent lottery = nextStarted(main);
            assertEquals(LotteryWebActivity.class.getName(), lottery.getComponent().getClassName());
            // The jump link reaches LotteryWebActivity as the data extra.
            assertEquals("https://act.example/luck/luck?id=100011", lottery.getStringExtra("data"));
        } finally {
            withdraw("wph-operation/wphoBanner", banner);
        }
    }

    @Test
    public void lotteryAdvertAsksAGuestToLogIn() throws Exception {
        Map<String, Object> banner = seedLotteryAdvert();
        try {
            // No login happens here, so tapping the same advert must send the guest to the login
            // screen instead of the lottery page.
            MainActivity main = start(MainActivity.class);
            advert().findViewById(R.id.iv_banner).performClick();
            idle();
            assertEquals(LoginNormalActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        } finally {
            withdraw("wph-operation/wphoBanner", banner);
        }
    }
}
