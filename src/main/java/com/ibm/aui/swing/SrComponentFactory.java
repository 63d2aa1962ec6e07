package com.ibm.aui.swing;

import javax.swing.JComponent;
import javax.swing.JTree;

/**
 * Makes the components that the creators ask the renderer for.
 */
public class SrComponentFactory {
    public ISrStatus createStatusComponent(JComponent component) {
        return new SrStatusPanel(component);
    }

    public JTree createTreeComponent() {
        return new SrJTree();
    }
}
