package com.ibm.aui.swing;

import com.ibm.aui.DataException;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.swing.spinner.CalendarSpinner;

import java.text.ParseException;
import java.util.Hashtable;

import javax.swing.JTextField;

/**
 * The rendered elements by name, and their values as the components hold them.
 */
public class SrSwingDataDirectory {
    private Hashtable m_elements = new Hashtable();

    /**
     * Registers the element and the elements below it by name.
     */
    public void addElement(CmElement element) {
        if (element.getName() != null)
            m_elements.put(element.getName(), element);
        CmElement[] children = element.getChildElements();
        for (int i = 0; i < children.length; i++)
            addElement(children[i]);
    }

    public CmElement getElement(String name) {
        return (CmElement) m_elements.get(name);
    }

    /**
     * The element's value. When its descriptor is dirty the component's value is first taken
     * into the element in ISO form.
     *
     * @throws DataException when the value is not a valid value of the element
     */
    public String getValue(CmDataElement wde) throws DataException {
        if (!(wde instanceof CmDataItemElement))
            return null;
        CmDataItemElement item = (CmDataItemElement) wde;
        SrComponentDescriptor cd = (SrComponentDescriptor) wde.getUserObject();
        if (cd != null && cd.m_dirty && wde instanceof CmDateTimeElement) {
            CmDateTimeElement dte = (CmDateTimeElement) wde;
            if (cd.m_component instanceof CalendarSpinner) {
                item.setValue(SrUtility.getISODateAndOrTimeString(dte, ((CalendarSpinner) cd.m_component).getCalendar().getTime()));
            } else if (cd.m_component instanceof JTextField) {
                String text = ((JTextField) cd.m_component).getText().trim();
                try {
                    item.setValue(text.length() == 0 ? null : SrUtility.getISODateAndOrTimeString(dte, SrUtility.getLocalizedDateFormatterForElement(dte).parse(text)));
                } catch (ParseException e) {
                    // Kept as typed, so the check below refuses it
                    item.setValue(text);
                }
            }
            cd.m_dirty = false;
        }
        if (wde instanceof CmDateTimeElement)
            SrUtility.parseDateTimeValue((CmDateTimeElement) wde, item.getValue());
        return item.getValue();
    }
}
