package com.ibm.aui.shared;

/**
 * A node of a tree; its CmNodeElement children are its child nodes.
 */
public class CmNodeElement extends CmDataElement implements CmSelectable {
    public CmNodeElement(String name, String caption) {
        super("NODE", name);
        setAttribute("CAPTION", caption);
    }

    public String getCaption() {
        return getAttribute("CAPTION");
    }

    /**
     * STATE: 0 collapsed (also when absent), 1 expanded.
     */
    public int getState() {
        String state = getAttribute("STATE");
        return state == null ? 0 : Integer.parseInt(state);
    }

    public void setState(int state) {
        setAttribute("STATE", String.valueOf(state));
    }

    public boolean isSelected() {
        return "TRUE".equalsIgnoreCase(getAttribute("SELECTED"));
    }

    public void setSelected(boolean selected) {
        setAttribute("SELECTED", selected ? "TRUE" : "FALSE");
    }
}
