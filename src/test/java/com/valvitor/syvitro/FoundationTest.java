package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.valvitor.syvitro.app.search.entitiesORM.SeenOffers;
import com.valvitor.syvitro.crosscutting.customViews.ButtonSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest extends AppTest {

    @Test
    public void seenOffersAreStoredFoundAndPrunedThroughTheOrm() {
        ActiveAndroid.initialize(new Configuration.Builder(RuntimeEnvironment.getApplication())
                .addModelClass(SeenOffers.class).create());
        SeenOffers.save("OF1", new Date(2_000_000L));
        SeenOffers.save("OF2", new Date(1_000_000L));
        SeenOffers.save("OF1", new Date(3_000_000L));

        assertTrue(SeenOffers.exists("OF1"));
        assertTrue(SeenOffers.exists("OF2"));
        assertFalse(SeenOffers.exists("OF1' OR '1'='1"));

        SeenOffers.removeOldOffers(new Date(1_500_000L));
        assertTrue(SeenOffers.exists("OF1"));
        assertFalse(SeenOffers.exists("OF2"));
    }

    @Test
    public void buttonSwitchTakesItsTextFromStyledAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.text, "@string/app_name").build();

        ButtonSwitch buttonSwitch = new ButtonSwitch(activity, attrs);

        assertEquals(activity.getString(R.string.app_name), ((TextView) buttonSwitch.findViewById(R.id.text)).getText().toString());
    }
}
