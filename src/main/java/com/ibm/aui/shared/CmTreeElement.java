package com.ibm.aui.shared;

/**
 * A TREE element; its CmNodeElement children are the top-level nodes.
 */
public class CmTreeElement extends CmDataElement {
    public CmTreeElement(String name) {
        super("TREE", name);
    }

    public String getBinding() {
        return getAttribute("BINDING");
    }

    /**
     * The OPTIMUM-SIZE style property in rows, -1 when absent.
     */
    public int getOptimumSize() {
        String size = getStyleProperty("OPTIMUM-SIZE");
        return size == null ? -1 : Integer.parseInt(size);
    }

    /**
     * SELECTION-POLICY: 0 single selection (also when absent), 2 check boxes, 3 no cell selection.
     */
    public int getSelectionPolicy() {
        String policy = getAttribute("SELECTION-POLICY");
        return policy == null ? 0 : Integer.parseInt(policy);
    }
}
