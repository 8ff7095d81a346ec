/*
 * Lets a component hear when the set of discovered network devices changes.
 */
package com.callevik

interface DevicesListener {
    fun onDevicesChanged()
}
