/*
 * Robolectric tests of the start path: the Application class, the manifest meta-data lookup, and
 * the splash activity's first-run consent dialog, which either leads to RescueGirl or closes the
 * splash. Each splash test builds SplashActivity through launch() and drains the main looper. It
 * then inspects the latest AlertDialog and the next started activity. The first-run flag is kept
 * in the RGIsFirstRunPK preferences under rgisfirstrun: a missing value counts as a first run, and
 * agreeing writes false. Robolectric gives each test a fresh application, so the flag is missing
 * unless a test writes it.
 */
package com.mx.beltera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.selsarex.java.RGApplication;
import org.selsarex.java.RescueGirl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * setup() drives the activity through create, start and resume. idle() then runs only
     * main-looper tasks that are already due, so a start of the game delayed by looper time is
     * still pending when this returns.
     */
    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Requires that the game is not started at once but is started within 200 ms of looper time.
     * peek leaves the queue untouched, while get consumes the intent. The splash must also be
     * finishing afterwards.
     */
    private static void assertGameOpensAfterSplash(SplashActivity splash) {
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(RescueGirl.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static AlertDialog consentDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void appStartsAsRGApplication() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof RGApplication);
        assertSame(app, RGApplication.getInstance());
    }

    @Test
    public void manifestMetaDataIsReadAsString() {
        Context app = RuntimeEnvironment.getApplication();
        // Expects the test manifest to declare closepermission as integer 0; the unknown key must
        // give null, not "0".
        assertEquals("0", RescueGirl.getAppMetaIntData(app, "closepermission"));
        assertNull(RescueGirl.getAppMetaIntData(app, "nosuchkey"));
    }

    @Test
    public void firstRunShowsConsentWithLinksAndAgreeingOpensGame() {
        SplashActivity splash = launch();
        AlertDialog dialog = consentDialog();
        TextView text = (TextView) shadowOf(dialog).getView();
        assertTrue(text.getText().toString().contains("《用户服务协议》和《用户隐私政策》"));
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        // links[0] and links[1] are expected to be the agreement and privacy anchors of the
        // consent text, in that order.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals("http://docs.example/agreement.html", links[0].getURL());
        assertEquals("http://docs.example/privacy.html", links[1].getURL());
        // A non-cancelable dialog cannot be dismissed by back or an outside touch, so one of the
        // two buttons must be pressed.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Reading with default true means the check only passes if agreeing actually stored false.
        assertFalse(splash.getSharedPreferences("RGIsFirstRunPK", Context.MODE_PRIVATE).getBoolean("rgisfirstrun", true));
        assertGameOpensAfterSplash(splash);
    }

    @Test
    public void decliningConsentClosesSplashAndStartsNothing() {
        SplashActivity splash = launch();
        consentDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Waits the same 200 ms as the agreed path, so a delayed game start would also be caught
        // by the null check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterRunGoesStraightToGame() {
        // commit() writes synchronously, so the flag is stored before the splash reads it during
        // launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("RGIsFirstRunPK", Context.MODE_PRIVATE).edit().putBoolean("rgisfirstrun", false).commit();
        SplashActivity splash = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertGameOpensAfterSplash(splash);
    }

    @Test
    public void backKeyIsSwallowed() {
        SplashActivity splash = launch();
        // Returning true marks the back press as consumed, so back does not close the splash.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }
}
