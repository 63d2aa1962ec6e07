/*
 * Draws tree rows with the default look, then puts the node descriptor's icon and hint over it;
 * whether the highlight is suppressed depends on the tree given at construction, not the tree
 * passed on each call.
 */
package com.ibm.aui.swing;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows a node's caption with its descriptor's icon and hint, without the selection highlight
 * when the tree disallows cell selection.
 */
public class SrTreeRenderer extends DefaultTreeCellRenderer {
    private JTree m_tree;

    public SrTreeRenderer(JTree tree) {
        m_tree = tree;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // A plain JTree always highlights, and an SrJTree highlights only while cell selection is
        // allowed.
        boolean highlight = !(m_tree instanceof SrJTree) || ((SrJTree) m_tree).isCellSelectionAllowed();
        super.getTreeCellRendererComponent(tree, value, sel && highlight, expanded, leaf, row, hasFocus && highlight);
        Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
        if (userObject instanceof SrNodeDescriptorSw) {
            SrNodeDescriptorSw nd = (SrNodeDescriptorSw) userObject;
            Icon icon = nd.getIcon(expanded);
            // A null icon keeps the default leaf, open or closed icon that the superclass set.
            if (icon != null)
                setIcon(icon);
            setToolTipText(nd.getHintText());
        }
        return this;
    }
}
