/*
 * Runs the splash for 200 ms of looper time, then reports either the text of a showing dialog or
 * the class of whatever activity the splash started. It asserts nothing, so it passes unless an
 * exception is thrown.
 */
package com.mx.beltera;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/* Starts the app as a phone's launcher does and prints what is on screen: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor also runs tasks delayed up to 200 ms, so on a later run the game launch has
        // already happened here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on screen:");
            // Starts from the dialog window's decor view so that the title, message and button
            // labels are all reached.
            print(dialog.getWindow().getDecorView());
        } else {
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("Opened next: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        }
    }

    /**
     * Depth-first walk in child index order. A visible, non-empty TextView (buttons included)
     * prints its text and is not descended into. Any other ViewGroup recurses into its children.
     * Hidden or empty TextViews and plain views print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
