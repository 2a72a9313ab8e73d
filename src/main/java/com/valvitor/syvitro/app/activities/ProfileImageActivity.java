package com.valvitor.syvitro.app.activities;

/**
 * Base class for activities that needs to manage user profile images
 */
public abstract class ProfileImageActivity extends BaseActivity implements IProfileImageActivity {

	/**
	 * Network changes are ignored unless a subclass overrides this.
	 */
	@Override
	public void onNetWorkChange(boolean isConnected) {
		//do nothing by default
	}
}
