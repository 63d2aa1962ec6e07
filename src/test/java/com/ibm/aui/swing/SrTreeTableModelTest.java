/*
 * Builds a tree table from the example tasks and checks several links between table and tree. Its
 * rows follow the tree's expansion, a check-box edit writes into the row's element, and cell
 * painting is skipped while the scroll bar is dragged. Inserting a node, or selecting one through
 * the renderer, updates the rows. Each row is read as the pair of its first two columns.
 */
package com.ibm.aui.swing;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.aui.shared.CmNodeElement;

import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.Test;

public class SrTreeTableModelTest {
    private SrSwingRenderer m_renderer = new SrSwingRenderer();
    /**
     * Made anew for each test, so no test sees another's expansion or edits; the table and its
     * tree refer to each other.
     */
    private SrJTable m_table = SrExample.createTreeTable(m_renderer, SrExample.createTasks());
    private SrJTree m_tree = m_table.getTree();

    private String cell(int row) {
        // Column 1 holds the check state, for example Staff=FALSE, or null when the node has no
        // value.
        return m_table.getValueAt(row, 0) + "=" + m_table.getValueAt(row, 1);
    }

    private SrComponentDescriptor descriptor(String name) {
        return (SrComponentDescriptor) m_renderer.m_sdd.getElement(name).getUserObject();
    }

    @Test
    void rowsFollowTheTreeAndAClickOnAHandle() {
        assertSame(m_table, m_tree.getTable());
        assertEquals(4, m_table.getRowCount());
        assertEquals("Staff=FALSE", cell(2));
        assertEquals("Launch=FALSE", cell(3));
        // The handle of the row Launch, in the table's first column
        Rectangle handle = m_tree.getPathBounds(m_tree.getPathForRow(3));
        // 8 pixels left of the row's bounds falls on its expand handle, so the press expands
        // Launch and adds one child row.
        MouseEvent press = new MouseEvent(m_table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK,
                handle.x - 8, handle.y + handle.height / 2, 1, false, MouseEvent.BUTTON1);
        try {
            // The tree handles the press before the table's UI throws, so the expansion has
            // already happened when the exception is caught.
            m_table.dispatchEvent(press);
        } catch (HeadlessException e) {
            // the table's own UI, which takes the press after the tree, needs a display
        }
        assertEquals(5, m_table.getRowCount());
        assertEquals("Announce=FALSE", cell(4));
        // Collapsing row 0 hides its two children, moving Launch from row 3 to row 1.
        m_tree.collapseRow(0);
        assertEquals("Launch=FALSE", cell(1));
    }

    @Test
    void checkBoxCellsAreEditedIntoTheirItems() {
        // Editing row 0, column 1 gives a check box; stopping the edit writes the unchecked state
        // into Plan's element and marks it dirty.
        assertTrue(m_table.editCellAt(0, 1));
        JCheckBox box = (JCheckBox) m_table.getEditorComponent();
        box.setSelected(false);
        m_table.getCellEditor().stopCellEditing();
        assertEquals("Plan=FALSE", cell(0));
        assertTrue(descriptor("plan").m_dirty);

        // Row 2 cannot be edited and its renderer comes out disabled, while row 1 stays enabled.
        assertFalse(m_table.isCellEditable(2, 1));
        assertFalse(m_table.prepareRenderer(m_table.getCellRenderer(2, 1), 2, 1).isEnabled());
        assertTrue(m_table.prepareRenderer(m_table.getCellRenderer(1, 1), 1, 1).isEnabled());
        // A plain value in place of an item is shown by its text alone
        JCheckBox plain = (JCheckBox) m_table.getCellRenderer(1, 1).getTableCellRendererComponent(m_table, Boolean.TRUE, false, false, 1, 1);
        // A bare Boolean in place of an item is drawn checked and enabled.
        assertTrue(plain.isSelected() && plain.isEnabled());
    }

    @Test
    void checkBoxCellsSkipPaintingWhileTheScrollBarIsDragged() {
        JScrollPane pane = new JScrollPane(m_table);
        // With the table inside the pane, the renderer reports scrolling exactly while the
        // vertical bar is adjusting.
        m_table.configureEnclosingScrollPane();
        SrLargeTableCellRenderer cells = (SrLargeTableCellRenderer) m_table.getColumnModel().getColumn(1).getCellRenderer();
        pane.getVerticalScrollBar().setValueIsAdjusting(true);
        assertTrue(cells.isLargeTableCurrentlyScrolling());
        pane.getVerticalScrollBar().setValueIsAdjusting(false);
        assertFalse(cells.isLargeTableCurrentlyScrolling());
    }

    @Test
    void insertedNodeRefreshesTheTable() {
        SrPanelTreeNode plan = descriptor("plan").m_node;
        CmNodeElement element = new CmNodeElement("review", "Review");
        SrPanelTreeNode review = new SrPanelTreeNode(new SrNodeDescriptorSw("review", "Review", null, null, null), element, null, m_renderer);
        ((DefaultTreeModel) m_tree.getModel()).insertNodeInto(review, plan, 0);
        assertEquals(5, m_table.getRowCount());
        assertEquals("Review=null", cell(1));
        assertEquals("Budget=TRUE", cell(2));
        assertEquals("Launch=FALSE", cell(4));
    }

    @Test
    void selectingANodeThroughTheRendererSelectsItsRow() throws Exception {
        ((CmNodeElement) m_renderer.m_sdd.getElement("launch")).setSelected(true);
        m_renderer.refreshTreeSelection(m_renderer.m_sdd.getElement("launch"));
        // The selection update is queued; once this empty task has run, row 3 is both the table's
        // selected row and the tree's lead row.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(3, m_table.getSelectedRow());
        assertEquals(3, m_tree.getLeadSelectionRow());
    }
}
