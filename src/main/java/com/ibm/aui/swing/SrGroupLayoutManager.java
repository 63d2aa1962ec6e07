package com.ibm.aui.swing;

import com.ibm.aui.shared.CmDataElement;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Lays out a panel row by row: each element's caption label, then its component.
 */
public class SrGroupLayoutManager {
    private JPanel m_panel;
    private GridBagLayout m_layout = new GridBagLayout();
    private int m_row = 0;

    public SrGroupLayoutManager(JPanel panel) {
        m_panel = panel;
        panel.setLayout(m_layout);
    }

    /**
     * Adds one row: the label when there is one, left of the component or above it for a TOP
     * caption, and the component's container when it has one, else the component. Layout 601
     * keeps the row at its preferred height, 603 lets it grow. fill 1 stretches the component
     * across the row, 0 keeps its preferred width.
     */
    public void addComponent(SrComponentDescriptor cd, CmDataElement wde, JLabel label, int layout, int fill) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 4, 2, 4);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy = m_row;
        boolean top = cd.m_captionPosition == SwingConstants.TOP;
        if (label != null) {
            gbc.gridx = 0;
            gbc.gridwidth = top ? 2 : 1;
            m_panel.add(label, gbc);
            if (top)
                gbc.gridy = ++m_row;
        }
        JComponent component = cd.m_componentContainer != null ? cd.m_componentContainer : cd.m_component;
        gbc.gridx = top ? 0 : 1;
        gbc.gridwidth = top ? 2 : 1;
        gbc.weightx = 1.0;
        gbc.weighty = layout == 603 ? 1.0 : 0.0;
        if (layout == 603)
            gbc.fill = fill == 1 ? GridBagConstraints.BOTH : GridBagConstraints.VERTICAL;
        else
            gbc.fill = fill == 1 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
        m_panel.add(component, gbc);
        m_row++;
    }
}
