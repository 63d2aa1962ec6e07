package com.ibm.aui.swing;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/** The SrTreeTableModel, containing column based Vectors with tree node objects.
  */

public class SrTreeTableModel
	extends SrPanelTableModel
	implements TreeExpansionListener,
				TreeModelListener,
				TreeWillExpandListener
{
	JTree m_tree;
	SrJTable m_table;
	DefaultTreeModel m_treeModel;
	// Column 0 as it was before the last updateTreeColumnData.
	private Object[] m_oldTreeColumn;

	// **************************************************
	// Constructor
	// **************************************************
	/** Constructor
	  *
	  * @param tableColumns Vector of vectors containing the table columns.
	  *
	  * @aui.affects TreeTableModel
	  */
	public SrTreeTableModel(Vector tableColumns, JTree tree, SrJTable table)
	{
		// The tree's model must be a DefaultTreeModel, or the cast below throws
		// ClassCastException.
		super(tableColumns);
		m_tree = tree;
		m_table = table;

		// Register tree event listeners
		m_tree.addTreeWillExpandListener(this);
		m_tree.addTreeExpansionListener(this);
		m_treeModel = (DefaultTreeModel) tree.getModel();
		m_treeModel.addTreeModelListener(this);

			
	}	// SrTreeTableModel()

	// **************************************************
	// getRowCount
	// **************************************************
	/** Returns the number of rows in the table.
	  *
	  * @return The number of rows in the table.
	  *
	  * @aui.creates
	  * @aui.affects TreeTableModel
	  */
	public int getRowCount()
	{
		// Rows follow the tree's visible rows, so children of collapsed nodes are not table rows.
		return m_tree.getRowCount();
	}	// getRowCount()

	// **************************************************
	// getValueAt
	// **************************************************
	/** Returns the attribute value for the cell at column and row.
	  *
	  * @param row The tree row with the desired element.
	  * @param col The column with the desired element.
	  * @return The attribute value for the cell.
	  *
	  * @aui.creates
	  * @aui.affects TreeTableModel
	  */
	public Object getValueAt(int row, int col)
	{
		// The table row is a visible tree row, so it is mapped to its index in the full column
		// data before the lookup.
		return super.getValueAt(getFullModelRow(row), col);
	}	// getValueAt()

	// **************************************************
	// getFullModelRow
	// **************************************************
	/** Returns the full model row for the given tree row.
	  *
	  * @param row The tree row with the desired element.
	  * @return The row.
	  *
	  * @aui.creates
	  * @aui.affects TreeTableModel
	  */
	public int getFullModelRow(int row)
	{
		// getPathForRow returns null for a row outside the visible range, and that row is then
		// used unchanged. Tree nodes must be DefaultMutableTreeNode, or the cast fails.
		TreePath tp = m_tree.getPathForRow(row);
		if (tp==null) { return row; }
		DefaultMutableTreeNode tr = (DefaultMutableTreeNode) tp.getLastPathComponent();
		Object nd = tr.getUserObject();
		if (nd == null) { return row; }
		if (!(nd instanceof SrNodeDescriptorSw)) { return row; }
		// Find the node descriptor in the first column, starting at the top;
		// if it is not found, the tree row is used.
		if (m_columnData[0] != null)
		{
			// Matching is by identity and the first match wins. For example, if visible row 2
			// holds the descriptor stored at index 5 of column 0, it maps to 5.
			for (int i = 0; i < m_columnData[0].length; i++)
			{
				// Every non-null entry in column 0 must be an SrNodeDescriptorSw, or this cast
				// throws before any match is found.
				if ((SrNodeDescriptorSw) m_columnData[0][i] == nd)
					{ return i; }
			}
			return row;
		}
		return row;
	}	// getFullModelRow()


	// **************************************************
	// isCellEditable
	// **************************************************
	/** Returns true if the cell at row and column is editable.
	  *  Otherwise, invoking setValueAt on the cell will have no effect.
	  *
	  * @param row The tree row with the desired element.
	  * @param column The column with the desired element.
	  * @return True if the cell is editable.
	  *
	  * @aui.creates
	  * @aui.affects TreeTableModel
	  */
	public boolean isCellEditable(int row, int column)
	{
		// Editability is checked on the full model row, the same mapping that getValueAt uses.
		return super.isCellEditable(getFullModelRow(row), column);
	}	// isCellEditable()

	// ****************************************************
	// treeExpanded
	// ****************************************************
	/**
	  * Invoked after the tree is expanded.
	  * Notifies the table that its data changed.
	  *
	  * @aui.affects TreeTableModel
	  */
	public void treeExpanded(TreeExpansionEvent event)
	{
		// Expanding or collapsing changes the visible row count and the row mapping, so the whole
		// table is refreshed.
		fireTableDataChanged();
	}	// treeExpanded()

	// ****************************************************
	// treeCollapsed
	// ****************************************************
	/**
	  * Invoked after the tree is collapsed.
	  * Notifies the table that its data changed.
	  *
	  * @aui.affects TreeTableModel
	  */
	public void treeCollapsed(TreeExpansionEvent event)
	{
		fireTableDataChanged();
	}	// treeCollapsed()

	// ****************************************************
	// treeWillExpand
	// ****************************************************
	/**
	  * invoked when tree is expanding.
	  *
	  * @aui.affects TreeTableModel
	  */
	public void treeWillExpand(TreeExpansionEvent event)
	{
	}	// treeWillExpand()
	// ****************************************************
	// treeWillCollapse
	// ****************************************************
	/**
	  * invoked when tree is collapsing.
	  *
	  * @aui.affects TreeTableModel
	  */
	public void treeWillCollapse(TreeExpansionEvent event)
	{
	}	// treeWillCollapse()



	// ****************************************************
	// treeNodesChanged
	// ****************************************************
	/**
	  * invoked when tree is changing.
	  *
	  * @aui.affects TreeTableModel
	  */
	public void treeNodesChanged(TreeModelEvent e)
	{
		// Panel tree nodes reload the column data; anything else refreshes the table
		if (e.getTreePath().getLastPathComponent() instanceof SrPanelTreeNode)
		{
			updateTreeColumnData();
			reloadSecondaryColumns();
		}
		else
		{
			this.fireTableDataChanged();
		}
	}	// treeNodesChanged()
	// ****************************************************
	// treeNodesInserted
	// ****************************************************
	/**
	  * invoked when tree is changing.
	  *
	  * @aui.affects TreeTableModel
	  */
	public void treeNodesInserted(TreeModelEvent e)
	{
		// Panel tree nodes reload the column data; anything else refreshes the table
		if (e.getTreePath().getLastPathComponent() instanceof SrPanelTreeNode)
		{
			updateTreeColumnData();
			reloadSecondaryColumns();
		}
		else
		{
			this.fireTableDataChanged();
		}
	}	// treeNodesInserted()
	// ****************************************************
	// treeNodesRemoved
	// ****************************************************
	/**
	  * invoked when tree is changing.
	  *
	  * @aui.affects TreeTableModel
	  */
	public void treeNodesRemoved(TreeModelEvent e)
	{
		// Panel tree nodes reload the column data; anything else refreshes the table
		if (e.getTreePath().getLastPathComponent() instanceof SrPanelTreeNode)
		{
			updateTreeColumnData();
			reloadSecondaryColumns();
		}
		else
		{
			this.fireTableDataChanged();
		}
	}	// treeNodesRemoved()
	// ****************************************************
	// treeStructureChanged
	// ****************************************************
	/**
	  * invoked when tree is changing.
	  *
	  * @aui.affects TreeTableModel
	  */
	public void treeStructureChanged(TreeModelEvent e)
	{
		// Panel tree nodes reload the column data; anything else refreshes the table
		if (e.getTreePath().getLastPathComponent() instanceof SrPanelTreeNode)
		{
			updateTreeColumnData();
			reloadSecondaryColumns();
		}
		else
		{
			this.fireTableDataChanged();
		}
	}	// treeStructureChanged()


	// ****************************************************
	// treeNodesChanged
	// ****************************************************
	/**
	  * invoked when tree node data changes.
	  *
	  * @aui.affects TreeTableModel
	  */
	public void treeNodesChanged()
	{
		// nodeStructureChanged on the root sends treeStructureChanged back to this listener. If
		// the root is an SrPanelTreeNode, the column reload runs there and then again below.
		m_treeModel.nodeStructureChanged((TreeNode) m_treeModel.getRoot());
		updateTreeColumnData();
		reloadSecondaryColumns();
	}	// treeNodesChanged()

	private void updateTreeColumnData()
	{
		// Column 0 again lists the node descriptors in pre-order, without the root while the tree
		// hides it. The old column is kept for reloadSecondaryColumns.
		m_oldTreeColumn = m_columnData[0];
		Vector nodes = new Vector();
		Enumeration e = ((DefaultMutableTreeNode) m_treeModel.getRoot()).preorderEnumeration();
		if (!m_tree.isRootVisible())
			e.nextElement();
		while (e.hasMoreElements())
			nodes.addElement(((DefaultMutableTreeNode) e.nextElement()).getUserObject());
		m_columnData[0] = nodes.toArray();
	}	// updateTreeColumnData()

	private void reloadSecondaryColumns()
	{
		// Each node keeps its cells, found by identity through the old column 0; a new node gets
		// empty cells.
		Object[] nodes = m_columnData[0];
		for (int c = 1; c < m_columnData.length; c++)
		{
			Object[] column = new Object[nodes.length];
			for (int r = 0; r < nodes.length; r++)
			{
				for (int o = 0; o < m_oldTreeColumn.length; o++)
				{
					if (m_oldTreeColumn[o] == nodes[r])
					{
						column[r] = m_columnData[c][o];
						break;
					}
				}
			}
			m_columnData[c] = column;
		}
		fireTableDataChanged();
	}	// reloadSecondaryColumns()


	private static String getCopyright() { return "(C)Copyright Example Corp. 2000, 2004"; }
}
