package com.ibm.aui.swing;

import com.ibm.aui.DataException;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDateTimeElement;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Conversions between an element's ISO values, dates and localized text.
 */
public class SrUtility {
    /**
     * The ISO pattern of the element's kind: a date, a date and time, or a time.
     */
    private static String getISOPattern(CmDateTimeElement wde) {
        if (wde.getType() != 27)
            return "HH:mm:ss";
        return wde.isShowTime() ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd";
    }

    private static boolean hasZoneSuffix(String value) {
        return value.matches(".*(Z|[+-]\\d\\d:\\d\\d)");
    }

    /**
     * The Date of an ISO value of the element's kind, with or without a zone suffix; null for null
     * or empty text.
     *
     * @throws DataException when the text does not parse
     */
    public static Date parseDateTimeValue(CmDateTimeElement wde, String value) throws DataException {
        if (value == null || value.length() == 0)
            return null;
        String pattern = getISOPattern(wde);
        if (hasZoneSuffix(value))
            pattern += "XXX";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            throw new DataException("Not a valid value of " + wde.getName() + ": " + value);
        }
    }

    /**
     * The ISO text of the date for the element's kind. With TIMEZONE the text is in the zone of
     * the element's value and ends with that zone's suffix.
     */
    public static String getISODateAndOrTimeString(CmDateTimeElement wde, Date date) {
        String pattern = getISOPattern(wde);
        if (wde.isTimeZoneEnabled())
            pattern += "XXX";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setTimeZone(getZone(wde));
        return format.format(date);
    }

    /**
     * The DateFormat of the element's FORMAT style: date, date and time (SHOWTIME), or time.
     */
    public static DateFormat getLocalizedDateFormatterForElement(CmDateTimeElement wde) {
        int style = wde.getJavaDateFormat();
        DateFormat format;
        if (wde.getType() != 27)
            format = DateFormat.getTimeInstance(style);
        else if (wde.isShowTime())
            format = DateFormat.getDateTimeInstance(style, style);
        else
            format = DateFormat.getDateInstance(style);
        format.setLenient(false);
        format.setTimeZone(getZone(wde));
        return format;
    }

    /**
     * The zone that the element shows its value in: that of the value's suffix with TIMEZONE,
     * else the default zone.
     */
    private static TimeZone getZone(CmDateTimeElement wde) {
        if (wde.isTimeZoneEnabled())
            return getTimeZoneForElement(wde, wde.getValue());
        return TimeZone.getDefault();
    }

    /**
     * The zone that the value's suffix names (+01:00 gives GMT+01:00, Z gives GMT+00:00), the
     * default zone without one.
     */
    public static TimeZone getTimeZoneForElement(CmDateTimeElement wde, String value) {
        if (value == null || !hasZoneSuffix(value))
            return TimeZone.getDefault();
        if (value.endsWith("Z"))
            return TimeZone.getTimeZone("GMT+00:00");
        return TimeZone.getTimeZone("GMT" + value.substring(value.length() - 6));
    }

    /**
     * The value in the element's localized format; the text as it is when it does not parse; ""
     * for null.
     */
    public static String getLocalizedRenderedText(CmDataElement wde, String value) {
        if (value == null)
            return "";
        try {
            Date date = parseDateTimeValue((CmDateTimeElement) wde, value);
            return date == null ? value : getLocalizedDateFormatterForElement((CmDateTimeElement) wde).format(date);
        } catch (DataException e) {
            return value;
        }
    }

    public static void setComponentOrientation(Component component, CmDataElement wde) {
        component.setComponentOrientation(ComponentOrientation.getOrientation(Locale.getDefault()));
    }
}
