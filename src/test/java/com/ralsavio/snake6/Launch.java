package com.ralsavio.snake6;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does: MainApplication, then AppActivity through create, start,
 * resume, visible and window focus. Not a test; run it with -Dtest=Launch -Drobolectric.logging=stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).create().start().resume().visible().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
