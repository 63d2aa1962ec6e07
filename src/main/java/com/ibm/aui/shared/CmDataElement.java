package com.ibm.aui.shared;

/**
 * An element that shows data and may offer a group of actions.
 */
public class CmDataElement extends CmElement {
    public CmDataElement(String tagName, String name) {
        super(tagName, name);
    }

    /**
     * The ACTIONGROUP child, whose ACTION children name the actions, or null.
     */
    public CmElement getActionGroup() {
        CmElement[] children = getChildElements();
        for (int i = 0; i < children.length; i++) {
            if (children[i].getTagName().equals("ACTIONGROUP"))
                return children[i];
        }
        return null;
    }
}
