package com.ibm.aui.swing;

import com.ibm.aui.RendererException;
import com.ibm.aui.shared.CmDataElement;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Base of the creators, which each turn one kind of element into a component and add it to the
 * group layout.
 */
public abstract class SrAuiCreator {
    protected SrSwingRenderer m_renderer;
    protected boolean m_showDebug = false;

    public SrAuiCreator(SrSwingRenderer renderer) {
        m_renderer = renderer;
    }

    public abstract JComponent create(CmDataElement wde, SrComponentDescriptor cd, SrGroupLayoutManager glm) throws RendererException;

    /**
     * The component type that the PRESENTATION style property names: SPINNER 114, TEXTFIELD 118,
     * TREE 119; -1 when absent or unknown.
     */
    protected int getPresentationElementType(CmDataElement wde) {
        String presentation = wde.getStyleProperty("PRESENTATION");
        if ("SPINNER".equalsIgnoreCase(presentation))
            return 114;
        if ("TEXTFIELD".equalsIgnoreCase(presentation))
            return 118;
        if ("TREE".equalsIgnoreCase(presentation))
            return 119;
        return -1;
    }

    /**
     * Records the caption's place from CAPTION-POSITION: TOP, else LEFT.
     */
    protected void processCaptionPosition(CmDataElement wde, SrComponentDescriptor cd) {
        if ("TOP".equalsIgnoreCase(wde.getStyleProperty("CAPTION-POSITION")))
            cd.m_captionPosition = SwingConstants.TOP;
        else
            cd.m_captionPosition = SwingConstants.LEFT;
    }

    /**
     * Applies the FOREGROUND and BACKGROUND style properties (#rrggbb).
     */
    protected void processPresentation(JComponent component, CmDataElement wde) {
        String foreground = wde.getStyleProperty("FOREGROUND");
        if (foreground != null)
            component.setForeground(Color.decode(foreground));
        String background = wde.getStyleProperty("BACKGROUND");
        if (background != null)
            component.setBackground(Color.decode(background));
    }

    /**
     * A label with the element's CAPTION for the element's component, or null without a caption.
     */
    protected JLabel createLabel(CmDataElement wde) {
        String caption = wde.getAttribute("CAPTION");
        if (caption == null)
            return null;
        JLabel label = new JLabel(caption);
        SrComponentDescriptor cd = (SrComponentDescriptor) wde.getUserObject();
        label.setLabelFor(cd.m_captionComponent != null ? cd.m_captionComponent : cd.m_component);
        if (cd.m_captionWidth > 0 && label.getPreferredSize().width > cd.m_captionWidth)
            label.setPreferredSize(new Dimension(cd.m_captionWidth, label.getPreferredSize().height));
        return label;
    }

    /**
     * Records that the element's caption labels the given component, and that the caption's
     * label may be at most maxWidth pixels wide (0 for no limit).
     */
    public static void setCaptionComponent(CmDataElement wde, JComponent component, int maxWidth) {
        SrComponentDescriptor cd = (SrComponentDescriptor) wde.getUserObject();
        cd.m_captionComponent = component;
        cd.m_captionWidth = maxWidth;
    }
}
