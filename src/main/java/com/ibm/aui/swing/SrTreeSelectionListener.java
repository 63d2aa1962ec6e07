package com.ibm.aui.swing;

import com.ibm.aui.shared.CmSelectable;
import com.ibm.aui.shared.CmTreeElement;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Keeps the node elements' selected state on the tree: as a TreeSelectionListener it follows the
 * tree's selection, as a MouseListener a click on a row toggles that row's node element. Either
 * way the tree element's descriptor is marked dirty.
 */
public class SrTreeSelectionListener extends MouseAdapter implements TreeSelectionListener {
    private CmTreeElement m_treeElement;
    private JTree m_tree;

    /**
     * The renderer is not needed; the elements hold the state.
     */
    public SrTreeSelectionListener(SrSwingRenderer renderer, CmTreeElement treeElement, JTree tree) {
        m_treeElement = treeElement;
        m_tree = tree;
    }

    public void valueChanged(TreeSelectionEvent e) {
        TreePath[] paths = e.getPaths();
        for (int i = 0; i < paths.length; i++) {
            CmSelectable selectable = getSelectable(paths[i]);
            if (selectable != null)
                selectable.setSelected(e.isAddedPath(i));
        }
        setDirty();
    }

    public void mousePressed(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e))
            return;
        int row = m_tree.getRowForLocation(e.getX(), e.getY());
        CmSelectable selectable = row == -1 ? null : getSelectable(m_tree.getPathForRow(row));
        if (selectable == null)
            return;
        selectable.setSelected(!selectable.isSelected());
        m_tree.repaint(m_tree.getRowBounds(row));
        setDirty();
    }

    private CmSelectable getSelectable(TreePath path) {
        Object node = path.getLastPathComponent();
        if (node instanceof SrPanelTreeNode && ((SrPanelTreeNode) node).m_dataElement instanceof CmSelectable)
            return (CmSelectable) ((SrPanelTreeNode) node).m_dataElement;
        return null;
    }

    private void setDirty() {
        SrComponentDescriptor cd = (SrComponentDescriptor) m_treeElement.getUserObject();
        if (cd != null)
            cd.m_dirty = true;
    }
}
