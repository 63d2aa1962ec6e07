/*
 * Keeps the element's single value as text in its VALUE attribute, beside a READONLY flag.
 */
package com.ibm.aui.shared;

/**
 * An element holding one value as text.
 */
public class CmDataItemElement extends CmDataElement {
    public CmDataItemElement(String tagName, String name) {
        super(tagName, name);
    }

    public String getValue() {
        return getAttribute("VALUE");
    }

    public void setValue(String value) {
        setAttribute("VALUE", value);
    }

    /**
     * Case-insensitive, and an absent READONLY reads as false.
     */
    public boolean isReadOnly() {
        return "TRUE".equalsIgnoreCase(getAttribute("READONLY"));
    }
}
