/*
 * Contract for converting an HTML string into styled Spanned text.
 */
package com.valvitor.syvitro.app.services;

import android.text.Spanned;

public interface IHtml {
    Spanned fromHtml(String description);
}
