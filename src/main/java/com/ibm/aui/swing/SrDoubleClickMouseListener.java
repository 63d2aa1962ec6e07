/*
 * Turns a double click on a component into a run of the action that its binding names.
 */
package com.ibm.aui.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click runs the action that the binding names.
 */
public class SrDoubleClickMouseListener extends MouseAdapter {
    private SrSwingRenderer m_renderer;
    private String m_binding;

    public SrDoubleClickMouseListener(SrSwingRenderer renderer, String binding) {
        m_renderer = renderer;
        m_binding = binding;
    }

    public void mouseClicked(MouseEvent e) {
        // A triple click reaches count 3, so it does not run the action again.
        if (e.getClickCount() == 2)
            m_renderer.executeAction(m_binding);
    }
}
