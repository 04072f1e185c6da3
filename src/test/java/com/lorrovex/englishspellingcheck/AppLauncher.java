package com.lorrovex.englishspellingcheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone's launcher would, with Robolectric as its host: Robolectric creates
 * Global from the manifest, the MAIN/LAUNCHER activity starts, the main looper runs until the
 * splash hands over, and the screen it asked for starts. The README's start command runs it; it
 * prints the screens it showed and writes target/landing.png. The tests start screens through it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Starts the launcher activity of the app and returns it, resumed.
     */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Starts the activity that the intent names, as the system would, and returns it, resumed.
     */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, a second at a time for up to a minute, until a screen is started, and
     * starts that screen.
     */
    public static Activity follow() {
        for (int second = 0; second < 60; second++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null)
                return start(next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        throw new AssertionError("no screen was started");
    }

    @Test
    public void start() throws Exception {
        Activity splash = launch();
        System.out.println("Showed " + splash.getClass().getSimpleName());
        Activity landing = follow();
        System.out.println("Showed " + landing.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();

        View decor = landing.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/landing.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/landing.png");
    }
}
