package com.ibm.aui.swing;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * On the popup trigger shows one menu item per ACTION of the action group; choosing one runs that
 * action through the renderer.
 */
public class SrContextMenu extends MouseAdapter {
    private SrSwingRenderer m_renderer;
    private CmElement m_actionGroup;

    public SrContextMenu(SrSwingRenderer renderer, CmElement actionGroup) {
        m_renderer = renderer;
        m_actionGroup = actionGroup;
    }

    /**
     * element is the element whose component shows the menu; the menu needs only its group.
     */
    public SrContextMenu(SrSwingRenderer renderer, CmElement actionGroup, CmDataElement element) {
        this(renderer, actionGroup);
    }

    public void mousePressed(MouseEvent e) {
        showMenu(e);
    }

    public void mouseReleased(MouseEvent e) {
        showMenu(e);
    }

    private void showMenu(MouseEvent e) {
        if (!e.isPopupTrigger() || m_actionGroup == null)
            return;
        JPopupMenu menu = new JPopupMenu();
        CmElement[] actions = m_actionGroup.getChildElements();
        for (int i = 0; i < actions.length; i++) {
            if (!actions[i].getTagName().equals("ACTION"))
                continue;
            final String name = actions[i].getName();
            String caption = actions[i].getAttribute("CAPTION");
            JMenuItem item = new JMenuItem(caption != null ? caption : name);
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    m_renderer.executeAction(name);
                }
            });
            menu.add(item);
        }
        menu.show(e.getComponent(), e.getX(), e.getY());
    }
}
