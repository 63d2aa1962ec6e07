/*
 * Builds the Swing tree for a tree data element. create puts an SrJTree over a DefaultTreeModel
 * rooted at a hidden SrPanelTreeNode, and picks the renderer and selection handling from the
 * element's selection policy. It then wraps the tree in a sized scroll pane and registers it with
 * the group layout manager. walkTreeAndExpand and walkTreeAndSelect read node states and selection
 * flags, reach each element's Swing node through the SrComponentDescriptor stored as its user
 * object, and apply them on the event dispatch thread. refreshTreeSelection repeats the selection
 * pass for an already built tree, also driving a table that hosts it, and SrTreeExpansionListener
 * writes user expansion back into the node elements.
 */
package com.ibm.aui.swing;

import com.ibm.aui.DataElement;
import com.ibm.aui.RendererException;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmNodeElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.aui.shared.CmTreeElement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class SrAuiTreeCreator extends SrAuiCreator {
    /**
     * Path of a single node that belongs to no model; create installs it as the lead selection
     * before any real selection exists.
     */
    public static final TreePath DEFAULT_INITIAL_SELECTION_PATH =
            new TreePath(new DefaultMutableTreeNode("sfdgsg w4tfg zdb fdgSDF3qrfDAFZDFbDVSDFVFVSDASFAfd"));

    public SrAuiTreeCreator(SrSwingRenderer renderer) {
        super(renderer);
    }

    public JComponent create(final CmDataElement wde, final SrComponentDescriptor cd, SrGroupLayoutManager glm) throws RendererException {
        // The component type starts at 119 and is replaced by the presentation element type unless
        // that lookup returns -1.
        cd.m_componentType = 119;
        int presType = getPresentationElementType(wde);
        if (presType != -1)
            cd.m_componentType = presType;
        // Synthetic non-leaf root above the element's nodes; setRootVisible(false) below hides it,
        // so the top-level nodes show as the first rows.
        SrNodeDescriptorSw rootDescriptor = new SrNodeDescriptorSw("ROOT", "root", null, null, null);
        rootDescriptor.setLeaf(false);
        cd.m_node = new SrPanelTreeNode(rootDescriptor, wde, ((CmTreeElement) wde).getBinding(), m_renderer);
        final SrJTree jt = (SrJTree) m_renderer.m_componentFactory.createTreeComponent();
        cd.m_component = jt;
        // Start with a placeholder lead selection path
        jt.setLeadSelectionPath(DEFAULT_INITIAL_SELECTION_PATH);

        // The model has to be in place before the walks further down, because they build TreePaths
        // from nodes under cd.m_node.
        TreeModel model = new DefaultTreeModel(cd.m_node);
        jt.setModel(model);

        jt.setOpaque(true);
        jt.setRootVisible(false);
        // A negative optimum size leaves JTree's default visible row count in place.
        if (((CmTreeElement) wde).getOptimumSize() > -1) {
            jt.setVisibleRowCount(((CmTreeElement) wde).getOptimumSize());
        }

        TreeCellRenderer cellRenderer = null;
        // Policy 0 gets single selection plus a selection listener kept in the descriptor. Policy
        // 2 gets single selection, a check-box renderer, root handles and the listener attached
        // only as a mouse listener. Policy 3 turns off cell selection and adds no listener. Any
        // other value sets no renderer, so cellRenderer stays null and the orientation step below
        // is skipped.
        switch (((CmTreeElement) wde).getSelectionPolicy()) {
            case 3:
                jt.allowCellSelection(false);
                jt.setCellRenderer(cellRenderer = new SrTreeRenderer(jt));
                break;
            case 0:
                jt.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
                SrTreeSelectionListener listener = new SrTreeSelectionListener(m_renderer, (CmTreeElement) wde, jt);
                cd.m_treeSelectionListener = listener;
                jt.addTreeSelectionListener(listener);
                jt.setCellRenderer(cellRenderer = new SrTreeRenderer(jt));
                break;
            case 2:
                jt.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
                jt.setCellRenderer(cellRenderer = new SrCheckBoxTreeRenderer(jt, m_renderer));
                jt.setShowsRootHandles(true);
                jt.addMouseListener(new SrTreeSelectionListener(m_renderer, (CmTreeElement) wde, jt));
                break;
        }

        // When the tree sits inside a table, focus arriving on the tree is passed on through the
        // table's transferFocus; otherwise the tree requests focus for itself.
        jt.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                SrJTable table = jt.getTable();
                if (table != null)
                    table.transferFocus();
                else
                    jt.requestFocus();
            }
        });

        if (cellRenderer != null) {
            SrUtility.setComponentOrientation((Component) cellRenderer, wde);
        }

        // Both walks touch the JTree, so they run on the event dispatch thread: directly if
        // already there, otherwise through invokeAndWait, so the caller continues only after both
        // are done.
        if (SwingUtilities.isEventDispatchThread()) {
            walkTreeAndExpand(jt, wde);
            // Only the first selected path, in parent-before-child order, is scrolled into view.
            TreePath first = walkTreeAndSelect(jt, wde, null);

            if (first != null)
                jt.scrollPathToVisible(first);
        } else {
            // Some other thread is expecting us to be complete after this call.
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        walkTreeAndExpand(jt, wde);
                        TreePath first = walkTreeAndSelect(jt, wde, null);

                        if (first != null)
                            jt.scrollPathToVisible(first);
                    }
                });
            } catch (InterruptedException e) {
                // An interrupt or a failure inside the walks is only printed, and creation carries
                // on.
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // Added after the initial walks, so the expansions done above do not write states back
        // into the node elements.
        jt.addTreeExpansionListener(new SrTreeExpansionListener());

        jt.setName(wde.getName());

        jt.addKeyListener(m_renderer.m_contextHelpHandler);

        jt.addMouseListener(new SrContextMenu(m_renderer, wde.getActionGroup(), wde));

        if (wde.getHintText() != null) {
            jt.setToolTipText(wde.getHintText());
        }

        String binding = wde.getStyleProperty("DOUBLECLICK");
        if (binding != null) {
            // The DOUBLECLICK style value is handed to the double-click listener as its binding.
            jt.addMouseListener(new SrDoubleClickMouseListener(m_renderer, binding));
        }

        JScrollPane sp = new SrJScrollPane(jt);
        sp.setToolTipText(wde.getHintText());
        // 120 by 80 is both the minimum size and the default preferred view size.
        sp.setMinimumSize(new Dimension(120, 80));

        Dimension viewSize = new Dimension(120, 80);

        String optString = wde.getStyleProperty("OPTIMUM-LENGTH");
        if (optString != null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric OPTIMUM-LENGTH; the
            // width is that of a text field with this many columns.
            int optLen = Integer.parseInt(optString);
            JTextField jtt = new SrAuiEnumCreator.BetterWidthTextField("");
            jtt.setColumns(optLen);
            viewSize.width = (int) jtt.getPreferredSize().getWidth();

            if (((CmTreeElement) wde).getOptimumSize() > -1) {
                // The height is rows times 80% of the field's height, truncated before
                // multiplying: a 20-pixel field and an optimum size of 5 give 5 * (int) 16.0 = 80.
                viewSize.height = ((CmTreeElement) wde).getOptimumSize() * ((int) (jtt.getPreferredSize().getHeight() * 0.80));
            }
        }

        // The preferred size is forced when OPTIMUM-LENGTH exists or no optimum size is set; with
        // only an optimum size, the tree's visible row count drives the scroll pane's preferred
        // size instead.
        if (optString != null || (optString == null && ((CmTreeElement) wde).getOptimumSize() == -1))
            sp.setPreferredSize(viewSize);

        if (wde.getStyleProperty("LOCATION") != null) {
            // With a LOCATION style, the pane's actual size is set to its preferred size at once.
            sp.setSize(sp.getPreferredSize());
        }
        sp.setOpaque(true);
        sp.setBackground(jt.getBackground());

        sp.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SrAuiCreator.setCaptionComponent(wde, sp, 128);
        sp.setName(wde.getName());

        cd.m_layout = 603;
        // The tree stays the descriptor's component and the scroll pane its container; the pane,
        // not the tree, is what the layout manager places and what is returned.
        cd.m_component = jt;
        cd.m_componentContainer = sp;

        processCaptionPosition(wde, cd);
        processPresentation(sp, wde);
        glm.addComponent(cd, wde, createLabel(wde), cd.m_layout, 1);

        return sp;
    }

    /**
     * Walk the tree and expand from root to leaf.
     *
     * @param jt tree that is being expanded
     * @param wde current element being walked and checked
     */

    static void walkTreeAndExpand(JTree jt, CmElement wde) {
        // The first CmNodeElement child is treated as the root, and its state is recorded before
        // the recursive walk and compared after it.
        CmElement[] children = wde.getChildElements();
        CmNodeElement root = null;

        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof CmNodeElement) {
                root = (CmNodeElement) children[i];
                break;
            }
        }

        if (root == null) { // No root.
            privateWalkTreeAndExpand(jt, wde);
            return;
        }

        int stateBefore = root.getState();
        privateWalkTreeAndExpand(jt, wde);
        int stateAfter = root.getState();

        // If an expansion listener is attached, expandPath makes it write new states into the
        // elements, so the root's state can change during the walk. The tree is then reset to the
        // recorded state: 0 collapses the root path, 1 expands it, and any other value leaves it
        // alone.
        if (stateAfter != stateBefore) { // Just in case the root didn't get expanded/collapsed.
            SrComponentDescriptor cdt = (SrComponentDescriptor) root.getUserObject();
            TreePath treePath = null;
            if (cdt.m_node != null)
                treePath = new TreePath(cdt.m_node.getPath());

            if (treePath == null) // No matching node.
                return;

            if (stateBefore == 0)
                jt.collapsePath(treePath);
            else if (stateBefore == 1)
                jt.expandPath(treePath);
        }
    }

    /**
     * Walk the tree and expand from root to leaf.
     * Should be called after adding nodes to the tree.
     *
     * @param jt      tree that is being expanded
     * @param wde     current element being walked and checked
     */
    private static void privateWalkTreeAndExpand(JTree jt, CmElement wde) {
        // Pre-order walk: each node element with state 1 is expanded before its children are
        // visited, and node elements are descended into whatever their state. A state-1 node under
        // a state-0 parent is still expanded, and expandPath opens its ancestors with it.
        CmElement[] child = wde.getChildElements();
        for (int i = 0; i < child.length; i++) {
            if (child[i] instanceof CmNodeElement) {
                CmNodeElement node = (CmNodeElement) child[i];
                if (node.getState() == 1) {
                    SrComponentDescriptor cdt = (SrComponentDescriptor) node.getUserObject();
                    // An element whose descriptor has no Swing node is not expanded, but its
                    // children are still walked.
                    if (cdt.m_node != null) {
                        TreePath treePath = new TreePath(cdt.m_node.getPath());
                        jt.expandPath(treePath);
                    }
                }
                privateWalkTreeAndExpand(jt, child[i]);
            }
        }
    }

    /**
     * Walk the tree and select nodes as required.
     * Should be called after adding nodes to the tree.
     *
     * @param jt      tree that is being walked and checked
     * @param wde     current element being walked and checked
     * @param first   first selected path found so far, or null
     * @return the first selected path found, or null
     */

    private static TreePath walkTreeAndSelect(JTree jt, CmElement wde, TreePath first) {
        // For each child, the first-path check runs before descending and addSelectionPath runs
        // after. first is therefore the earliest selected element in parent-before-child order,
        // while a parent's path is added after its descendants'. Example: parent P and child C
        // both selected give first = P, with additions C then P, so single selection ends on P.
        CmElement[] children = wde.getChildElements();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof CmSelectable) {
                CmSelectable selectable = (CmSelectable) children[i];
                if (selectable.isSelected()) {
                    SrComponentDescriptor cdt = (SrComponentDescriptor) ((CmDataElement) selectable).getUserObject();
                    if (cdt.m_node != null && first == null) {
                        TreePath treePath = new TreePath(cdt.m_node.getPath());
                        first = treePath;
                    }
                }
            }
            // Only node elements are descended into; a selectable child that is not a node element
            // is selected but not walked.
            if (children[i] instanceof CmNodeElement) {
                first = walkTreeAndSelect(jt, children[i], first);
            }
            if (children[i] instanceof CmSelectable) {
                CmSelectable selectable = (CmSelectable) children[i];
                if (selectable.isSelected()) {
                    SrComponentDescriptor cdt = (SrComponentDescriptor) ((CmDataElement) selectable).getUserObject();
                    if (cdt.m_node != null) {
                        TreePath treePath = new TreePath(cdt.m_node.getPath());
                        jt.addSelectionPath(treePath);
                    }
                }
            }
        }
        return first;
    }

    /**
     * This method causes the selected terms of the tree to match those selected in the controller
     *
     * @param element tree-related element that is the source of this request
     */

    static void refreshTreeSelection(final DataElement element) {
        // On the event dispatch thread the refresh runs at once; otherwise it is queued with
        // invokeLater, and the caller returns before the tree changes.
        if (SwingUtilities.isEventDispatchThread()) {
            doRefreshTreeSelection(element);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    doRefreshTreeSelection(element);
                }
            });
        }
    }


    public static void doRefreshTreeSelection(DataElement element) {
        // We need to find a treeElement. If it is a tree, fine. If it is a treenode we
        // have to go up the hierarchy to find one.
        CmElement treeElement = (CmElement) element;

        // Climbs from the element itself through its parents to the nearest CmTreeElement; if
        // there is none, nothing is refreshed.
        while (treeElement != null && !(treeElement instanceof CmTreeElement)) {
            treeElement = treeElement.getParentElement();
        }

        if (treeElement == null) return;

        SrComponentDescriptor cdTree = (SrComponentDescriptor) treeElement.getUserObject();
        JTree tree = null;
        SrJTable table = null;

        // The descriptor's component is either a table hosting the tree or the tree itself; any
        // other component leaves tree null, and nothing more happens.
        if (cdTree.m_component instanceof SrJTable) {
            table = (SrJTable) cdTree.m_component;
            tree = table.getTree();
        } else if (cdTree.m_component instanceof JTree)
            tree = (JTree) cdTree.m_component;

        if (tree != null) {
            // The table's selection-related listeners are detached for the whole sync and
            // reattached at the end.
            if (table != null)
                table.removeSelectionRelatedListeners();

            // The selection walk only adds paths, so an element that was just deselected has its
            // path removed here first.
            if (element instanceof CmSelectable) {
                CmSelectable selectable = (CmSelectable) element;
                if (!selectable.isSelected()) {
                    SrComponentDescriptor cdt = (SrComponentDescriptor) ((CmDataElement) selectable).getUserObject();
                    if (cdt.m_node != null) {
                        TreePath treePath = new TreePath(cdt.m_node.getPath());
                        tree.removeSelectionPath(treePath);
                    }
                }
            }

            // Walk the tree from the root and select the selected nodes.
            TreePath first = null;

            // Only policy 0 re-walks the whole tree; for 2, 3 or any other value, the removal
            // above is the only change.
            switch (((CmTreeElement) treeElement).getSelectionPolicy()) {
                case 0:
                    // This is ALL we need to do
                    first = walkTreeAndSelect(tree, treeElement, first);
                    break;

                case 3:
                    // These cases intentionally fall through (and do nothing)
                case 2:
                    break;
            }

            if (first != null)
                tree.scrollPathToVisible(first);

            // if associated with dynamictreetable, this code scrolls the table too
            if (table != null) {
                // find the new selected path
                first = tree.getSelectionPath();
                // The tree's selection path is mapped to a row. -1, for instance for a path under
                // a collapsed parent, leaves the table unchanged; otherwise the same row is
                // selected in both tree and table and scrolled into view in the table.
                int row = tree.getRowForPath(first);
                if (row != -1) {
                    tree.setSelectionRow(row);
                    table.changeSelection(row, 0, false, false);
                    table.scrollRectToVisible(table.getCellRect(row, 0, true));
                }
            }

            if (table != null)
                table.addBackSelectionRelatedListeners();
        }
    }

    /**
     * Keeps each node element's state in step with the user: a collapse writes 0 and an expansion
     * writes 1, for rows backed by SrPanelTreeNode.
     */
    protected static class SrTreeExpansionListener implements TreeExpansionListener {
        public void treeCollapsed(TreeExpansionEvent event) {
            TreePath treePath = event.getPath();

            Object value = treePath.getLastPathComponent();
            if (value instanceof SrPanelTreeNode) {
                SrPanelTreeNode ptn = (SrPanelTreeNode) value;
                ((CmNodeElement) ptn.m_dataElement).setState(0);
            }
        }

        public void treeExpanded(TreeExpansionEvent event) {
            TreePath treePath = event.getPath();

            Object value = treePath.getLastPathComponent();
            if (value instanceof SrPanelTreeNode) {
                SrPanelTreeNode ptn = (SrPanelTreeNode) value;
                if (ptn.m_dataElement instanceof CmNodeElement) {
                    ((CmNodeElement) ptn.m_dataElement).setState(1);
                }
            }
        }
    }

    private static String getCopyright() {
        return "(C)Copyright Acme Software 2000, 2004";
    }

}
