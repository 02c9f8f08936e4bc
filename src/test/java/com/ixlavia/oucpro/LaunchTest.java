/*
 * Checks which screen the splash hands over to, judged only by the "OucProUser" cache entry and
 * its state field. No entry leads to login, a non-empty state leads to main, and an empty state
 * leads back to login. The entry is written before onCreate is called, so the app reads it as it
 * would on a real start.
 */
package com.ixlavia.oucpro;

import static org.junit.Assert.assertEquals;

import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.host.Screens;
import com.ixlavia.oucpro.activity.OucProLoginActivity;
import com.ixlavia.oucpro.activity.OucProMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.close();
    }

    /**
     * Uses the same launch and 3100 ms wait as AccountTest.login, but stops before any typing and
     * returns the class of the screen reached.
     */
    private Class<?> screenAfterSplash() {
        screens.launch(Screens.launcherIntent());
        screens.settle(Duration.ofMillis(3100));
        return screens.current().getClass();
    }

    @Test
    public void splashOpensLoginWithoutCachedUser() {
        assertEquals(OucProLoginActivity.class, screenAfterSplash());
    }

    @Test
    public void splashOpensMainForCachedUserWithState() {
        ACache.get(Screens.app()).put("OucProUser", "{\"USERID\":\"10001\",\"USERNAME\":\"张明\",\"state\":\"1\"}");
        Screens.app().onCreate(); // a new start of the app restores the cached user
        assertEquals(OucProMainActivity.class, screenAfterSplash());
    }

    @Test
    public void splashOpensLoginForCachedUserWithoutState() {
        // The USERID is the same as in the main case; only the empty state differs, so that field
        // alone decides the route.
        ACache.get(Screens.app()).put("OucProUser", "{\"USERID\":\"10001\",\"state\":\"\"}");
        Screens.app().onCreate();
        assertEquals(OucProLoginActivity.class, screenAfterSplash());
    }
}
