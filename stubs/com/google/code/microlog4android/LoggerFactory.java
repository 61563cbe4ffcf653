// Stand-in for microlog4android's LoggerFactory: hands out Loggers that write to android.util.Log.
package com.google.code.microlog4android;

public class LoggerFactory {

    public static Logger getLogger() {
        return new Logger("microlog");
    }
}
