package com.ibm.aui.swing;

import com.ibm.aui.DataElement;
import com.ibm.aui.RendererException;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmTreeElement;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Renders a panel element into a JPanel, one row per child element, and runs the actions that the
 * rendered components ask for.
 */
public class SrSwingRenderer {
    public SrComponentFactory m_componentFactory = new SrComponentFactory();
    public SrSwingDataDirectory m_sdd = new SrSwingDataDirectory();

    /**
     * F1 on a component shows the hint text of the element it stands for, found by the name of
     * the component or of the nearest named parent that is a rendered element.
     */
    public KeyListener m_contextHelpHandler = new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() != KeyEvent.VK_F1)
                return;
            Component c = e.getComponent();
            while (c != null && (c.getName() == null || m_sdd.getElement(c.getName()) == null))
                c = c.getParent();
            if (c == null)
                return;
            String hint = m_sdd.getElement(c.getName()).getHintText();
            if (hint != null)
                JOptionPane.showMessageDialog(c, hint);
        }
    };

    private Vector m_actionListeners = new Vector();
    private JPanel m_panel = null;

    /**
     * Renders each child of the panel element with the creator for its class: a date or time, or
     * a tree. Each child gets a component descriptor as its user object and is registered by name,
     * with the elements below it.
     *
     * @throws RendererException when an element cannot be rendered
     */
    public JPanel render(CmElement panelElement) throws RendererException {
        m_panel = new JPanel();
        SrGroupLayoutManager glm = new SrGroupLayoutManager(m_panel);
        CmElement[] children = panelElement.getChildElements();
        for (int i = 0; i < children.length; i++) {
            SrComponentDescriptor cd = new SrComponentDescriptor();
            cd.m_wrap = "TRUE".equalsIgnoreCase(children[i].getStyleProperty("WRAP"));
            cd.m_orientation = children[i].getStyleProperty("ORIENTATION");
            children[i].setUserObject(cd);
            m_sdd.addElement(children[i]);
            if (children[i] instanceof CmDateTimeElement)
                new SrAuiDateTimeCreator(this).create((CmDataElement) children[i], cd, glm);
            else if (children[i] instanceof CmTreeElement)
                new SrAuiTreeCreator(this).create((CmDataElement) children[i], cd, glm);
        }
        return m_panel;
    }

    /**
     * Has the tree follow an element whose selected state the caller changed; the element is a
     * node or the tree itself.
     */
    public void refreshTreeSelection(DataElement element) {
        SrAuiTreeCreator.refreshTreeSelection(element);
    }

    public void addActionListener(ActionListener listener) {
        m_actionListeners.addElement(listener);
    }

    /**
     * Hands each action listener an ActionEvent whose command is the action's name.
     */
    public void executeAction(String name) {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name);
        for (int i = 0; i < m_actionListeners.size(); i++)
            ((ActionListener) m_actionListeners.elementAt(i)).actionPerformed(event);
    }

    /**
     * Clicks the default button of the root pane that holds the rendered panel, if there is one.
     */
    public void executeDefaultAction() {
        JRootPane rootPane = m_panel == null ? null : SwingUtilities.getRootPane(m_panel);
        JButton button = rootPane == null ? null : rootPane.getDefaultButton();
        if (button != null)
            button.doClick();
    }
}
