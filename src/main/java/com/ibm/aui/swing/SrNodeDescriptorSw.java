package com.ibm.aui.swing;

import javax.swing.Icon;

/**
 * The user object of a tree node and the cell of a tree table's first column: the node's name,
 * its caption, which it shows, and what its renderer draws beside the caption.
 */
public class SrNodeDescriptorSw {
    private String m_name;
    private String m_caption;
    private Icon m_icon;
    private Icon m_expandedIcon;
    private String m_hintText;
    private boolean m_leaf = true;

    /**
     * @param icon the icon drawn for the node, or null for the renderer's own
     * @param expandedIcon the icon drawn while the node is expanded, or null for icon
     * @param hintText the node's tool tip, or null
     */
    public SrNodeDescriptorSw(String name, String caption, Icon icon, Icon expandedIcon, String hintText) {
        m_name = name;
        m_caption = caption;
        m_icon = icon;
        m_expandedIcon = expandedIcon;
        m_hintText = hintText;
    }

    public String getName() {
        return m_name;
    }

    public Icon getIcon(boolean expanded) {
        return expanded && m_expandedIcon != null ? m_expandedIcon : m_icon;
    }

    public String getHintText() {
        return m_hintText;
    }

    public boolean isLeaf() {
        return m_leaf;
    }

    public void setLeaf(boolean leaf) {
        m_leaf = leaf;
    }

    public String toString() {
        return m_caption;
    }
}
