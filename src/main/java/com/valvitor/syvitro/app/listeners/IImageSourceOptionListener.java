/*
 * Dialog click handler contract that starts gallery or camera image picking for a set activity and
 * exposes the last photo path.
 */
package com.valvitor.syvitro.app.listeners;

import android.content.DialogInterface;

import com.valvitor.syvitro.app.activities.IBaseActivity;

public interface IImageSourceOptionListener extends DialogInterface.OnClickListener
{
	void setActivity(IBaseActivity activity);

	void loadProfileImageFromGallery();

	void loadProfileImageFromCamera();

	String getCurrentProfilePhotoPath();
}
