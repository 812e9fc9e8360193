package com.heytap.mcssdk.f;

import android.util.Log;

/**
 * 日志输出
 */
public class c {
    // default log tag
    public static final String a = "mcssdk---";
    // sdk name put before each message
    private static String sdkName = "MCS";
    // verbose output enabled
    private static boolean verbose = false;
    // info output enabled
    private static boolean info = false;
    // debug output enabled
    private static boolean debug = true;
    // warn output enabled
    private static boolean warn = true;
    // error output enabled
    private static boolean error = true;
    // separator between sdk name and message
    private static String separator = "-->";
    // logging enabled at all
    private static boolean enabled = true;

    /**
     * sdk name
     *
     * @return sdkname
     */
    public static String a() {
        return sdkName;
    }

    /**
     * log exception
     *
     * @param exception Exception
     */
    public static void a(Exception exception) {
        if (error && null != exception) {
            Log.e(a, String.valueOf(exception.getMessage()));
        }
    }

    /**
     * log verbose
     *
     * @param msg msg
     */
    public static void a(String msg) {
        if (verbose && enabled) {
            Log.v(a, sdkName + separator + msg);
        }
    }

    /**
     * log verbose
     *
     * @param tag tag
     * @param msg msg
     */
    public static void a(String tag, String msg) {
        if (verbose && enabled) {
            Log.v(tag, sdkName + separator + msg);
        }
    }

    /**
     * log error
     *
     * @param tag tag
     * @param throwable Throwable
     */
    public static void a(String tag, Throwable throwable) {
        if (error) {
            Log.e(tag, throwable.toString());
        }
    }

    /**
     * set verbose
     *
     * @param verbose verbose
     */
    public static void a(boolean verbose) {
        c.verbose = verbose;
    }

    /**
     * log debug
     *
     * @param msg msg
     */
    public static void b(String msg) {
        if (debug && enabled) {
            Log.d(a, sdkName + separator + msg);
        }
    }

    /**
     * log debug
     *
     * @param tag tag
     * @param msg msg
     */
    public static void b(String tag, String msg) {
        if (debug && enabled) {
            Log.d(tag, sdkName + separator + msg);
        }
    }

    /**
     * set debug
     *
     * @param debug debug
     */
    public static void b(boolean debug) {
        c.debug = debug;
    }

    /**
     * is verbose
     *
     * @return boolean
     */
    public static boolean b() {
        return verbose;
    }

    /**
     * log info
     *
     * @param msg msg
     */
    public static void c(String msg) {
        if (info && enabled) {
            Log.i(a, sdkName + separator + msg);
        }
    }

    /**
     * log info
     *
     * @param tag tag
     * @param msg msg
     */
    public static void c(String tag, String msg) {
        if (info && enabled) {
            Log.i(tag, sdkName + separator + msg);
        }
    }

    /**
     * set info
     *
     * @param info info
     */
    public static void c(boolean info) {
        c.info = info;
    }

    /**
     * is debug
     *
     * @return boolean
     */
    public static boolean c() {
        return debug;
    }

    /**
     * log warn
     *
     * @param msg msg
     */
    public static void d(String msg) {
        if (warn && enabled) {
            Log.w(a, sdkName + separator + msg);
        }
    }

    /**
     * log warn
     *
     * @param tag tag
     * @param msg msg
     */
    public static void d(String tag, String msg) {
        if (warn && enabled) {
            Log.w(tag, sdkName + separator + msg);
        }
    }

    /**
     * set warn
     *
     * @param warn warn
     */
    public static void d(boolean warn) {
        c.warn = warn;
    }

    /**
     * is warn
     *
     * @return boolean
     */
    public static boolean d() {
        return warn;
    }

    /**
     * log error
     *
     * @param msg msg
     */
    public static void e(String msg) {
        if (error && enabled) {
            Log.e(a, sdkName + separator + msg);
        }
    }

    /**
     * log error
     *
     * @param tag tag
     * @param msg msg
     */
    public static void e(String tag, String msg) {
        if (error && enabled) {
            Log.e(tag, sdkName + separator + msg);
        }
    }

    /**
     * set error
     *
     * @param error error
     */

    public static void e(boolean error) {
        c.error = error;
    }

    /**
     * is error
     *
     * @return boolean
     */
    public static boolean e() {
        return error;
    }

    /**
     * set sdk name
     *
     * @param sdkName sdkName
     */
    public static void f(String sdkName) {
        c.sdkName = sdkName;
    }

    /**
     * set enabled, switching every level with it
     *
     * @param enabled enabled
     */
    public static void f(boolean enabled) {
        c.enabled = enabled;

        verbose = debug = info = warn = error = enabled;
    }

    /**
     * is error
     *
     * @return boolean
     */
    public static boolean f() {
        return error;
    }

    /**
     * set separator
     *
     * @param separator separator
     */
    public static void g(String separator) {
        c.separator = separator;
    }

    /**
     * is enabled
     *
     * @return boolean
     */
    public static boolean g() {
        return enabled;
    }

    /**
     * separator
     *
     * @return String
     */
    public static String h() {
        return separator;
    }
}
