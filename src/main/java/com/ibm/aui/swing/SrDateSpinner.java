/*
 * Supplies SrCalendarSpinner with a date-only DateFormat, with no time part, in whatever style it
 * asks for.
 */
package com.ibm.aui.swing;

import java.text.DateFormat;

/**
 * SrCalendarSpinner that shows the date only.
 */
class SrDateSpinner extends SrCalendarSpinner {

    public SrDateSpinner(SrSwingRenderer sr) {
        super(sr);
    }

    protected DateFormat createDateFormat(int style) {
        return DateFormat.getDateInstance(style);
    }
}
