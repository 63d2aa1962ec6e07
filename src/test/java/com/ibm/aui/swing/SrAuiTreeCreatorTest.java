/*
 * Renders the example panel with a listener that records each action command, then checks how the
 * renderer's trees follow and write their node elements. It covers selection, expansion state, the
 * double-click action, check-box toggling, and whether a selected cell is highlighted. Mouse
 * presses go straight to the tree's selection listener, and cell backgrounds are read by painting
 * into an image, so no display is needed.
 */
package com.ibm.aui.swing;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmNodeElement;
import com.ibm.aui.shared.CmTreeElement;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SrAuiTreeCreatorTest {
    /**
     * New for each test, as JUnit makes a new test object per test, so both the renderer and the
     * action log start empty.
     */
    private SrSwingRenderer m_renderer = new SrSwingRenderer();
    private StringBuffer m_actions = new StringBuffer();

    @BeforeEach
    void render() throws Exception {
        m_renderer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Commands are appended with no separator, so the log holds the exact sequence
                // fired.
                m_actions.append(e.getActionCommand());
            }
        });
        m_renderer.render(SrExample.createPanel());
    }

    private CmNodeElement node(String name) {
        return (CmNodeElement) m_renderer.m_sdd.getElement(name);
    }

    private TreePath path(String name) {
        // The path runs from the root to the element's tree node, the form the tree uses for
        // expansion and selection.
        return new TreePath(((SrComponentDescriptor) node(name).getUserObject()).m_node.getPath());
    }

    private SrComponentDescriptor tree(String name) {
        return (SrComponentDescriptor) m_renderer.m_sdd.getElement(name).getUserObject();
    }

    private static MouseEvent click(SrJTree tree, int row, int id, int count) {
        // The point lies 5 pixels inside the row's bounds, so the tree maps it to that row.
        Rectangle r = tree.getRowBounds(row);
        return new MouseEvent(tree, id, 0, MouseEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + 5, count, false, MouseEvent.BUTTON1);
    }

    @Test
    void singleSelectionTreeFollowsAndWritesItsElements() throws Exception {
        SrComponentDescriptor cd = tree("projects");
        SrJTree tree = (SrJTree) cd.m_component;
        // The tree is the view of the descriptor's scroll pane.
        assertSame(tree, ((SrJScrollPane) cd.m_componentContainer).getViewport().getView());
        assertFalse(tree.isRootVisible());
        assertTrue(tree.isExpanded(path("build")));
        assertFalse(tree.isExpanded(path("shop")));
        assertEquals(path("pages"), tree.getSelectionPath());

        // Selecting in the tree writes back: the new element is selected, the old one cleared, and
        // the descriptor marked dirty.
        tree.setSelectionPath(path("design"));
        assertTrue(node("design").isSelected());
        assertFalse(node("pages").isSelected());
        assertTrue(cd.m_dirty);

        // Expansion is mirrored into the node's state, 0 when collapsed and 1 when expanded.
        tree.collapsePath(path("web"));
        assertEquals(0, node("web").getState());
        tree.expandPath(path("shop"));
        assertEquals(1, node("shop").getState());

        node("design").setSelected(false);
        node("orders").setSelected(true);
        // refreshTreeSelection leaves the tree update to the event thread. The empty invokeAndWait
        // returns only after the work queued before it has run.
        m_renderer.refreshTreeSelection(node("orders"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(path("orders"), tree.getSelectionPath());

        // A double click on row 0 fires the action command "open".
        tree.dispatchEvent(click(tree, 0, MouseEvent.MOUSE_CLICKED, 2));
        assertEquals("open", m_actions.toString());
    }

    /**
     * Hands a press on the row to the tree's selection listener; the tree's own UI, which would
     * take it first, needs a display.
     */
    private static void press(SrJTree tree, int row) {
        MouseListener[] listeners = tree.getMouseListeners();
        for (int i = 0; i < listeners.length; i++) {
            // Only the selection listener gets the press; the tree's other mouse listeners are
            // skipped.
            if (listeners[i] instanceof SrTreeSelectionListener)
                listeners[i].mousePressed(click(tree, row, MouseEvent.MOUSE_PRESSED, 1));
        }
    }

    /**
     * The colour the cell renderer paints its text's background with.
     */
    private static int background(Component cell) {
        // Sized to its preferred size so the image is not empty and the text is laid out.
        cell.setSize(cell.getPreferredSize());
        BufferedImage image = new BufferedImage(cell.getWidth(), cell.getHeight(), BufferedImage.TYPE_INT_RGB);
        cell.paint(image.getGraphics());
        // Samples a pixel just inside the top right corner, where the text background lies. The
        // mask drops the alpha byte for comparison with a colour's RGB.
        return image.getRGB(cell.getWidth() - 2, 1) & 0xffffff;
    }

    @Test
    void checkBoxTreeTogglesOnClick() {
        SrJTree tree = (SrJTree) tree("options").m_component;
        assertTrue(tree.getCellRenderer() instanceof SrCheckBoxTreeRenderer);
        // Row 1 starts unchecked and row 0 checked; each press toggles its element and marks the
        // tree dirty.
        press(tree, 1);
        assertTrue(node("mail").isSelected());
        press(tree, 0);
        assertFalse(node("backup").isSelected());
        assertTrue(tree("options").m_dirty);
    }

    @Test
    void treeWithoutCellSelectionDrawsNoHighlight() throws Exception {
        CmElement panel = new CmElement("PANEL", "p");
        CmTreeElement plain = new CmTreeElement("plain");
        // Under policy 3 a selected cell gets no selection background until
        // allowCellSelection(true).
        plain.setAttribute("SELECTION-POLICY", "3");
        plain.addChildElement(new CmNodeElement("only", "Only"));
        panel.addChildElement(plain);
        SrSwingRenderer renderer = new SrSwingRenderer();
        renderer.render(panel);
        SrJTree tree = (SrJTree) ((SrComponentDescriptor) plain.getUserObject()).m_component;
        SrTreeRenderer cellRenderer = (SrTreeRenderer) tree.getCellRenderer();
        Object row = tree.getPathForRow(0).getLastPathComponent();
        int selected = cellRenderer.getBackgroundSelectionColor().getRGB() & 0xffffff;
        // Row 0 rendered as selected must not show the selection colour at the sampled pixel, but
        // it must after allowCellSelection(true).
        assertNotEquals(selected, background(cellRenderer.getTreeCellRendererComponent(tree, row, true, false, true, 0, false)));
        tree.allowCellSelection(true);
        assertEquals(selected, background(cellRenderer.getTreeCellRendererComponent(tree, row, true, false, true, 0, false)));
    }
}
