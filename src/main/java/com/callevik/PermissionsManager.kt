package com.callevik

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

object PermissionsManager {

    /**
     * Get the storage permissions appropriate for the current Android version
     */
    fun getStoragePermissions(): Array<String> {
        return when {
            // Android 13+ (API 33)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // On API 34 and up the user-selected media permission is requested as well, so
                // partial photo access can be granted.
                if (Build.VERSION.SDK_INT >= 34) {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                } else {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                }
            }

            // Android 11+ (API 30)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                // API 30 to 32 request read access only; write access is not part of this set.
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            // Android 10 and below (API 29 and below)
            else -> {
                // API 29 and below need both read and write external storage.
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * Check if all storage permissions are granted
     */
    fun isStoragePermissionGranted(context: Context): Boolean {
        // On API 34 and up the user-selected permission alone counts as granted (partial access);
        // otherwise every other permission in the list must be granted.
        if (Build.VERSION.SDK_INT >= 34 && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        return getStoragePermissions().filter { permission ->
            permission != Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        }.all { permission ->
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Request storage permissions
     */
    fun requestStoragePermission(
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    ) {
        requestPermissionLauncher.launch(getStoragePermissions())
    }
    /**
     * Get the location permission for accessing photo locations
     */
    private fun getMediaLocationPermission(): Array<String> {
        return when {
            // ACCESS_MEDIA_LOCATION exists only from API 29 (Q), so older versions get an empty
            // list.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION)
            }
            else -> emptyArray() // Not needed for Android 9 and below
        }
    }

    /**
     * Check if location permission to read Photo locations is granted
     */
    fun hasMediaLocationPermission(context: Context): Boolean {
        val permissions = getMediaLocationPermission()
        // An empty list counts as granted, so callers on Android 9 and below get true without any
        // request.
        return permissions.isEmpty() || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_MEDIA_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Request location permission to read Photo locations
     */
    fun requestMediaLocationPermission(
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    ) {
        val permissions = getMediaLocationPermission()
        // Nothing is launched for an empty list, so no result callback fires on Android 9 and
        // below.
        if (permissions.isNotEmpty()) {
            requestPermissionLauncher.launch(permissions)
        }
    }
}
