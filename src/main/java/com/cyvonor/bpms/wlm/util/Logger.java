/*
 * Wraps a java.util.logging logger named after the class or string given. Each level method checks
 * the level before doing any work. The message goes through String.valueOf, so a null message is
 * logged as "null".
 */
package com.cyvonor.bpms.wlm.util;

import java.util.logging.Level;

/**
 * Logger used throughout the WLM, written over java.util.logging: debug maps to FINE, info to
 * INFO, warn to WARNING and error to SEVERE.
 */
public class Logger {

    private final java.util.logging.Logger mLogger;

    private Logger(String name) {
        mLogger = java.util.logging.Logger.getLogger(name);
    }

    public static Logger getLogger(Class clazz) {
        return getLogger(clazz.getName());
    }

    /**
     * Each call makes a new wrapper, but java.util.logging returns the same underlying logger for
     * the same name.
     */
    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public boolean isDebugEnabled() {
        return mLogger.isLoggable(Level.FINE);
    }

    public void debug(Object message) {
        log(Level.FINE, message, null);
    }

    public void debug(Object message, Throwable t) {
        log(Level.FINE, message, t);
    }

    public void info(Object message) {
        log(Level.INFO, message, null);
    }

    public void info(Object message, Throwable t) {
        log(Level.INFO, message, t);
    }

    public void warn(Object message) {
        log(Level.WARNING, message, null);
    }

    public void warn(Object message, Throwable t) {
        log(Level.WARNING, message, t);
    }

    public void error(Object message) {
        log(Level.SEVERE, message, null);
    }

    public void error(Object message, Throwable t) {
        log(Level.SEVERE, message, t);
    }

    private void log(Level level, Object message, Throwable t) {
        if (mLogger.isLoggable(level)) {
            // logp records the logger's name as the source class and no method name, so
            // java.util.logging does not look up the caller.
            mLogger.logp(level, mLogger.getName(), null, String.valueOf(message), t);
        }
    }
}
