/*
 * Queues redirections by source activity class and launches their target when that source is
 * processed. addRedirection stores a Redirection under the class mapped from its from name.
 * processRedirection removes it, makes it current, and launches it at once if performAtInit is
 * set; otherwise performPendingRedirection launches it later when called with that same source
 * class. A requestCode of -1 means a plain startActivity, and any other value starts the target
 * for a result. Launching clears the current redirection, and onDestroy drops it when its source
 * class is destroyed.
 */
package com.valvitor.syvitro.app.services

import android.content.Context
import android.content.Intent
import android.support.v7.app.AppCompatActivity

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.interfaces.Redirectionable
import com.valvitor.syvitro.crosscutting.annotations.ActivityMapper
import com.valvitor.syvitro.data.entities.Redirection

import java.util.HashMap

object PendingRedirectionHandler {
  /**
   * Holds one redirection per source class, so a second addRedirection for the same class replaces
   * the first.
   */
  private val pendingRedirectionMap: HashMap<Class<*>, Redirection> = HashMap()
  private var currentPendingRedirection: Redirection? = null

  fun processRedirection(context: Context, classObject: Class<*>) {
    val rd = pendingRedirectionMap[classObject]
    if (rd != null) {
      pendingRedirectionMap.remove(classObject)
      currentPendingRedirection = rd

      // If the target name maps to no class, the entry has already left the map but stays current
      // without launching.
      val destination: Class<*> = ActivityMapper.getClass(rd.to) ?: return
      if (rd.performAtInit) {
        if (rd.requestCode == -1) {
          launchActivity(context, destination)
        } else {
          launchActivityForResult(context, destination, rd.requestCode, rd.redirectionable)
        }
      }
    }
  }

  fun addRedirection(redirection: Redirection) {
    // A redirection whose from name maps to no class is dropped silently.
    pendingRedirectionMap.put(ActivityMapper.getClass(redirection.from) ?: return, redirection)
  }

  fun performPendingRedirection(context: Context?, classObject: Class<*>) {
    val pendingRedirection = currentPendingRedirection
    if (context != null && pendingRedirection != null) {
      val from = ActivityMapper.getClass(pendingRedirection.from)
      if (from != null) {
        val to = ActivityMapper.getClass(pendingRedirection.to) ?: return
        if (!pendingRedirection.performAtInit && from == classObject) {
          if (pendingRedirection.requestCode == -1) {
            launchActivity(context, to)
          } else {
            launchActivityForResult(context, to, pendingRedirection.requestCode,
                pendingRedirection.redirectionable)
          }
        }
      }
    }
  }

  fun clearPendingRedirection(classObject: Class<*>) {
    pendingRedirectionMap.remove(classObject)
  }

  fun getRedirectionForClass(context: Context, classObject: Class<*>): Redirection? {
    return pendingRedirectionMap[classObject]
  }

  fun sendKpiForClass(classObject: Class<*>, kpi: Int) {
    if (currentPendingRedirection != null && currentPendingRedirection?.let { ActivityMapper.getClass(it.from) } == classObject && kpi > 0) {
      App.kpiService.send(kpi)
    }
  }

  private fun launchActivity(context: Context, destinationClass: Class<*>) {
    currentPendingRedirection = null
    val intent = Intent(context, destinationClass)
    context.startActivity(intent)
  }

  private fun launchActivityForResult(context: Context, destinationClass: Class<*>,
                                      requestCode: Int, redirectionable: Redirectionable?) {
    currentPendingRedirection = null
    val intent = Intent(context, destinationClass)

    // Without a Redirectionable, the context must be an AppCompatActivity, or the cast throws
    // ClassCastException.
    if (redirectionable != null) {
      redirectionable.goToActivityForResult(intent, requestCode)
    } else  {
      (context as AppCompatActivity).startActivityForResult(intent, requestCode)
    }
  }

  fun onDestroy(classObject: Class<*>) {
    if (currentPendingRedirection?.let { ActivityMapper.getClass(it.from) } != null
        && currentPendingRedirection?.let { ActivityMapper.getClass(it.from) } == classObject) {
      currentPendingRedirection = null
    }
  }
}
