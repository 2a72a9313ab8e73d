/*
 * Single-callback contract, with no arguments, signalling that a task has finished.
 */
package com.valvitor.syvitro.app.listeners

interface RunnableListener {
    fun onTaskDone()
}
