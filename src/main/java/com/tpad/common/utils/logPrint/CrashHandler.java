package com.tpad.common.utils.logPrint;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Appends each uncaught exception to the crash log, then hands it on to the handler it replaced.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private File logFile;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void initLocalFiles(String path) {
        logFile = new File(path);
        // The path needs a parent folder, because a bare file name gives a null getParentFile().
        logFile.getParentFile().mkdirs();
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler hand on to itself.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Append mode keeps earlier crashes. initLocalFiles must run first, or FileWriter gets a
        // null file and throws before the hand-on.
        try (PrintWriter writer = new PrintWriter(new FileWriter(logFile, true))) {
            writer.println(new Date());
            ex.printStackTrace(writer);
        } catch (IOException e) {
            // A failed write is only printed, and the crash still goes on to the previous handler.
            e.printStackTrace();
        }
        // Without a previous handler nothing else runs here, and the process is not killed by this
        // code.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
