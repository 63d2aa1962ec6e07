package com.ibm.aui.shared;

import com.ibm.aui.DataElement;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An element of the tree that the renderer shows: a tag name, a name, attributes (data), style
 * properties (presentation), child elements and a user object, where the renderer keeps the
 * element's component descriptor.
 */
public class CmElement implements DataElement {
    private String m_tagName;
    private String m_name;
    private Hashtable m_attributes = new Hashtable();
    private Hashtable m_styleProperties = new Hashtable();
    private Vector m_children = new Vector();
    private CmElement m_parent = null;
    private Object m_userObject = null;

    public CmElement(String tagName, String name) {
        m_tagName = tagName;
        m_name = name;
    }

    public String getTagName() {
        return m_tagName;
    }

    public String getName() {
        return m_name;
    }

    public String getAttribute(String name) {
        return (String) m_attributes.get(name);
    }

    /**
     * A null value removes the attribute.
     */
    public void setAttribute(String name, String value) {
        if (value == null)
            m_attributes.remove(name);
        else
            m_attributes.put(name, value);
    }

    public String getStyleProperty(String name) {
        return (String) m_styleProperties.get(name);
    }

    public void setStyleProperty(String name, String value) {
        m_styleProperties.put(name, value);
    }

    public String getHintText() {
        return getAttribute("HINT");
    }

    public CmElement[] getChildElements() {
        CmElement[] children = new CmElement[m_children.size()];
        m_children.copyInto(children);
        return children;
    }

    /**
     * Adds the child at the end and makes this element its parent.
     */
    public void addChildElement(CmElement child) {
        m_children.addElement(child);
        child.m_parent = this;
    }

    public CmElement getParentElement() {
        return m_parent;
    }

    public Object getUserObject() {
        return m_userObject;
    }

    public void setUserObject(Object userObject) {
        m_userObject = userObject;
    }
}
