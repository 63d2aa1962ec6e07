/*
 * Builds the Swing widget for a date or time data element and registers it with a group layout.
 * For the default component type 114 it parses the element's value and its earliest and latest
 * bounds, picks a date, calendar or time spinner, and sets the spinner's range, format, caret,
 * wrap, orientation and editability. It then writes the chosen initial date back to the element as
 * an ISO string. Any other presentation type gets a right-aligned text field marked as type 118,
 * which may be wrapped in a status component that tracks a mandatory flag. Both paths then share
 * the naming, input verifier, context menu, tooltip, help key and layout registration steps.
 */
package com.ibm.aui.swing;

import com.ibm.aui.DataException;
import com.ibm.aui.RendererException;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.swing.spinner.CalendarSpinner;
import com.ibm.aui.swing.spinner.Spinner;
import com.ibm.ui.util.UtTrace;

import java.awt.Dimension;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class SrAuiDateTimeCreator extends SrAuiCreator
{
  /**
   * Create a new creator with essential information.
   *
   * @param renderer a reference to the renderer associated with this creator
   */
  public SrAuiDateTimeCreator(SrSwingRenderer renderer)
  {
    super(renderer);
  }

  /**
   * Add a DateTime component to an existing container object. The
   * creator will now create components that represent date and time based data such as spinners or text fields.
   *
   * @throws RendererException if a date or time value of the element cannot be parsed
   */
  public JComponent create(
    CmDataElement wde,
    SrComponentDescriptor cd,
    SrGroupLayoutManager glm) throws RendererException
  {
    // Cleared first because only the text field path may set a container, so the spinner path
    // leaves it null.
    cd.m_componentContainer = null;
    cd.m_componentType = 114;

    // If a presentation among those recognized by this creator,
    // modify the default component type accordingly.

    int presType = getPresentationElementType(wde);

    // A result of -1 means no recognized presentation, so the default spinner type 114 is kept.
    if (presType != -1)
      cd.m_componentType = presType;

    Date initialDate = null;
    Date earliestDate;
    Date latestDate;

    JComponent component;

    if (cd.m_componentType == 114)
    {
        try
        {
          // Each of the three parses has its own try block, so the error message names the exact
          // raw string that failed along with the element name.
          initialDate =
            SrUtility.parseDateTimeValue(
              (CmDateTimeElement) wde,
              ((CmDataItemElement) wde).getValue());
        }
        catch (DataException e)
        {
          Object[] args =
            {
              ((CmDataItemElement) wde).getValue(),
              wde.getName()};
          throw new RendererException(
                  e, SrSystemResourceFinder.format("badauimldateortime", args));
        }
    
        try
        {
          earliestDate =
            SrUtility.parseDateTimeValue(
              (CmDateTimeElement) wde,
              ((CmDateTimeElement) wde).getEarliest());
        }
        catch (DataException e)
        {
          Object[] args =
            {
              ((CmDateTimeElement) wde).getEarliest(),
              wde.getName()};
          throw new RendererException(
                  e, SrSystemResourceFinder.format("badauimldateortime", args));
        }
    
        try
        {
          latestDate =
            SrUtility.parseDateTimeValue(
              (CmDateTimeElement) wde,
              ((CmDateTimeElement) wde).getLatest());
        }
        catch (DataException e)
        {
          Object[] args =
            {
              ((CmDateTimeElement) wde).getLatest(),
              wde.getName()};
          throw new RendererException(
                  e, SrSystemResourceFinder.format("badauimldateortime", args));
        }
    
        // With no stored value, the current time is used and pulled into range. For example, if
        // the earliest bound is tomorrow, now lies before it and the earliest date is taken. When
        // both bounds exist, the earliest bound is chosen even if now lies past the latest.
        if (initialDate == null)
        {
          Calendar today = Calendar.getInstance();
          initialDate = today.getTime();
    
          if (((earliestDate != null) && (initialDate.before(earliestDate)))
            || ((latestDate != null) && (initialDate.after(latestDate))))
            if (earliestDate != null)
              initialDate = earliestDate;
            else
              initialDate = latestDate;
        }
    
        cd.m_spinFormatStyle = ((CmDateTimeElement) wde).getJavaDateFormat();
    
        // A DATE tag starts the caret on the day field. Every other tag takes the time path and
        // starts on the hour.
        if (wde.getTagName().equalsIgnoreCase("DATE"))
        {
          cd.m_incrementCaret = Calendar.DAY_OF_MONTH;
    
          // Only a stored value can still lie outside the bounds here, and it is only logged,
          // never changed.
          if (((earliestDate != null) && initialDate.before(earliestDate))
            || ((latestDate != null) && initialDate.after(latestDate)))
          {
            DateFormat dateFormat =
              SrUtility.getLocalizedDateFormatterForElement(
                (CmDateTimeElement) wde);
            // An absent bound is shown as an empty string in the warning.
            String[] args =
              {
                dateFormat.format(initialDate),
                earliestDate == null ? "" : dateFormat.format(earliestDate),
                latestDate == null ? "" : dateFormat.format(latestDate)};
    
            UtTrace.logWarning(SrSystemResourceFinder.format("029", args));
          }
    
          // Elements that also show a time get the combined calendar spinner instead of the
          // date-only one.
          if (!((CmDateTimeElement) wde).isShowTime())
          {
            component = new SrDateSpinner(m_renderer);
            ((SrDateSpinner) component).setTextFieldHorizontalAlignment(JTextField.RIGHT);
          }
          else
          {
            component = new SrCalendarSpinner(m_renderer);
            ((SrCalendarSpinner) component).setTextFieldHorizontalAlignment(JTextField.RIGHT);
          }
        }
        else
        {
          cd.m_incrementCaret = Calendar.HOUR;
    
          if (((earliestDate != null) && (initialDate.before(earliestDate)))
            || ((latestDate != null) && (initialDate.after(latestDate))))
          {
            DateFormat dateFormat =
              SrUtility.getLocalizedDateFormatterForElement(
                (CmDateTimeElement) wde);
            String[] args =
              {
                dateFormat.format(initialDate),
                earliestDate == null ? "" : dateFormat.format(earliestDate),
                latestDate == null ? "" : dateFormat.format(latestDate)};
    
            UtTrace.logWarning(SrSystemResourceFinder.format("029", args));
          }
    
          component = new SrTimeSpinner(m_renderer);
          ((SrTimeSpinner) component).setTextFieldHorizontalAlignment(JTextField.RIGHT);
        }
    
        ((CalendarSpinner) component).setFormatStyle(cd.m_spinFormatStyle);
    
        // A missing latest bound is passed on as a null maximum, and the same holds for the
        // minimum below.
        if (latestDate == null)
          ((CalendarSpinner) component).setMaximum(null);
        else
        {
          Calendar calMax = Calendar.getInstance();
          calMax.set(0, 0, 0, 0, 0, 0);
          calMax.setTime(latestDate);
          ((CalendarSpinner) component).setMaximum(calMax);
        }
    
        if (earliestDate == null)
          ((CalendarSpinner) component).setMinimum(null);
        else
        {
          Calendar calMin = Calendar.getInstance();
          calMin.set(0, 0, 0, 0, 0, 0);
          calMin.setTime(earliestDate);
          ((CalendarSpinner) component).setMinimum(calMin);
        }
        // The time zone comes from the element's raw value and is set only when the element
        // enables it. If either call rejects its input, the spinner keeps no initial value but
        // building goes on.
        try
        {
          Calendar calInit = Calendar.getInstance();
          calInit.set(0, 0, 0, 0, 0, 0);
          calInit.setTime(initialDate);
          if (((CmDateTimeElement) wde).isTimeZoneEnabled())
          {
            ((CalendarSpinner) component).setTimeZone(SrUtility.getTimeZoneForElement((CmDateTimeElement) wde, ((CmDataItemElement) wde).getValue()).getID());
          }
          ((CalendarSpinner) component).setCalendar(calInit);
        }
        catch (IllegalArgumentException e)
        {
          // Leave the spinner's value unset if it is rejected
        }
    
        ((CmDataItemElement) wde).setValue(
          SrUtility.getISODateAndOrTimeString((CmDateTimeElement) wde, initialDate));
    
        Dimension initSize = new Dimension(getInitialWidth((CmDateTimeElement) wde), 20);
        component.setPreferredSize(initSize);
        component.setMinimumSize(initSize);
    
        if (wde.getStyleProperty("LOCATION") != null)
          component.setSize(component.getPreferredSize());
    
        // A rejected caret field is retried with HOUR_OF_DAY for the hour case or DAY_OF_MONTH for
        // the day case. Any other field rethrows the exception.
        try
        {
          // With the FULL format style no start caret is set at all.
          if (cd.m_spinFormatStyle != DateFormat.FULL)
            ((CalendarSpinner) component).setCaretPos(cd.m_incrementCaret); // set the start position for day or hour
        }
        catch (IllegalArgumentException iae)
        {
          // Fall back to an alternative caret position

          if (cd.m_incrementCaret == Calendar.HOUR)
            ((CalendarSpinner) component).setCaretPos(Calendar.HOUR_OF_DAY);
          else if (cd.m_incrementCaret == Calendar.DAY_OF_MONTH)
            ((CalendarSpinner) component).setCaretPos(Calendar.DAY_OF_MONTH);
          else
            throw iae;
        }
    
        ((Spinner) component).setWrap(cd.m_wrap);
        // A missing orientation defaults to vertical and is stored back in the descriptor.
        // Vertical maps to 0, and any other value maps to 1.
        if (cd.m_orientation == null)
          cd.m_orientation = "vertical";
        if (cd.m_orientation.equalsIgnoreCase("vertical"))
          ((Spinner) component).setOrientation(0);
        else
          ((Spinner) component).setOrientation(1);
        
        // Set editability
        ((CalendarSpinner) component).setEditable(!((CmDataItemElement) wde).isReadOnly());
    }
    else
    {
        // Text field path for recognized presentations; the element's value is shown as localized
        // text.
        JTextField jtf = new SrJTextField();
        component = jtf;
        jtf.setHorizontalAlignment(JTextField.RIGHT);
        String initialValue =
          SrUtility.getLocalizedRenderedText(
            wde,
            ((CmDataItemElement) wde).getValue());
        jtf.setText(initialValue);
        // Overrides the presentation type so later code treats the component as a plain text
        // field.
        cd.m_componentType = 118;
    
        jtf.setEditable(!((CmDataItemElement) wde).isReadOnly());
    
        int initWidth = getInitialWidth((CmDateTimeElement) wde);
        component.setPreferredSize(new Dimension(initWidth, 20));
        component.setMinimumSize(new Dimension(initWidth, 20));
    
        if (wde.getStyleProperty("LOCATION") != null)
          component.setSize(component.getPreferredSize());
    
        // The factory may return no status component, and then the field is laid out without a
        // container.
        ISrStatus iStatus =
          m_renderer.m_componentFactory.createStatusComponent(component);
    
        if (iStatus != null)
        {
          cd.m_componentContainer = (JComponent) iStatus;
    
          // The attribute matches "TRUE" in any case. The listener keeps the status indicator in
          // step with the field's text as it is edited.
          String mandatory = wde.getAttribute("MANDATORY");
          if ((mandatory != null) && (mandatory.equalsIgnoreCase("TRUE")))
          {
            iStatus.setRequired(true);
            jtf.getDocument().addDocumentListener(
              new SrMandatoryMonitor(jtf, iStatus));
          }
        }
    }
    component.setName(wde.getName());
    // The verifier is attached on both paths, so spinner and text input are checked the same way.
    component.setInputVerifier(new SrDateTimeVerifier(wde, m_renderer));

    if (wde.getActionGroup() != null)
    {
      component.addMouseListener(
        new SrContextMenu(
          m_renderer,
          wde.getActionGroup()));
    }

    if (wde.getHintText() != null)
      component.setToolTipText(wde.getHintText());

    // Every date or time component uses layout 601 when it is added below.
    cd.m_layout = 601;
    cd.m_component = component;

    try 
    {
      // The value is read only so that a DataException reaches the error log; the result itself is
      // discarded.
      m_renderer.m_sdd.getValue(wde); 
    }
    catch (DataException de) 
    {
      UtTrace.logError(de.getMessage());
    }

    component.addKeyListener(m_renderer.m_contextHelpHandler);

    processCaptionPosition(wde, cd);
    processPresentation(component, wde);

    // Marked clean after setup, so the element value set during building does not count as a user
    // change.
    cd.m_dirty = false;
    glm.addComponent(cd, wde, createLabel(wde), cd.m_layout, 0);
    return component;
  }

  /**
   * Return the initial width of the component for the given AUIML element.
   *
   * @param wde the AUIML DateTime data element
   *
   * @return the initial width (as an int)
   */
  private int getInitialWidth(CmDateTimeElement wde)
  {
    // Width starts at 90, or 180 when time is shown, and this base is kept for any style other
    // than MEDIUM, LONG or FULL. For type 27 with time, the width doubles to 220 for MEDIUM and
    // 300 for LONG, and becomes 200 plus 150, which is 350, for FULL. For other types, or without
    // time, the width is 110 for MEDIUM and 150 for LONG or FULL, whatever the time flag.
    int formatStyle = wde.getJavaDateFormat();
    int initWidth = 90;

    if (wde.isShowTime())
      initWidth += 90;

    if (formatStyle == DateFormat.MEDIUM)
    {
      if (wde.getType() == 27)
      {
        initWidth = 110;

        if (wde.isShowTime())
          initWidth += 110;
      }
      else
        initWidth = 110;
    }
    else if (formatStyle == DateFormat.LONG)
    {
      if (wde.getType() == 27)
      {
        initWidth = 150;

        if (wde.isShowTime())
          initWidth += 150;
      }
      else
        initWidth = 150;
    }
    else if (formatStyle == DateFormat.FULL)
    {
      if (wde.getType() == 27)
      {
        initWidth = 200;

        if (wde.isShowTime())
          initWidth += 150;
      }
      else
        initWidth = 150;
    }

    return initWidth;
  }

  /**
   * Prints only when m_showDebug is set.
   */
  void debug(String s)
  {
    if (m_showDebug)
      System.out.println("SrDateTimeCreator: " + s);
  }

  private static String getCopyright()
  {
    return "(C)Copyright Example Corp. 2000, 2004";
  }
}
