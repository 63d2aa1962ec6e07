package com.ibm.aui.shared;

import java.text.DateFormat;

/**
 * A DATE or TIME element. Its values are ISO text: yyyy-MM-dd for a date, HH:mm:ss for a time,
 * both joined by T for a date with SHOWTIME, each with an optional zone suffix Z or +hh:mm.
 */
public class CmDateTimeElement extends CmDataItemElement {
    public CmDateTimeElement(String tagName, String name) {
        super(tagName, name);
    }

    public String getEarliest() {
        return getAttribute("EARLIEST");
    }

    public String getLatest() {
        return getAttribute("LATEST");
    }

    public boolean isShowTime() {
        return "TRUE".equalsIgnoreCase(getAttribute("SHOWTIME"));
    }

    public boolean isTimeZoneEnabled() {
        return "TRUE".equalsIgnoreCase(getAttribute("TIMEZONE"));
    }

    /**
     * The FORMAT style property as a java.text.DateFormat style; SHORT when absent.
     */
    public int getJavaDateFormat() {
        String format = getStyleProperty("FORMAT");
        if ("MEDIUM".equalsIgnoreCase(format))
            return DateFormat.MEDIUM;
        if ("LONG".equalsIgnoreCase(format))
            return DateFormat.LONG;
        if ("FULL".equalsIgnoreCase(format))
            return DateFormat.FULL;
        return DateFormat.SHORT;
    }

    /**
     * 27 for a DATE, 28 for a TIME.
     */
    public int getType() {
        return getTagName().equalsIgnoreCase("DATE") ? 27 : 28;
    }
}
