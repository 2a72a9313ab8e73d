/*
 * Checks whether the app may use shared storage and, when it may not, builds a long Snackbar whose
 * OK action opens this app's system settings page so the user can grant access there. The check
 * depends on the Android version: below KitKat it tests write access, from KitKat up to but not
 * including R it tests read access, and from R on it does no check at all. Settings is started for
 * a result with the caller's request code, so the Activity, Fragment or Component that showed the
 * Snackbar gets the result in its own result callback.
 */
package com.valvitor.syvitro.app.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.view.View

import com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary.Component

class PermissionUtils {
    companion object {
        /**
         * The flag starts as true, so on R and later neither branch runs and the method returns
         * true; on API 30, for example, nothing is checked.
         */
        fun isStoragePermissionGranted(context: Context): Boolean {
            var isGranted = true
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                isGranted = checkStoragePermissionApi19(context)
            }
            return isGranted
        }

        /**
         * Always false on R and later; below R it reports the rationale for READ_EXTERNAL_STORAGE
         * only.
         */
        fun shouldShowRequestPermissionRationaleForStorage(activity: Activity): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                false
            } else {
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        fun getPermissionSnackBar(activity: Activity, rootView: View, stringId: Int, requestCode: Int): Snackbar {
            return Snackbar.make(rootView, stringId, Snackbar.LENGTH_LONG).setAction("OK") {
                startInstalledAppDetailsActivity(activity, requestCode)
            }
        }

        fun getComponentPermissionSnackBar(component: Component, rootView: View, stringId: Int, requestCode: Int): Snackbar {
            return Snackbar.make(rootView, stringId, Snackbar.LENGTH_LONG).setAction("OK") {
                startInstalledAppDetailsActivity(component, requestCode)
            }
        }

        /**
         * A null Fragment is accepted, so the Snackbar still shows, but tapping OK then does
         * nothing.
         */
        fun getPermissionSnackBar(fragment: Fragment?, rootView: View, stringId: Int, requestCode: Int): Snackbar {
            return Snackbar.make(rootView, stringId, Snackbar.LENGTH_LONG).setAction("OK") {
                startInstalledAppDetailsActivity(fragment, requestCode)
            }
        }

        private fun startInstalledAppDetailsActivity(context: Activity?, requestCode: Int) {
            if (context == null) {
                return
            }

            val i = getPermissionsActivityIntent(context)

            context.startActivityForResult(i, requestCode)
        }

        private fun startInstalledAppDetailsActivity(fragment: Fragment?, requestCode: Int) {
            if (fragment == null) {
                return
            }

            // A Fragment that is not attached to an Activity has no package name to build the
            // intent from, so the tap is dropped. Starting from the Fragment instead of its
            // Activity sends the result back to the Fragment.
            val activity = fragment.activity ?: return

            val i = getPermissionsActivityIntent(activity)

            fragment.startActivityForResult(i, requestCode)
        }

        // Opens this app's system settings page so the user can grant permissions there
        private fun getPermissionsActivityIntent(context: Context): Intent {
            val i = Intent()
            i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            i.addCategory(Intent.CATEGORY_DEFAULT)
            // The package: scheme followed by this app's package name selects this app's own
            // details page.
            i.data = Uri.parse("package:" + context.packageName)
            // These two flags keep the settings page out of the back stack and out of recents once
            // the user leaves it.
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            return i
        }

        private fun startInstalledAppDetailsActivity(component: Component, requestCode: Int) {
            component.startActivityForResult(getPermissionsActivityIntent(component.context), requestCode)
        }
    }
}
