package com.ibm.aui.swing;

import com.ibm.aui.shared.CmSelectable;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * Draws each node as a check box with its caption, checked while its node element is selected.
 */
public class SrCheckBoxTreeRenderer extends JCheckBox implements TreeCellRenderer {
    /**
     * The renderer is not needed to draw; the node's element holds its state.
     */
    public SrCheckBoxTreeRenderer(JTree tree, SrSwingRenderer renderer) {
        setOpaque(false);
        setFont(tree.getFont());
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        setText(value.toString());
        setSelected(value instanceof SrPanelTreeNode
                && ((SrPanelTreeNode) value).m_dataElement instanceof CmSelectable
                && ((CmSelectable) ((SrPanelTreeNode) value).m_dataElement).isSelected());
        return this;
    }
}
