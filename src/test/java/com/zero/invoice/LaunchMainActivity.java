package com.zero.invoice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zero.invoice.activity.LaunchScreen;

import app.billing.ServiceLocator;
import uni.server.UniServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program the only way this machine can host it: inside Robolectric, with the server
 * stand-in (uni.server.UniServer) on a free local port that the app is pointed at. Launches the
 * launcher (LaunchScreen); with -Dstart.signedIn=true a signed-in user is stored first, so the
 * launcher goes on to MainActivity. Draws the screen reached to target/screenshots/<Activity>.png
 * and prints the texts on it. Run alone with: mvn -q test -Dtest=LaunchMainActivity
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMainActivity {

    @Test
    public void launchAndScreenshot() throws Exception {
        UniServer server = new UniServer(0, new File(System.getProperty("server.data", "target/uni-server"))).start();
        ServiceLocator.setBaseUrl(server.getUrl());
        System.out.println("server stand-in on " + server.getUrl());
        if (Boolean.getBoolean("start.signedIn")) {
            storeSignedInUser(RuntimeEnvironment.getApplication());
        }
        Activity activity = Robolectric.buildActivity(LaunchScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A signed-in user is sent on from the launcher: follow it to the screen it opens.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = activity.getClass().getSimpleName();
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println(name + " drawn to " + out.getAbsolutePath());
        System.out.println("Texts on screen:");
        printTexts(root);
        assertTrue(out.length() > 0);
        server.stop();
    }

    /** What a login leaves behind: the signed-in flag and the user's organization. */
    static void storeSignedInUser(Context context) {
        context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("logged_in", true)
                .putBoolean("first_time", false)
                .putLong("organization_id", 1L)
                .putLong("user_id", 1L)
                .putString("user_email", "owner@mail.example")
                .commit();
    }

    /** Prints the text of every shown TextView (buttons included), in tree order. */
    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
