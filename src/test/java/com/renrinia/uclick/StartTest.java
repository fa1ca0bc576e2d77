/*
 * Starts the launcher activity under Robolectric and follows the activities it starts. The
 * advertisement screen comes first, and the screen after it depends on the stored login: the login
 * screen without one, the bottom navigation screen with one.
 */
package com.renrinia.uclick;

import android.app.Activity;

import com.renrinia.uclick.activity.oldclass.AdvertisementActivity;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.activity.oldclass.FlickerActivity;
import com.renrinia.uclick.activity.oldclass.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {

    @Test
    public void startGoesThroughTheAdvertToLogin() {
        Robolectric.buildActivity(FlickerActivity.class).setup();
        Activity advert = nextActivity();
        assertEquals(AdvertisementActivity.class, advert.getClass());
        assertEquals(LoginActivity.class, nextActivity().getClass());
    }

    @Test
    public void startWithAStoredLoginGoesToTheBottomBar() throws Exception {
        // The login is stored before the launcher is built, and that is the only difference from
        // the first test that changes the second hop.
        loginAs("13800000001");
        Robolectric.buildActivity(FlickerActivity.class).setup();
        assertEquals(AdvertisementActivity.class, nextActivity().getClass());
        assertEquals(BottomNavigationActivity.class, nextActivity().getClass());
    }
}
