package com.ibm.aui;

/**
 * Thrown when an element cannot be rendered.
 */
public class RendererException extends Exception {
    public RendererException(Throwable cause, String message) {
        super(message, cause);
    }
}
