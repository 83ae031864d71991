package com.zenlaza.exception;

import java.text.DateFormat;

/**
 * 程序崩溃的捕捉类
 */
public abstract class BaseExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The handler that was default when this instance was built; uncaughtException passes the
     * crash on to it after handleException.
     */
    public static final String TAG = "Crash";
    /**
     * One DateFormat shared by all subclasses. DateFormat is not synchronized, so crashes on
     * several threads at once need outside locking.
     */
    protected static final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
    private Thread.UncaughtExceptionHandler mDefaultUEH;

    public BaseExceptionHandler() {
        // Reads the default handler when the instance is built. Build this before passing it to
        // setDefaultUncaughtExceptionHandler so the earlier handler is kept.
        mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread pThread, Throwable pException) {
        // On true the crash is passed on after a wait and the process is killed here. On false the
        // default handler gets the crash at once.
        boolean isHandleException = handleException(pException);
        if (isHandleException) {
            try {
                // Waits 3000 ms before passing the crash on, so whatever handleException started
                // has time to run.
                Thread.sleep(3000);
            } catch(InterruptedException e1) {
                e1.printStackTrace();
            }
            // The default handler runs first, then the process is killed, then exit(1). The kill
            // and exit run only after the default handler returns.
            mDefaultUEH.uncaughtException(pThread, pException);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } else {
            mDefaultUEH.uncaughtException(pThread, pException);
        }
    }

    public abstract boolean handleException(Throwable pException);

}
