package com.ibm.aui.shared;

/**
 * An element that can be selected (SELECTED="TRUE").
 */
public interface CmSelectable {
    boolean isSelected();

    void setSelected(boolean selected);
}
