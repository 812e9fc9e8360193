package com.heytap.mcssdk.f;

import android.util.Log;

/**
 * 日志输出
 */
public class c_2 {
    // default log tag
    public static final String a = "mcssdk---";
    // sdk name put before each message
    private static String b = "MCS";
    // verbose output enabled
    private static boolean c = false;
    // info output enabled
    private static boolean d = false;
    // debug output enabled
    private static boolean e = true;
    // warn output enabled
    private static boolean f = true;
    // error output enabled
    private static boolean g = true;
    // separator between sdk name and message
    private static String h = "-->";
    // logging enabled at all
    private static boolean i = true;

    /**
     * sdk name
     *
     * @return sdkname
     */
    public static String a() {
        return b;
    }

    /**
     * log exception
     *
     * @param exception Exception
     */
    public static void a(Exception exception) {
        if (g && null != exception) {
            Log.e(a, String.valueOf(exception.getMessage()));
        }
    }

    /**
     * log verbose
     *
     * @param msg msg
     */
    public static void a(String msg) {
        if (c && i) {
            Log.v(a, b + h + msg);
        }
    }

    /**
     * log verbose
     *
     * @param tag tag
     * @param msg msg
     */
    public static void a(String tag, String msg) {
        if (c && i) {
            Log.v(tag, b + h + msg);
        }
    }

    /**
     * log error
     *
     * @param tag tag
     * @param throwable Throwable
     */
    public static void a(String tag, Throwable throwable) {
        if (g) {
            Log.e(tag, throwable.toString());
        }
    }

    /**
     * set verbose
     *
     * @param verbose verbose
     */
    public static void a(boolean verbose) {
        c_2.c = verbose;
    }

    /**
     * log debug
     *
     * @param msg msg
     */
    public static void b(String msg) {
        if (e && i) {
            Log.d(a, b + h + msg);
        }
    }

    /**
     * log debug
     *
     * @param tag tag
     * @param msg msg
     */
    public static void b(String tag, String msg) {
        if (e && i) {
            Log.d(tag, b + h + msg);
        }
    }

    /**
     * set debug
     *
     * @param debug debug
     */
    public static void b(boolean debug) {
        c_2.e = debug;
    }

    /**
     * is verbose
     *
     * @return boolean
     */
    public static boolean b() {
        return c;
    }

    /**
     * log info
     *
     * @param msg msg
     */
    public static void c(String msg) {
        if (d && i) {
            Log.i(a, b + h + msg);
        }
    }

    /**
     * log info
     *
     * @param tag tag
     * @param msg msg
     */
    public static void c(String tag, String msg) {
        if (d && i) {
            Log.i(tag, b + h + msg);
        }
    }

    /**
     * set info
     *
     * @param info info
     */
    public static void c(boolean info) {
        c_2.d = info;
    }

    /**
     * is debug
     *
     * @return boolean
     */
    public static boolean c() {
        return e;
    }

    /**
     * log warn
     *
     * @param msg msg
     */
    public static void d(String msg) {
        if (f && i) {
            Log.w(a, b + h + msg);
        }
    }

    /**
     * log warn
     *
     * @param tag tag
     * @param msg msg
     */
    public static void d(String tag, String msg) {
        if (f && i) {
            Log.w(tag, b + h + msg);
        }
    }

    /**
     * set warn
     *
     * @param warn warn
     */
    public static void d(boolean warn) {
        c_2.f = warn;
    }

    /**
     * is warn
     *
     * @return boolean
     */
    public static boolean d() {
        return f;
    }

    /**
     * log error
     *
     * @param msg msg
     */
    public static void e(String msg) {
        if (g && i) {
            Log.e(a, b + h + msg);
        }
    }

    /**
     * log error
     *
     * @param tag tag
     * @param msg msg
     */
    public static void e(String tag, String msg) {
        if (g && i) {
            Log.e(tag, b + h + msg);
        }
    }

    /**
     * set error
     *
     * @param error error
     */

    public static void e(boolean error) {
        c_2.g = error;
    }

    /**
     * is error
     *
     * @return boolean
     */
    public static boolean e() {
        return g;
    }

    /**
     * set sdk name
     *
     * @param sdkName sdkName
     */
    public static void f(String sdkName) {
        c_2.b = sdkName;
    }

    /**
     * set enabled, switching every level with it
     *
     * @param enabled enabled
     */
    public static void f(boolean enabled) {
        c_2.i = enabled;

        c = e = d = f = g = enabled ? true : false;
    }

    /**
     * is error
     *
     * @return boolean
     */
    public static boolean f() {
        return g;
    }

    /**
     * set separator
     *
     * @param separator separator
     */
    public static void g(String separator) {
        c_2.h = separator;
    }

    /**
     * is enabled
     *
     * @return boolean
     */
    public static boolean g() {
        return i;
    }

    /**
     * separator
     *
     * @return String
     */
    public static String h() {
        return h;
    }
}
