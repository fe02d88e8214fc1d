/*
 * Checks that OrientationFixActivity can be opened by an intent, requests landscape when it is
 * created, and finishes itself once 200 ms of main-looper time have passed.
 */
package com.game.demolitionderby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OrientationFixActivityTest {
    @Test
    public void anIntentOpensItAndItRequestsLandscapeAndFinishesAfter200Ms() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With activity checking on, startActivity throws if the manifest does not declare the
        // target, so reaching the next line proves the declaration.
        shadowOf(main.getApplication()).checkActivities(true);
        main.startActivity(new Intent(main, OrientationFixActivity.class));
        Intent opened = shadowOf(main.getApplication()).getNextStartedActivity();
        // Only create() runs, so both the orientation request and the delayed finish must be set
        // up in onCreate.
        Activity fix = Robolectric.buildActivity(OrientationFixActivity.class, opened).create().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fix.getRequestedOrientation());
        // Idling 199 ms and then 1 ms more pins the finish delay to exactly 200 ms.
        ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
        assertFalse(fix.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(fix.isFinishing());
    }
}
