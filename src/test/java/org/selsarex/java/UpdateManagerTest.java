/*
 * Tests UpdateManager against a local HTTP server that serves a fixed 5000-byte body as
 * rescuegirl.apk. checkUpdateInfo(url) shows a notice dialog. Its positive button opens a progress
 * dialog and downloads the file, after which the game activity receives an install intent; its
 * negative button only dismisses. Each test gets a new server on a free port and a new RescueGirl
 * activity to use as the context.
 */
package org.selsarex.java;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;

import com.mx.beltera.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    /**
     * Filled in setUp from Random(7), so the content is the same on every run and can be compared
     * byte for byte after the download.
     */
    private final byte[] apk = new byte[5000];
    private HttpServer server;
    private String url;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(apk);
        // Port 0 lets the OS pick a free port, which is read back when building url. A backlog of
        // 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rescuegirl.apk", exchange -> {
            // Sends the exact body length as Content-Length, then close() ends the exchange after
            // the body is written.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/rescuegirl.apk";
        game = Robolectric.buildActivity(RescueGirl.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private AlertDialog noticeDialog() {
        new UpdateManager(game).checkUpdateInfo(url);
        // Drains the main looper so any work the call posted has run before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("软件版本更新", shadowOf(notice).getTitle().toString());
        return notice;
    }

    @Test
    public void downloadSavesFileAndStartsInstaller() throws Exception {
        AlertDialog notice = noticeDialog();
        assertEquals("下载", notice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();

        Intent install = null;
        // The download completes on its own timing, so this polls every 20 ms, idling the main
        // looper so posted steps can run. It gives up after 10 s of wall time, in which case
        // install stays null and the getAction check below throws.
        for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(game).getNextStartedActivity();
        }
        // The file is expected at download/rescuegirl.apk under the external storage directory
        // that Robolectric provides.
        File saved = new File(Environment.getExternalStorageDirectory() + "/download/rescuegirl.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // The progress bar inside the download dialog must end at 100 once the whole body has
        // arrived.
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.update_progress)).getProgress());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent must carry a plain file URI of the saved path, typed as an Android
        // package archive.
        assertEquals("file://" + saved, install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void laterClosesNoticeWithoutDownload() {
        AlertDialog notice = noticeDialog();
        assertEquals("以后再说", notice.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        // The latest dialog is still the notice, which shows that no download dialog was ever
        // created.
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void emptyUrlShowsNothing() {
        // With an empty URL, no dialog of any kind may appear even after the looper is drained.
        new UpdateManager(game).checkUpdateInfo("");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
