package com.ibm.aui.swing;

import com.ibm.aui.shared.CmElement;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Marks the element that the changed component is named after as dirty. Nothing happens without a
 * name or a match.
 */
public class SrDependencyItemListener implements ItemListener {
    private SrSwingRenderer m_renderer;

    public SrDependencyItemListener(SrSwingRenderer renderer) {
        m_renderer = renderer;
    }

    public void itemStateChanged(ItemEvent e) {
        String name = ((Component) e.getSource()).getName();
        if (name != null) {
            CmElement element = m_renderer.m_sdd.getElement(name);
            if (element != null) {
                SrComponentDescriptor cd = (SrComponentDescriptor) element.getUserObject();
                if (cd != null) {
                    cd.m_dirty = true;
                }
            }
        }
    }
}
