package com.ibm.aui.swing;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Holds a component with a required marker beside it; the marker turns red while a required value
 * is missing.
 */
public class SrStatusPanel extends JPanel implements ISrStatus {
    private JLabel m_marker = new JLabel("*");
    private Color m_markerColor = m_marker.getForeground();

    public SrStatusPanel(JComponent component) {
        super(new BorderLayout(2, 0));
        add(component, BorderLayout.CENTER);
        add(m_marker, BorderLayout.EAST);
        m_marker.setVisible(false);
    }

    public void setRequired(boolean required) {
        m_marker.setVisible(required);
    }

    public void setMissing(boolean missing) {
        m_marker.setForeground(missing ? Color.RED : m_markerColor);
    }
}
