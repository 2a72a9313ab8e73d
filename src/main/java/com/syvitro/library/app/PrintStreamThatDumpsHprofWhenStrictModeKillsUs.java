package com.syvitro.library.app;

import android.os.Debug;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Debug builds only: when StrictMode reports the violation that kills the process, a heap dump is
 * written first so the leak can be studied.
 */
public class PrintStreamThatDumpsHprofWhenStrictModeKillsUs extends PrintStream {

    public PrintStreamThatDumpsHprofWhenStrictModeKillsUs(PrintStream out) {
        super(out);
    }

    @Override
    public synchronized void println(String line) {
        super.println(line);
        if (line != null && line.startsWith("StrictMode VmPolicy violation with POLICY_DEATH;")) {
            try {
                Debug.dumpHprofData(new File(Environment.getExternalStorageDirectory(), "strictmode-death.hprof").getPath());
            } catch (IOException e) {
                super.println("Unable to dump the heap: " + e.getMessage());
            }
        }
    }
}
