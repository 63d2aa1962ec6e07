package com.ibm.aui.swing;

import javax.swing.JTree;

/**
 * The tree that the component factory makes for a tree element.
 */
public class SrJTree extends JTree {
    private boolean m_cellSelection = true;
    /** The table that hosts this tree as a tree table, or null. */
    SrJTable m_table = null;

    /**
     * With false, rows are painted without the selection highlight.
     */
    public void allowCellSelection(boolean allow) {
        m_cellSelection = allow;
        repaint();
    }

    public boolean isCellSelectionAllowed() {
        return m_cellSelection;
    }

    public SrJTable getTable() {
        return m_table;
    }
}
