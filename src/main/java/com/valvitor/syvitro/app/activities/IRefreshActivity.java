/*
 * Single-method contract for screens that can be asked to refresh.
 */
package com.valvitor.syvitro.app.activities;

public interface IRefreshActivity {
    void refresh();
}
