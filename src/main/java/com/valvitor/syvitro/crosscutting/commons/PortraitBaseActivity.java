package com.valvitor.syvitro.crosscutting.commons;

/**
 * Base of the app's screens: portrait only.
 */
public abstract class PortraitBaseActivity extends PortraitActivity {
}
