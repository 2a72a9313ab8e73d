package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valvitor.syvitro.app.activities.PreHomeActivity;
import com.valvitor.syvitro.kotlin.activities.InitialActivity;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void firstRunGoesToTheCountryChoice() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        InitialActivity initial = start(InitialActivity.class, launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(initial).getNextStartedActivity();
        assertEquals(PreHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginHelperWorks() throws Exception {
        login();
        org.junit.Assert.assertEquals("CA0001", App.settingsService.getCandidateId());
    }
}
