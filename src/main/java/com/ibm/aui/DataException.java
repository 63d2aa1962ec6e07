package com.ibm.aui;

/**
 * Thrown when an element's value is not a valid value of that element.
 */
public class DataException extends Exception {
    public DataException(String message) {
        super(message);
    }
}
