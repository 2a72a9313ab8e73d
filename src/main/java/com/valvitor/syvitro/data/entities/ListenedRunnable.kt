/*
 * Runnable base that carries an optional listener for subclasses to notify, as the picture upload
 * does when it ends.
 */
package com.valvitor.syvitro.data.entities

import com.valvitor.syvitro.app.listeners.RunnableListener

abstract class ListenedRunnable : Runnable {
    var listener: RunnableListener? = null
}
