/*
 * Tests WallpaperActivity's grid and exit dialog, and SetWallpaperActivity's download, set, save
 * and share actions. The wallpaper comes from a real local HTTP server, so it passes through the
 * activity's own download code. Every test that needs the image first waits, through Idle, until
 * the ImageView has a drawable. Storage state is set per test through ShadowEnvironment.
 * Permissions, toasts, broadcasts and started intents are read back from Robolectric shadows.
 */
package ringtone.justinbieberringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    /**
     * One server per test: started in serveWallpaper and stopped in stopServer.
     */
    private HttpServer server;

    /** Serves a 40x30 PNG, made here, at /wallpaper.png on 127.0.0.1. */
    @Before
    public void serveWallpaper() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x30 image encoded once, so its byte count is known before any request.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free port, which is read back later through getAddress.
        // A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wallpaper.png", exchange -> {
            // The length sent is the exact PNG size, giving a fixed-length body. close ends the
            // exchange.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, freeing the port before the next test.
        server.stop(0);
    }

    /** Opens the wallpaper as WallpaperActivity does, and waits until it is shown. */
    private SetWallpaperActivity showWallpaper() throws InterruptedException {
        // The URL is built per test because the port differs on every run.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/wallpaper.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetWallpaperActivity.class)
                .putExtra("wallpaper_url", url);
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class, intent).setup().get();
        ImageView imageView = activity.findViewById(R.id.imageView);
        // If no drawable appears within Idle's 100 rounds, the test fails here.
        Idle.until(() -> imageView.getDrawable() != null);
        return activity;
    }

    @Test
    public void aTappedThumbnailOpensItsWallpaper() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class, ToneTest.launcher()).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        // 38 wallpaper thumbnails. The started intent must carry item 5's own string as its
        // wallpaper_url.
        assertEquals(38, grid.getAdapter().getCount());

        grid.performItemClick(null, 5, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(grid.getAdapter().getItem(5), intent.getStringExtra("wallpaper_url"));
    }

    @Test
    public void backFromTheGridLeavesOnYes() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class, ToneTest.launcher()).setup().get();

        // NEGATIVE is the Yes answer, as in ToneTest.
        ToneTest.answerBack(activity, DialogInterface.BUTTON_NEGATIVE);

        assertTrue(activity.isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void showsTheDownloadedWallpaper() throws Exception {
        SetWallpaperActivity activity = showWallpaper();

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // 40x30 matches the served PNG, so the image is shown at its decoded size.
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void setsTheScreenAsWallpaper() throws Exception {
        // SET_WALLPAPER is granted up front, for this test only.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        SetWallpaperActivity activity = showWallpaper();

        activity.findViewById(R.id.set_wallpaper).performClick();

        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The wallpaper set must be as wide as relativelayout rather than the 40-pixel download.
        assertEquals(activity.findViewById(R.id.relativelayout).getWidth(), set.getWidth());
        assertEquals("Image is set As Wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesAJpegUnderTheAppsFolder() throws Exception {
        // Mounted storage lets the save path run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SetWallpaperActivity activity = showWallpaper();

        activity.findViewById(R.id.btn_downwall).performClick();

        // The image is saved in a folder named after app_name in external storage, and exactly one
        // file is expected there.
        File[] saved = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file is checked as a real JPEG and
        // not only by its name.
        assertTrue(saved[0].getName().endsWith(".jpg") && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        assertEquals("Image is saved at location: " + Uri.fromFile(saved[0]), ShadowToast.getTextOfLatestToast());
        // The first broadcast's data must be the saved file's Uri.
        assertEquals(Uri.fromFile(saved[0]), shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getData());
    }

    @Test
    public void sharesTheSavedImage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SetWallpaperActivity activity = showWallpaper();

        activity.findViewById(R.id.btn_sharewall).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must point at an existing file even though no save button was clicked
        // first.
        assertTrue(new File(image.getPath()).isFile());
    }

    @Test
    public void withoutStorageNothingIsSavedOrShared() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        SetWallpaperActivity activity = showWallpaper();

        activity.findViewById(R.id.btn_sharewall).performClick();

        // With storage removed, both the storage warning and the save-first warning are shown.
        assertTrue(ShadowToast.showedToast("You Dont have SD card!!"));
        assertTrue(ShadowToast.showedToast("Please save the image first"));
        // No chooser is started when there is no storage.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backFromAWallpaperFinishesAndShowsTheInterstitial() throws Exception {
        SetWallpaperActivity activity = showWallpaper();

        // Unlike the grid, no dialog is shown here: one back press finishes the activity and logs
        // one interstitial.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
