/*
 * Logs each uncaught throwable and then passes it to the handler given at construction.
 * OutOfMemoryError is logged with the "memoryLeak" message, and every other throwable with
 * "uncaughtException".
 */
package com.syvitro.library.app.handlers;

import com.syvitro.library.crosscutting.utils.ILoggable;

//region Class ExceptionHandler
public class ExceptionHandler implements Thread.UncaughtExceptionHandler, ILoggable {

    //region Properties
    static public String TAG = ExceptionHandler.class.getSimpleName();
    //endregion

    //region Constructor
    public ExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        defaultExceptionHandler = handler;
    }

    //region Properties
    final Thread.UncaughtExceptionHandler defaultExceptionHandler;
    //endregion
    //endregion

    //region Methods
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        tryLogError(thread, ex);
        // Delegation runs after logging. If logging throws an Exception, tryLogError swallows it,
        // so the wrapped handler still receives the throwable.
        defaultExceptionHandler.uncaughtException(thread, ex);
    }

    private void tryLogError(Thread thread, Throwable ex) {
        try {
            if (isMemoryLeakError(ex)) {
                log.e(TAG, "memoryLeak", ex);
            } else {
                log.e(TAG, "uncaughtException", ex);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private boolean isMemoryLeakError(Throwable ex) {
        return ex instanceof OutOfMemoryError;
    }
    //endregion
}
//endregion
