package com.ibm.aui.swing.spinner;

import java.text.DateFormat;

/**
 * CalendarSpinner that shows the time only.
 */
public class TimeSpinner extends CalendarSpinner {

    protected DateFormat createDateFormat(int style) {
        return DateFormat.getTimeInstance(style);
    }
}
