/*
 * Stand-in for the maker's trace utility, which no package registry serves. It writes each
 * message with its level to standard error and does nothing else.
 */
package com.ibm.ui.util;

public class UtTrace {
    public static void logWarning(String message) {
        System.err.println("WARNING: " + message);
    }

    public static void logError(String message) {
        System.err.println("ERROR: " + message);
    }
}
