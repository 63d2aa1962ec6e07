package com.ibm.aui.swing;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * The scroll pane that a tree sits in.
 */
public class SrJScrollPane extends JScrollPane {
    public SrJScrollPane(Component view) {
        super(view);
    }
}
