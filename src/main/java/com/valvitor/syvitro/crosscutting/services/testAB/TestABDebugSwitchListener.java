/*
 * On every toggle of a compound button, stores one of two integer values under the same
 * debug-configuration settings key, chosen by the new checked state.
 */
package com.valvitor.syvitro.crosscutting.services.testAB;

import android.widget.CompoundButton;

import com.valvitor.syvitro.App;

class TestABDebugSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final TestABManager outer;

    TestABDebugSwitchListener(TestABManager outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean debugOn) {
        // Each toggle overwrites whatever value was stored under this key before.
        if(debugOn)
            App.settingsService.storeParam("test_ab_current_debug_configuration",32);
        else
            App.settingsService.storeParam("test_ab_current_debug_configuration",31);

    }
}
