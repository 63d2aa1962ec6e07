package com.ibm.aui.swing;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * What the renderer knows of one rendered element; kept as the element's user object.
 */
public class SrComponentDescriptor {
    /** The component that shows the element's value. */
    public JComponent m_component = null;
    /** The component that holds m_component and is laid out in its place, or null. */
    public JComponent m_componentContainer = null;
    /** The component type: 114 spinner, 118 text field, 119 tree. */
    public int m_componentType = -1;
    /** The row layout for SrGroupLayoutManager: 601 preferred height, 603 grows. */
    public int m_layout = 601;
    /** Set when the component holds a change that the element does not have yet. */
    public boolean m_dirty = false;
    public int m_spinFormatStyle;
    /** The calendar field the spinner's caret starts on. */
    public int m_incrementCaret;
    /** From the WRAP style property. */
    public boolean m_wrap = false;
    /** From the ORIENTATION style property: "vertical" or another value for horizontal. */
    public String m_orientation = null;
    /** The tree node of a node element, or the root node of a tree element. */
    public SrPanelTreeNode m_node = null;
    public SrTreeSelectionListener m_treeSelectionListener = null;
    /** Where the caption goes: SwingConstants.LEFT or TOP. */
    public int m_captionPosition = SwingConstants.LEFT;
    /** The component the caption labels, when not m_component. */
    public JComponent m_captionComponent = null;
    /** The widest the caption's label may be, in pixels; 0 for no limit. */
    public int m_captionWidth = 0;
}
