/*
 * Launches the app through AppLauncher. Checks that the launcher screen is SplashActivity, that
 * following the looper starts LandingPage, and that the splash is finishing after the handover.
 */
package com.lorrovex.englishspellingcheck;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLauncherShowsTheSplashAndThenTheLandingPage() {
        Activity splash = AppLauncher.launch();
        assertTrue(splash instanceof SplashActivity);

        Activity landing = AppLauncher.follow();

        assertTrue(landing instanceof LandingPage);
        assertTrue(splash.isFinishing());
    }
}
