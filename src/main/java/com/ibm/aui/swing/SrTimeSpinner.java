package com.ibm.aui.swing;

import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.swing.spinner.SpinnerGUI;
import com.ibm.aui.swing.spinner.TimeSpinner;
import com.ibm.aui.swing.spinner.ValueChangedListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.InputVerifier;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

/**
 * Time spinner that marks its data item dirty when spun and runs the renderer's default action on
 * Enter.
 */
class SrTimeSpinner
	extends TimeSpinner
	implements ValueChangedListener
{
	static Color m_disabledBackgroundColor = UIManager.getColor("Panel.background");
	static Color m_enabledBackgroundColor = UIManager.getColor("TextField.background");
    private SrSwingRenderer m_renderer;
    boolean m_ignoreFocus = false;
    JTextField m_textField = null;

	public SrTimeSpinner(SrSwingRenderer sr)
	{
		super();
	
		m_renderer = sr;
		setBackground(m_enabledBackgroundColor);
		// We don't want the spinner fields to autocorrect on the fly...
		setAutoCorrect(false);
	
		// Find the text field among the components that is NOT the spin button
		int i;
		// Caches the first JTextField child. If there is none, m_textField stays null, the
		// verifier setter does nothing and the getter returns null.
		for (i = 0; i < getComponentCount(); i++)
		{
			if (getComponent(i) instanceof JTextField)
			{
				m_textField = (JTextField) getComponent(i);
				break;
			}
		}

		// make sure we catch changes as they occur so they can be put in the common change handler
		addChangeListener(this);
		// Registered as a key listener so that keyTyped can handle Enter.
		addKeyListener(this);

	
	}	// SrTimeSpinner()
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
	
		// Set the background color for the entire panel too
		// NOT if edit boxes are disabled
		if (this.isEditable())
		{
			this.setBackground(b ? m_enabledBackgroundColor : m_disabledBackgroundColor);
		}
	
	}	// setEnabled()
	public void setEditable(boolean b)
	{
		// SpinButton's ARE children of the spinner field, and when the spinner field is made not enabled/not editable,
		// we want a spin button to not appear active.
		super.setEditable(b);
		setSpinnable(b);
		// The background changes only while the spinner is enabled, so a disabled spinner keeps
		// its disabled colour when it is made editable.
		if (this.isEnabled())
		{
			this.setBackground(b ? m_enabledBackgroundColor : m_disabledBackgroundColor);
		}
	
	}	// setEditable()
	public void setTextFieldHorizontalAlignment(int align)
	{
		Component co = this.getComponent(0);
		if (co instanceof JTextField) { ((JTextField) co).setHorizontalAlignment(align); }
	}	// setTextFieldHorizontalAlignment()
	public InputVerifier getInputVerifier()
	{
		if (m_textField!=null)
		{
			return m_textField.getInputVerifier();
		}
		else
		{
			return null;
		}
	}	// getInputVerifier()
	public void setInputVerifier(InputVerifier v)
	{
		if (m_textField!=null)
		{
			m_textField.setInputVerifier(v);
		}
	}	// setInputVerifier()

    public void focusLost(FocusEvent e)
    {
        // Overrides the inherited behavior.  Do nothing
    }
    /**
     * Any exception from the inherited step is discarded, so spinning never passes an error up to
     * the caller.
     */
    public void scrollUp()
	{
		try
		{
			super.scrollUp();
		}
		catch (Exception ex)
		{
		}
	}	// scrollUp()
	public void scrollDown()
	{
		try
		{
			super.scrollDown();
		}
		catch (Exception ex)
		{
		}
	}	// scrollDown()

	public void stateChanged(ChangeEvent e)
	{
		super.stateChanged(e);
	}	// stateChanged()
	public void increased(ChangeEvent e)
	{
		commonChange(e);
	}	// increased()
	public void decreased(ChangeEvent e)
	{
		commonChange(e);
	}	// decreased()
	private void commonChange(ChangeEvent e)
	{
		// The source's component name is the element ID looked up in m_sdd. Unnamed sources and
		// unknown IDs are ignored.
		String eltId = ((Component) e.getSource()).getName();
		if (eltId != null)
		{
			CmDataItemElement cde = (CmDataItemElement) m_renderer.m_sdd.getElement(eltId);
	
			if (cde != null)
			{
				// Mark the component dirty and take the focus while focus handling is ignored
				m_ignoreFocus = true;
				SrComponentDescriptor cd = (SrComponentDescriptor) cde.getUserObject();
				if (cd != null)
				{
					cd.m_dirty = true;
				}
				this.requestFocus();
				m_ignoreFocus = false;
			}
		}
	}	// commonChange()
	// Redefined so that the extra time zone IDs are accepted as well.
	public void setTimeZone(String newTimeZoneID)
	throws IllegalArgumentException
	{
		SpinnerGUI.checkNullArgument(newTimeZoneID);
		boolean foundIt = false;
	
		// Get list of time zones and check that new one is valid
		String[] zoneListIDs = TimeZone.getAvailableIDs();
		int i;
		// An ID is accepted if it appears in either the platform list or
		// SrCalendarSpinner.extraTimeZoneIDs.
		for (i = 0; i < zoneListIDs.length; ++i)
		{
			if (zoneListIDs[i].equals(newTimeZoneID))
			{
				foundIt = true;
				break;
			}
		}
		for (i = 0; i < SrCalendarSpinner.extraTimeZoneIDs.length; i++)
		{
			if (SrCalendarSpinner.extraTimeZoneIDs[i].equals(newTimeZoneID))
			{
				foundIt = true;
				break;
			}
		}
		if (!foundIt)
		{
			SpinnerGUI.throwSpinnerErrorEvent(2);
		}
	
		// Set time zone
		if (!timeZone.getID().equals(newTimeZoneID))
		{
			TimeZone oldTimeZone = timeZone;
			// TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an extra ID
			// unknown to the platform resolves to GMT here.
			TimeZone tempTimeZone = TimeZone.getTimeZone(newTimeZoneID);
	
			// reset the timeZone property member
			timeZone = tempTimeZone;
			// Listeners are notified before dateFormat and the calendar switch to the new zone.
			firePropertyChange("timeZone", oldTimeZone, tempTimeZone);
	
			// reset the time zone of the date format
			dateFormat.setTimeZone(timeZone);
	
			// reset the timeZone property member in the Calendar
			Calendar aCalendar = getCalendar();
			aCalendar.setTimeZone(timeZone);
			setCalendar(aCalendar);
	
		}
	
	}	// setTimeZone()
	public void keyTyped(KeyEvent e)
	{
		char c = e.getKeyChar();  // Character received
	
		// Enter runs the renderer's default action and is consumed. All other keys are left to
		// normal handling.
		if (c == KeyEvent.VK_ENTER)
		{
			m_renderer.executeDefaultAction();
			e.consume();
			return;
		}
	
	}	
	private static String getCopyright()
	{
		return "(C)Copyright Example Corp. 2000, 2004";
	}
}
