package com.ibm.aui.swing;

/**
 * The item held in a table cell. Its title is its text, so toString gives the title.
 */
public class SrItemDescriptor {
    private String m_name;
    private String m_title;

    public SrItemDescriptor(String name, String title) {
        m_name = name;
        m_title = title;
    }

    public String getName() {
        return m_name;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public String toString() {
        return m_title;
    }
}
