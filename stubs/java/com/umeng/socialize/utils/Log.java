// Stand-in (own code written from the app's callers, not the library's source) for
// com.umeng.socialize.utils.Log.
package com.umeng.socialize.utils;

/** Debug logging, handed to android.util.Log. */
public class Log {

    public static void d(String tag, String msg) {
        // android.util.Log refuses a null message; callers pass Throwable.getMessage().
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
