/*
 * Drives the about screen under Robolectric against the test backend. It covers the version row,
 * the update dialog, the download service and the install intent, plus the service-phone row and
 * the disclaimer page. Setup points the APK save path into the test's external storage, records
 * the seeded update log, gives the backend the APK bytes and gives the app's own package a known
 * signer. Teardown puts version 1 back with that log. download() raises the server to version 2,
 * walks the dialog, then builds the download service itself from the start intent the app issued.
 * It returns once the service has stopped itself, and the two download tests differ only in the
 * signer the saved archive reports.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.service.DownloadService;
import com.selritra.powerdekorhelper.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends AppTest {

    /**
     * Must match the application id: the install URI is checked against the "<package>.provider"
     * authority, and the package manager entry under this name gets APP_SIGNER.
     */
    private static final String PACKAGE = "com.selritra.powerdekorhelper";
    /**
     * Signer of the installed app; a download whose archive reports this same signer ends in an
     * install intent, a different one in none.
     */
    private static final Signature APP_SIGNER = new Signature("3082012a30820110a003020102");
    /**
     * Bytes the backend serves as the APK; the saved file must equal them byte for byte.
     */
    private static final byte[] APK = "powerdekor v2 package".getBytes(StandardCharsets.UTF_8);

    /**
     * Update log the backend holds before the test changes the version, kept so restoreVersion can
     * put it back after download() replaced it.
     */
    private String seededLog;

    @Before
    public void offerVersionTwo() {
        // The save path is fixed when the class loads; each test here has its own storage folder.
        Constants.APK_SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator + "powerdekor"
                + File.separator + "apk" + File.separator;
        seededLog = backend.state().getAsJsonObject("version").get("updateLog").getAsString();
        backend.setApk(APK);
        // Overwrites the signature list of the app's own package info, so both download tests
        // compare the archive's signer against APP_SIGNER.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(PACKAGE).signatures = new Signature[]{APP_SIGNER};
    }

    @After
    public void restoreVersion() {
        // backend is static and shared, so this runs after every test, failed ones included, to
        // keep a version 2 left by download() out of later tests.
        backend.setAppVersion(1, seededLog);
    }

    @Test
    public void versionRowChecksNowAndANewerVersionIsDownloadedAndInstalled() throws Exception {
        // The first tap happens while the server still offers version 1, so the app only toasts
        // that it is current; download() then raises the version.
        AboutActivity about = start(AboutActivity.class);
        click(about.findViewById(R.id.about_vision_continer));
        waitForToast("当前已是最新版本");

        File apk = download(about, APP_SIGNER);
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        // The install is a VIEW of a content URI from the app's file provider that ends in the
        // saved path, with read permission granted so the installer can open it.
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getDataString().startsWith("content://" + PACKAGE + ".provider/"));
        assertTrue(install.getDataString().endsWith("/powerdekor/apk/powerdekor.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aFileFromAnotherSignerIsNotInstalled() throws Exception {
        AboutActivity about = start(AboutActivity.class);
        // The same bytes arrive and are saved; only the archive's signer differs, and no activity
        // is started.
        File apk = download(about, new Signature("3082012a30820110a0030201ff"));
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheVersionDialsServiceAndOpensTheDisclaimer() {
        AboutActivity about = start(AboutActivity.class);
        assertEquals("v1.0", text(about, R.id.about_vision));

        click(about.findViewById(R.id.about_phone_continer));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        click(about.findViewById(R.id.disclaimer_of_liability_continer));
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(DisclaimerActivity.class.getName(), next.getComponent().getClassName());
        DisclaimerActivity disclaimer = start(DisclaimerActivity.class, next);
        // The disclaimer's title bar wraps a row: child 0 of that row is the back button and child
        // 1 the title.
        ViewGroup bar = (ViewGroup) ((ViewGroup) disclaimer.findViewById(R.id.disclaimer_titlebar)).getChildAt(0);
        assertEquals("免责声明", ((TextView) bar.getChildAt(1)).getText().toString());
        click(bar.getChildAt(0));
        assertTrue(disclaimer.isFinishing());
    }

    /**
     * Makes the server offer version 2, taps the version row, accepts the "版本更新" dialog and runs
     * the download the app starts; the package manager reads the given signer from the saved file.
     */
    private static File download(AboutActivity about, Signature fileSigner) {
        backend.setAppVersion(2, "1. 新增活动统计");
        // Clears earlier dialogs so getLatestDialog can only return the one this tap opens.
        ShadowDialog.reset();
        click(about.findViewById(R.id.about_vision_continer));
        // Each call to the condition advances the main looper by 100 ms, so the one-second delay
        // is covered after about ten calls.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The dialog follows the answer after one second.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog;
            }
        });
        SweetAlertDialog update = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本更新", ((TextView) update.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText());
        assertEquals("1. 新增活动统计",
                ((TextView) update.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText());
        // Reset so the toast checked next can only come from the confirm tap.
        ShadowToast.reset();
        click(update.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals("正在下载安装包", ShadowToast.getTextOfLatestToast());

        // Robolectric does not run started services on its own, so the test takes the start intent
        // and runs DownloadService by hand below.
        Intent start = waitForService(true, DownloadService.class);
        assertEquals(backend.url() + "/apk/powerdekor.apk", start.getStringExtra("Url"));
        File apk = new File(Constants.APK_SAVE_PATH + "powerdekor.apk");
        // Deleting any earlier file first means exists() at the end proves that this run wrote it.
        apk.delete();
        PackageInfo archive = new PackageInfo();
        archive.packageName = PACKAGE;
        archive.signatures = new Signature[]{fileSigner};
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Registers archive info for the exact path the service writes, so reading the saved
        // file's package info yields fileSigner.
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);

        // startCommand passes flags 0 and start id 1; the download runs asynchronously, and the
        // wait below ends once the service calls stopSelf.
        final DownloadService service = Robolectric.buildService(DownloadService.class, start)
                .create().startCommand(0, 1).get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(service).isStoppedBySelf();
            }
        });
        assertTrue(apk.exists());
        return apk;
    }
}
