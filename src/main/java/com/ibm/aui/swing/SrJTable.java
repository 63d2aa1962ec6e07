package com.ibm.aui.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

/**
 * A table that hosts an SrJTree as a tree table. The tree paints the first model column row for
 * row, and mouse events in that column reach the tree too, so its handles expand and collapse
 * rows. The tree's selection follows the table's selected row.
 */
public class SrJTable extends JTable {
    private SrJTree m_tree;
    private TreeColumnRenderer m_treeRenderer = new TreeColumnRenderer();

    // Keeps the tree's selection on the table's selected row.
    private ListSelectionListener m_selectionListener = new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
            int row = getSelectedRow();
            if (row == -1)
                m_tree.clearSelection();
            else
                m_tree.setSelectionRow(row);
        }
    };

    // While the vertical scroll bar is dragged, large table renderers skip painting. When the drag
    // ends they are cleared and the table is repainted.
    private AdjustmentListener m_scrollListener = new AdjustmentListener() {
        public void adjustmentValueChanged(AdjustmentEvent e) {
            boolean scrolling = e.getValueIsAdjusting();
            boolean ended = false;
            for (int i = 0; i < getColumnCount(); i++) {
                TableCellRenderer r = getColumnModel().getColumn(i).getCellRenderer();
                if (r instanceof SrLargeTableCellRenderer) {
                    SrLargeTableCellRenderer lr = (SrLargeTableCellRenderer) r;
                    if (lr.isLargeTableCurrentlyScrolling() && !scrolling)
                        ended = true;
                    lr.setLargeTableCurrentlyScrolling(scrolling);
                }
            }
            if (ended)
                repaint();
        }
    };

    public SrJTable(SrJTree tree) {
        m_tree = tree;
        m_tree.m_table = this;
        m_tree.setRowHeight(getRowHeight());
        addBackSelectionRelatedListeners();
    }

    public SrJTree getTree() {
        return m_tree;
    }

    public void removeSelectionRelatedListeners() {
        getSelectionModel().removeListSelectionListener(m_selectionListener);
    }

    public void addBackSelectionRelatedListeners() {
        getSelectionModel().addListSelectionListener(m_selectionListener);
    }

    // Model column 0 is painted by the tree.
    public TableCellRenderer getCellRenderer(int row, int column) {
        if (convertColumnIndexToModel(column) == 0)
            return m_treeRenderer;
        return super.getCellRenderer(row, column);
    }

    /**
     * A mouse event in the tree column goes to the tree first, moved into the tree's coordinates.
     * The tree is painted at the same y as the table, so only x moves.
     */
    protected void processMouseEvent(MouseEvent e) {
        int column = columnAtPoint(e.getPoint());
        if (column != -1 && convertColumnIndexToModel(column) == 0) {
            int x = e.getX() - getCellRect(0, column, true).x;
            m_tree.dispatchEvent(new MouseEvent(m_tree, e.getID(), e.getWhen(), e.getModifiersEx(),
                    x, e.getY(), e.getClickCount(), e.isPopupTrigger(), e.getButton()));
        }
        super.processMouseEvent(e);
    }

    // The listener is removed first, so configuring again does not add it twice.
    protected void configureEnclosingScrollPane() {
        super.configureEnclosingScrollPane();
        JScrollPane sp = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
        if (sp != null) {
            sp.getVerticalScrollBar().removeAdjustmentListener(m_scrollListener);
            sp.getVerticalScrollBar().addAdjustmentListener(m_scrollListener);
        }
    }

    /**
     * Paints one tree row: the tree, sized to the cell width, is moved up by the rows above.
     */
    private class TreeColumnRenderer extends JComponent implements TableCellRenderer {
        private int m_row;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            m_row = row;
            return this;
        }

        public void paint(Graphics g) {
            m_tree.setSize(getWidth(), SrJTable.this.getHeight());
            g.translate(0, -m_row * m_tree.getRowHeight());
            m_tree.paint(g);
        }
    }
}
