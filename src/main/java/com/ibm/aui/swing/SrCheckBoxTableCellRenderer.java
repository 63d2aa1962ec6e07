/*
 * Table cell renderer that uses one check box to paint every cell of a column. Each call resets
 * the box's checked and enabled state, colours and border, and for SrItemDescriptorSw values also
 * its tooltip and caption, then returns the box itself. While the large-table scrolling flag is
 * set, paint draws nothing.
 */
package com.ibm.aui.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;

class SrCheckBoxTableCellRenderer extends JCheckBox implements SrLargeTableCellRenderer {

	private Border m_noFocusBorder;
	/**
	 * The focus border comes from the look and feel's table focus highlight; the no-focus border
	 * is an empty border of 1 pixel top and bottom and 2 left and right.
	 */
	private Border m_focusBorder = UIManager.getBorder("Table.focusCellHighlightBorder");
	private boolean m_largeTableCurrentlyScrolling = false;

	public SrCheckBoxTableCellRenderer(int alignment) {
        setOpaque(true);
        setBorderPainted(true);
        m_noFocusBorder = BorderFactory.createEmptyBorder(1, 2, 1, 2);
        setBorder(m_noFocusBorder);
        setHorizontalAlignment(alignment);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		// Checked when the value's text equals "true" ignoring case.
		setSelected((value != null) && value.toString().equalsIgnoreCase("TRUE"));
		
		// Plain values are drawn enabled; an SrItemDescriptorSw is enabled only when both the
		// table and the descriptor are.
		boolean isEnabled = true;
		if (value instanceof SrItemDescriptorSw) {
			if (!table.isEnabled())
				isEnabled = false;
			else 
				isEnabled = ((SrItemDescriptorSw)value).isEnabled();
		}
		setEnabled(isEnabled);

		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} else {
			// Null colours make the box take its colours from its parent component.
			setForeground(null);
			setBackground(null);
		}
		
		// Only an SrItemDescriptorSw gives a hint and a caption.
		SrItemDescriptorSw id = (value instanceof SrItemDescriptorSw) ? (SrItemDescriptorSw)value : null;
		if (id != null)
			setToolTipText(id.getHintText());
		
		if (id != null)
			setText(id.getCaptionText());

		if (hasFocus) {
			setBorder(m_focusBorder);
		} else {
			setBorder(m_noFocusBorder);
		}

		return this;
	}
	
	public void setLargeTableCurrentlyScrolling(boolean largeTableScrolling) {
		m_largeTableCurrentlyScrolling = largeTableScrolling;
	}
	public boolean isLargeTableCurrentlyScrolling() {
		return m_largeTableCurrentlyScrolling;
	}
	public void paint (Graphics g) {
		// While the flag is set, painting is skipped entirely.
		if (!m_largeTableCurrentlyScrolling) {
			super.paint(g);
		}
	}
	
	
	private static String getCopyright() {
		return "(C)Copyright Acme Software 2000, 2004";
	}
	
}
