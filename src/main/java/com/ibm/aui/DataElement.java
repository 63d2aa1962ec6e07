package com.ibm.aui;

/**
 * The public interface of an element that the renderer shows.
 */
public interface DataElement {
    String getName();
}
