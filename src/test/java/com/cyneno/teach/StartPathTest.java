package com.cyneno.teach;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartPathTest extends AppTestBase {

    @Test
    public void savedLoginOpensMainScreen() throws Exception {
        signIn(newPhone(), "123456", true);
        SplashActivity splash = open(SplashActivity.class);
        shadowIdle(1600);
        MainActivity main = next(splash, MainActivity.class);
        assertNotNull(main);
    }

    private static void shadowIdle(long millis) throws Exception {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        Thread.sleep(700);
    }
}
