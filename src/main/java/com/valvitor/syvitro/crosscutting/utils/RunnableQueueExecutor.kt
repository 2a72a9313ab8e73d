/*
 * Runs ListenedRunnable commands on a thread pool with one core and one maximum thread. addToQueue
 * stores a command and immediately hands the head of mQueue to the executor, whose single thread
 * runs submitted commands one at a time in submission order. onTaskDone submits the next stored
 * command, if there is one. cancelTasks stops the current executor and replaces it.
 */
package com.valvitor.syvitro.crosscutting.utils

import com.valvitor.syvitro.app.listeners.RunnableListener
import com.valvitor.syvitro.data.entities.ListenedRunnable

import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object RunnableQueueExecutor : RunnableListener {

    private var NUMBER_OF_CORES = 1
    private val KEEP_ALIVE_TIME = 1.toLong()
    private val KEEP_ALIVE_TIME_TIME_UNIT = TimeUnit.SECONDS
    /**
     * This one queue instance is passed to every executor newExecutor creates, so replacements
     * reuse it.
     */
    private val mBlockingQueue = LinkedBlockingQueue<Runnable>()
    private var mExecutor = newExecutor()
    private val mQueue : Queue<Runnable> = LinkedList()

    private var mExecuting = false

    fun addToQueue(command: ListenedRunnable) {
        mQueue.add(command)
        executeNew()
    }

    fun cancelTasks() {
        // After shutdownNow a fresh executor takes over, so later execute calls still run.
        mExecutor.shutdownNow()
        mExecutor = newExecutor()
        mExecuting = false
    }

    /**
     * Because the core and maximum thread counts are equal, the keep-alive time does not retire
     * the core thread.
     */
    private fun newExecutor() = ThreadPoolExecutor(NUMBER_OF_CORES,
            NUMBER_OF_CORES,
            KEEP_ALIVE_TIME,
            KEEP_ALIVE_TIME_TIME_UNIT,
            mBlockingQueue)

    private fun executeNew() {
        // Does nothing when mQueue is empty.
        mQueue.poll()?.also {
            mExecuting = true
            mExecutor.execute(it)
        }
    }

    override fun onTaskDone() {
        mExecuting = false
        executeNew()
    }
}
