package com.valvitor.syvitro.crosscutting.commons.baseInterfaces;

import android.view.View;

/** A screen that handles taps on an offer's contact lines (address, e-mail, phone). */
public interface BaseContactData {
    void contactClicked(View contactView, String data);
}
