package com.ibm.aui.swing;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over column data indexed by column and then row.
 */
public class SrPanelTableModel extends AbstractTableModel {
    protected Object[][] m_columnData;

    /**
     * @param tableColumns Vector of vectors containing the table columns.
     */
    public SrPanelTableModel(Vector tableColumns) {
        m_columnData = new Object[tableColumns.size()][];
        for (int i = 0; i < m_columnData.length; i++) {
            m_columnData[i] = ((Vector) tableColumns.elementAt(i)).toArray();
        }
    }

    // Column 0 gives the row count.
    public int getRowCount() {
        return (m_columnData.length == 0) ? 0 : m_columnData[0].length;
    }

    public int getColumnCount() {
        return m_columnData.length;
    }

    public Object getValueAt(int row, int col) {
        return m_columnData[col][row];
    }

    // Only a cell holding an enabled SrItemDescriptorSw can be edited.
    public boolean isCellEditable(int row, int col) {
        Object value = m_columnData[col][row];
        return (value instanceof SrItemDescriptorSw) && ((SrItemDescriptorSw) value).isEnabled();
    }
}
