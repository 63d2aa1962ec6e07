/*
 * Table cell editor that edits a cell as one shared check box. getTableCellEditorComponent loads
 * the cell's SrItemDescriptor into the box, stopCellEditing writes the result back into the
 * descriptor's title as "TRUE" or "FALSE", and getCellEditorValue reports the same string. The
 * last edited row, value and table are kept in fields for a focus listener that moves the table's
 * row selection when the box gains focus.
 */
package com.ibm.aui.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

public class SrCheckBoxTableCellEditor extends DefaultCellEditor {
    private Color m_unselectedForeground;
    private Color m_unselectedBackground;
    private SrSwingRenderer m_renderer = null;

    /**
     * Stays -1 until the first getTableCellEditorComponent call, which also sets m_table; the
     * focus listener returns early on -1, so m_table is not read before then.
     */
    private int m_row = -1;
    private int m_column = -1;
    private SrItemDescriptor m_value;
    private JTable m_table;
    private SrDependencyItemListener m_dependencyItemListener;

    private JCheckBox m_checkbox = null;


    public SrCheckBoxTableCellEditor(int alignment, SrSwingRenderer renderer) {
        super(new JCheckBox());

        m_checkbox = (JCheckBox) getComponent();
        m_checkbox.setBorderPainted(true);

        m_renderer = renderer;
        m_checkbox.setHorizontalAlignment(alignment);

        m_dependencyItemListener = new SrDependencyItemListener(m_renderer);
        m_checkbox.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                // Move the row selection too!
                if (m_row == -1 || m_row == m_table.getSelectedRow())
                    return ;

                if (m_table.isEditing()) {
                    m_table.getCellEditor().stopCellEditing();
                }
                m_table.requestFocus(); // This will force the action of adjusting the selected row.
            }
        });
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        m_row = row;
        m_column = column;
        // The value must be an SrItemDescriptor or null; anything else makes this cast throw
        // ClassCastException.
        m_value = (SrItemDescriptor) value;
        m_table = table;

        // The dependency listener is removed while the box is loaded from the value and added back
        // after, so loading a cell fires no dependency events.
        m_checkbox.removeItemListener(m_dependencyItemListener);
        // Checked when the value's text is "true" in any case; null or any other text leaves it
        // unchecked.
        m_checkbox.setSelected(value != null && value.toString().equalsIgnoreCase("TRUE"));
        m_checkbox.addItemListener(m_dependencyItemListener);

        // The box always uses the table's selection colours while editing.
        m_checkbox.setForeground(table.getSelectionForeground());
        m_checkbox.setBackground(table.getSelectionBackground());

        if (m_value != null) {
            if (m_value instanceof SrItemDescriptorSw) {
                m_checkbox.setText(((SrItemDescriptorSw)m_value).getCaptionText());
            }
            m_checkbox.setName(m_value.getName());
        }

        return m_checkbox;
    }

    public boolean stopCellEditing() {
        // The descriptor's title receives "TRUE" or "FALSE" before the base class ends editing; a
        // null value skips this.
        if (m_value != null)
            m_value.setTitle((m_checkbox.isSelected()) ? "TRUE" : "FALSE");
        return super.stopCellEditing();
    }

    public Object getCellEditorValue() {
        // Returns "TRUE" or "FALSE", the same text that the editor and renderer test for.
        return new Boolean(m_checkbox.isSelected()).toString().toUpperCase();
    }

    private static String getCopyright() {
        return "(C)Copyright Acme Software 2000, 2004";
    }
}
