package com.lorrovex.englishspellingcheck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest {
    private static final String ID = "com.example.game";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets only the apps for these link schemes be found, as on a device. */
    private void installFor(String... schemes) {
        // With checking on, starting an intent that no registered activity matches fails as on a
        // device, instead of just being recorded.
        shadowOf(app).checkActivities(true);
        for (String scheme : schemes) {
            // Each scheme gets its own package and activity, whose filter matches a VIEW intent in
            // the default category for that scheme, which an implicit link must match.
            ComponentName c = new ComponentName(scheme + ".app", "Viewer");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
            IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
            f.addCategory(Intent.CATEGORY_DEFAULT);
            f.addDataScheme(scheme);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
        }
    }

    private Uri opened() {
        return shadowOf(app).getNextStartedActivity().getData();
    }

    private ActivityController<PushNotification> push(String link) {
        return Robolectric.buildActivity(PushNotification.class,
                new Intent(app, PushNotification.class).putExtra("LINK", link)).setup();
    }

    @Test
    public void pushLinkOpensTheStoreAppAndFinishesOnPause() {
        installFor("market", "http");
        ActivityController<PushNotification> push = push(ID);
        assertEquals(Uri.parse("market://details?id=" + ID), opened());
        // Opening the store does not finish the screen; the pause below does.
        assertFalse(push.get().isFinishing());
        assertTrue(push.pause().get().isFinishing());
    }

    @Test
    public void pushLinkOpensTheWebPageWithoutAStoreApp() {
        installFor("http");
        push(ID);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + ID), opened());
    }

    @Test
    public void emptyPushLinkOpensNothing() {
        // No viewer is installed, and still nothing at all is started for the empty id.
        push("");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void splashWithALinkOpensTheStoreThenTheLandingPage() {
        // Without installFor, activity checking is off, so the market link is recorded as started.
        Activity splash = AppLauncher.start(new Intent(app, SplashActivity.class).putExtra("LINK", ID));
        assertEquals(Uri.parse("market://details?id=" + ID), opened());
        // After the store link, the splash goes on to the landing page and finishes.
        assertTrue(AppLauncher.follow() instanceof LandingPage);
        assertTrue(splash.isFinishing());
    }
}
