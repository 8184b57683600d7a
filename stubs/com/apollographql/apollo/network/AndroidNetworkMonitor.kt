// Stand-in for the NetworkMonitor(context) factory of Apollo's Android artifact, which is not
// served: a monitor that follows the device's default network through ConnectivityManager.
@file:JvmName("AndroidNetworkMonitorKt")

package com.apollographql.apollo.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

fun NetworkMonitor(context: Context): NetworkMonitor = AndroidNetworkMonitor(context)

private class AndroidNetworkMonitor(context: Context) : NetworkMonitor {
  private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

  @Suppress("DEPRECATION")
  private val online = MutableStateFlow<Boolean?>(connectivityManager.activeNetworkInfo?.isConnected == true)

  private val callback = object : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
      online.value = true
    }

    override fun onLost(network: Network) {
      online.value = false
    }
  }

  init {
    connectivityManager.registerDefaultNetworkCallback(callback)
  }

  override val isOnline: StateFlow<Boolean?>
    get() = online

  override fun close() {
    connectivityManager.unregisterNetworkCallback(callback)
  }
}
