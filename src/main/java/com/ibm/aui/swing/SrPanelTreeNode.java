package com.ibm.aui.swing;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmNodeElement;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node for an element, with one child node per CmNodeElement child, and so on down. Each
 * node element gets a component descriptor whose m_node is its tree node.
 */
public class SrPanelTreeNode extends DefaultMutableTreeNode {
    public CmDataElement m_dataElement;

    /**
     * binding and renderer are handed on to the child nodes as they are; the node itself needs
     * neither.
     */
    public SrPanelTreeNode(SrNodeDescriptorSw descriptor, CmDataElement element, String binding, SrSwingRenderer renderer) {
        super(descriptor);
        m_dataElement = element;
        CmElement[] children = element.getChildElements();
        for (int i = 0; i < children.length; i++) {
            if (!(children[i] instanceof CmNodeElement))
                continue;
            CmNodeElement node = (CmNodeElement) children[i];
            SrNodeDescriptorSw nd = new SrNodeDescriptorSw(node.getName(), node.getCaption(), null, null, node.getHintText());
            nd.setLeaf(true);
            CmElement[] grandChildren = node.getChildElements();
            for (int j = 0; j < grandChildren.length; j++) {
                if (grandChildren[j] instanceof CmNodeElement)
                    nd.setLeaf(false);
            }
            SrPanelTreeNode child = new SrPanelTreeNode(nd, node, binding, renderer);
            add(child);
            SrComponentDescriptor cd = new SrComponentDescriptor();
            cd.m_node = child;
            node.setUserObject(cd);
        }
    }

    public boolean isLeaf() {
        return ((SrNodeDescriptorSw) getUserObject()).isLeaf();
    }
}
