/*
 * Asks the system for storage permission and checks the READ grant that PermissionUtils relies on;
 * the request helpers do nothing from R on. Results arrive in the caller's
 * onRequestPermissionsResult, where the request code tells them apart.
 */
@file:JvmName("PermissionUtilsKt")

package com.valvitor.syvitro.app.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity

internal const val READ_EXTERNAL_STORAGE_PERMISSION_REQUEST = 2
const val MANAGE_EXTERNAL_STORAGE_PERMISSION_REQUEST = 1

/**
 * The Activity path requests READ_EXTERNAL_STORAGE with code 2, while the Fragment path requests
 * WRITE_EXTERNAL_STORAGE with the PictureSelectorManager code.
 */
fun requestStoragePermission(activity: AppCompatActivity) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        requestStoragePermissionApi19(activity)
    }
}

fun requestStoragePermission(fragment: Fragment) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        requestStoragePermissionFragment(fragment)
    }
}

/**
 * This function has no version check of its own, so calling it directly asks for the permission
 * even on R and later.
 */
fun requestStoragePermissionFragment(fragment: Fragment) {
    fragment.requestPermissions(
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PictureSelectorManager.PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE)
}

internal fun checkStoragePermissionApi19(context: Context): Boolean {
    val status = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
    return status == PackageManager.PERMISSION_GRANTED
}

internal fun requestStoragePermissionApi19(activity: AppCompatActivity) {
    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    ActivityCompat.requestPermissions(activity, permissions, READ_EXTERNAL_STORAGE_PERMISSION_REQUEST)
}
