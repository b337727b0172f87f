/*
 * Writes caught throwables to the Android error log under the CellInfo tag, with their message and
 * stack trace.
 */
package cell;

import android.util.Log;

/**
 * Logs errors that the cell classes catch.
 */
public final class ErrorLogger {
    private static final String TAG = "CellInfo";

    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
