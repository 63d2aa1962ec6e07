package com.ibm.aui.swing;

import javax.swing.table.TableCellRenderer;

/**
 * A cell renderer that SrJTable tells while its scroll bar is being dragged, so it can skip
 * painting until the drag ends.
 */
public interface SrLargeTableCellRenderer extends TableCellRenderer {
    void setLargeTableCurrentlyScrolling(boolean largeTableScrolling);

    boolean isLargeTableCurrentlyScrolling();
}
