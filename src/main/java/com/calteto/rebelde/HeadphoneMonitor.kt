/*
 * Reports whether a wired headset is plugged in: creating the monitor registers a receiver for
 * headset-plug broadcasts, and each broadcast's state extra becomes a Boolean posted to the
 * LiveData. Call unregister with a context when the monitor is no longer needed.
 */
package com.calteto.rebelde

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class HeadphoneMonitor(context: Context) {
    /**
     * Holds no value until the first headset-plug broadcast arrives.
     */
    private val _isHeadphoneConnected = MutableLiveData<Boolean>()
    val isHeadphoneConnected: LiveData<Boolean> = _isHeadphoneConnected

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == Intent.ACTION_HEADSET_PLUG) {
                // 0 = desconectado, 1 = conectado
                val state = intent.getIntExtra("state", 0)
                // A missing state extra reads as 0 and posts false, and postValue delivers the
                // change to observers asynchronously.
                _isHeadphoneConnected.postValue(state == 1)
            }
        }
    }

    init {
        val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        context.registerReceiver(receiver, filter)
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(receiver)
    }
}
