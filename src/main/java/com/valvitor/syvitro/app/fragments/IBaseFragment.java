/*
 * Fragment contract exposing destroy and new-intent callbacks, with logging from ILoggable.
 */
package com.valvitor.syvitro.app.fragments;

import android.content.Intent;

import com.syvitro.library.crosscutting.utils.ILoggable;

public interface IBaseFragment extends ILoggable {
    void onDestroy();

    void onNewIntent(Intent intent);
}
