package com.welravia.dialerhidephoto.receiver

import android.app.admin.DeviceAdminReceiver

/**
 * The device-admin component that uninstall protection activates; while it is active the app
 * cannot be uninstalled until the admin is removed.
 */
class MyDevicePolicyReceiver : DeviceAdminReceiver()
