package com.ibm.aui.swing;

/**
 * A table cell's item with the caption, hint and enabled state that Swing shows.
 */
public class SrItemDescriptorSw extends SrItemDescriptor {
    private String m_captionText;
    private String m_hintText;
    private boolean m_enabled;

    public SrItemDescriptorSw(String name, String title, String captionText, String hintText, boolean enabled) {
        super(name, title);
        m_captionText = captionText;
        m_hintText = hintText;
        m_enabled = enabled;
    }

    public String getCaptionText() {
        return m_captionText;
    }

    public String getHintText() {
        return m_hintText;
    }

    public boolean isEnabled() {
        return m_enabled;
    }
}
