/*
 * Converts HTML strings to styled Spanned text by delegating to Html.fromHtml behind IHtml.
 */
package com.valvitor.syvitro.app.services;

import android.text.Html;
import android.text.Spanned;

public class HtmlService implements IHtml{
    @Override
    public Spanned fromHtml(String html) {
        return Html.fromHtml(html);
    }
}
