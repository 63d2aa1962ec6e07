/*
 * Builds a sample element tree, renders it with SrSwingRenderer into a window and sets a tree
 * table over a second tree beside it. main hands show to the event dispatch thread and waits for
 * it to finish. The OK button prints each panel child's value, read through the renderer's m_sdd,
 * or for a tree the names of its selected nodes. createTreeTable registers its tree element with
 * m_sdd and fills a two-column table model from the element's nodes.
 */
package com.ibm.aui.swing;

import com.ibm.aui.DataException;
import com.ibm.aui.RendererException;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmNodeElement;
import com.ibm.aui.shared.CmTreeElement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultTreeModel;

/**
 * Renders a panel of dates, a time and two trees into a window, with a tree table beside it. OK
 * prints each element's value; the actions that the renderer runs are printed too.
 */
public class SrExample {
    public static void main(String[] args) throws Exception {
        // invokeAndWait builds the window on the event dispatch thread and returns when show ends;
        // on a RendererException the trace is printed and no window appears.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    show();
                } catch (RendererException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void show() throws RendererException {
        final SrSwingRenderer renderer = new SrSwingRenderer();
        final CmElement panel = createPanel();
        // Prints the command of each action event that the renderer passes to its listeners.
        renderer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.out.println("action: " + e.getActionCommand());
            }
        });
        JFrame frame = new JFrame("aui-swing example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(renderer.render(panel), BorderLayout.CENTER);
        JScrollPane tablePane = new JScrollPane(createTreeTable(renderer, createTasks()));
        // BorderLayout gives the east region its preferred width, so 260 pixels fixes the table's
        // share of the window.
        tablePane.setPreferredSize(new Dimension(260, 200));
        frame.getContentPane().add(tablePane, BorderLayout.EAST);
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only the panel's direct children are read; nodes inside a tree come from
                // selectedNodes.
                CmElement[] children = panel.getChildElements();
                for (int i = 0; i < children.length; i++) {
                    try {
                        // A tree has no value of its own: its selected nodes are shown
                        String value = renderer.m_sdd.getValue((CmDataElement) children[i]);
                        // In projects only pages is selected, so this prints "projects = selected
                        // pages"; selectedNodes supplies the space, and a tree with no selection
                        // prints "selected" alone.
                        System.out.println(children[i].getName() + " = " + (value != null ? value : "selected" + selectedNodes(children[i])));
                    } catch (DataException de) {
                        // A value the element refuses is reported with the exception's message,
                        // and the loop goes on with the next child.
                        System.out.println(children[i].getName() + ": " + de.getMessage());
                    }
                }
            }
        });
        frame.getContentPane().add(ok, BorderLayout.SOUTH);
        frame.getRootPane().setDefaultButton(ok);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * The names of the selected nodes below the element, each after a space.
     */
    private static String selectedNodes(CmElement element) {
        // Walks depth first, parent before children, and recurses into every child, so an
        // ACTIONGROUP is visited but adds nothing; with no selection the result is empty.
        String names = "";
        CmElement[] children = element.getChildElements();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof CmNodeElement && ((CmNodeElement) children[i]).isSelected())
                names += " " + children[i].getName();
            names += selectedNodes(children[i]);
        }
        return names;
    }

    static CmElement createPanel() {
        CmElement panel = new CmElement("PANEL", "example");
        // Values are ISO text: a plain date here, date and time joined by T for meeting, and a
        // time with a zone suffix for call.
        CmDateTimeElement start = createDateTime(panel, "DATE", "start", "Start", "2026-12-17");
        start.setAttribute("HINT", "The first day of the work, in this year or the next");
        start.setAttribute("EARLIEST", "2026-01-01");
        start.setAttribute("LATEST", "2027-12-31");
        CmDateTimeElement meeting = createDateTime(panel, "DATE", "meeting", "Meeting", "2026-12-18T09:30:00");
        meeting.setAttribute("SHOWTIME", "TRUE");
        meeting.setStyleProperty("FORMAT", "MEDIUM");
        meeting.setStyleProperty("WRAP", "TRUE");
        CmDateTimeElement call = createDateTime(panel, "TIME", "call", "Call (GMT+01:00)", "14:30:00+01:00");
        call.setAttribute("TIMEZONE", "TRUE");
        call.setStyleProperty("ORIENTATION", "horizontal");
        CmDateTimeElement due = createDateTime(panel, "DATE", "due", "Due", "2027-01-15");
        due.setAttribute("MANDATORY", "TRUE");
        // getPresentationElementType maps TEXTFIELD to 118, the text field type, for due.
        due.setStyleProperty("PRESENTATION", "TEXTFIELD");

        CmTreeElement projects = new CmTreeElement("projects");
        projects.setAttribute("CAPTION", "Projects");
        projects.setAttribute("HINT", "Right-click for actions, double-click to open");
        projects.setStyleProperty("DOUBLECLICK", "open");
        projects.setStyleProperty("OPTIMUM-LENGTH", "20");
        projects.setStyleProperty("OPTIMUM-SIZE", "6");
        // getActionGroup finds this child, and SrContextMenu turns each ACTION into an item
        // captioned Open or Archive that runs open or archive.
        CmElement actions = new CmElement("ACTIONGROUP", "projectActions");
        actions.addChildElement(createAction("open", "Open"));
        actions.addChildElement(createAction("archive", "Archive"));
        projects.addChildElement(actions);
        // State 1 expands web and build, and 0 leaves the rest collapsed; pages is the only node
        // selected in this tree.
        CmNodeElement web = createNode(projects, "web", "Web site", 1);
        createNode(web, "design", "Design", 0);
        createNode(createNode(web, "build", "Build", 1), "pages", "Pages", 0).setSelected(true);
        createNode(createNode(projects, "shop", "Shop", 0), "orders", "Orders", 0);
        panel.addChildElement(projects);

        CmTreeElement options = new CmTreeElement("options");
        options.setAttribute("CAPTION", "Options");
        // Policy 2 means check boxes according to getSelectionPolicy; backup starts selected and
        // mail does not.
        options.setAttribute("SELECTION-POLICY", "2");
        createNode(options, "backup", "Nightly backup", 0).setSelected(true);
        createNode(options, "mail", "Mail reports", 0);
        panel.addChildElement(options);
        return panel;
    }

    static CmTreeElement createTasks() {
        // tasks gets no caption and is never added to the panel, so it appears only in the tree
        // table.
        CmTreeElement tasks = new CmTreeElement("tasks");
        CmNodeElement plan = createNode(tasks, "plan", "Plan", 1);
        plan.setAttribute("DONE", "TRUE");
        // DONE feeds the Done column, and READONLY on staff makes its check box not editable.
        createNode(plan, "budget", "Budget", 0).setAttribute("DONE", "TRUE");
        createNode(plan, "staff", "Staff", 0).setAttribute("READONLY", "TRUE");
        createNode(createNode(tasks, "launch", "Launch", 0), "announce", "Announce", 0);
        return tasks;
    }

    /**
     * A tree table over the tree element: the tree in the first column, a check box per node
     * (its DONE attribute; disabled for a READONLY node) in the second. The element is
     * registered with the renderer and its descriptor holds the table.
     */
    static SrJTable createTreeTable(SrSwingRenderer renderer, CmTreeElement treeElement) {
        // Code such as SrDependencyItemListener reaches the descriptor through the element's user
        // object.
        SrComponentDescriptor cd = new SrComponentDescriptor();
        treeElement.setUserObject(cd);
        // The root is marked as no leaf and is hidden below, which leaves the top-level task nodes
        // as the first rows.
        SrNodeDescriptorSw rootDescriptor = new SrNodeDescriptorSw("ROOT", "root", null, null, null);
        rootDescriptor.setLeaf(false);
        cd.m_node = new SrPanelTreeNode(rootDescriptor, treeElement, treeElement.getBinding(), renderer);
        renderer.m_sdd.addElement(treeElement);
        SrJTree tree = new SrJTree();
        tree.setModel(new DefaultTreeModel(cd.m_node));
        tree.setRootVisible(false);
        // With the root hidden, root handles give the top-level nodes their expand controls.
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new SrTreeRenderer(tree));
        tree.addTreeSelectionListener(new SrTreeSelectionListener(renderer, treeElement, tree));
        SrJTable table = new SrJTable(tree);
        SrAuiTreeCreator.walkTreeAndExpand(tree, treeElement);

        Vector nodes = new Vector();
        Vector done = new Vector();
        Enumeration e = cd.m_node.preorderEnumeration();
        // The preorder starts at the hidden root, which this first call skips; the remaining nodes
        // come parent before children.
        e.nextElement();
        while (e.hasMoreElements()) {
            SrPanelTreeNode node = (SrPanelTreeNode) e.nextElement();
            CmElement element = node.m_dataElement;
            nodes.addElement(node.getUserObject());
            // Both vectors grow in step, so row i of each column belongs to one node; only an
            // exact upper-case TRUE counts, so budget gets "TRUE" and is editable, while staff
            // gets "FALSE" and is not.
            done.addElement(new SrItemDescriptorSw(element.getName(), "TRUE".equals(element.getAttribute("DONE")) ? "TRUE" : "FALSE",
                    null, element.getHintText(), !"TRUE".equals(element.getAttribute("READONLY"))));
        }
        Vector columns = new Vector();
        columns.addElement(nodes);
        columns.addElement(done);
        table.setModel(new SrTreeTableModel(columns, tree, table));
        table.getColumnModel().getColumn(0).setHeaderValue("Task");
        TableColumn doneColumn = table.getColumnModel().getColumn(1);
        doneColumn.setHeaderValue("Done");
        doneColumn.setCellRenderer(new SrCheckBoxTableCellRenderer(JLabel.CENTER));
        doneColumn.setCellEditor(new SrCheckBoxTableCellEditor(JLabel.CENTER, renderer));
        cd.m_component = table;
        return table;
    }

    private static CmDateTimeElement createDateTime(CmElement parent, String tag, String name, String caption, String value) {
        CmDateTimeElement element = new CmDateTimeElement(tag, name);
        element.setAttribute("CAPTION", caption);
        // setValue stores the ISO text in the VALUE attribute before the element joins its parent.
        element.setValue(value);
        parent.addChildElement(element);
        return element;
    }

    private static CmElement createAction(String name, String caption) {
        CmElement action = new CmElement("ACTION", name);
        action.setAttribute("CAPTION", caption);
        return action;
    }

    private static CmNodeElement createNode(CmElement parent, String name, String caption, int state) {
        CmNodeElement node = new CmNodeElement(name, caption);
        // setState stores the number as text, so 1 becomes "1", which getState parses back.
        node.setState(state);
        parent.addChildElement(node);
        return node;
    }
}
