/*
 * Minimal contract for a login screen: start another activity and finish.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;

public interface ILoginActivity {
    void startActivity(Intent intent);

    void finish();
}
