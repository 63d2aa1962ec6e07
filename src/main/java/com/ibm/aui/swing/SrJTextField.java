package com.ibm.aui.swing;

import javax.swing.JTextField;

/**
 * The text field that shows a date or time whose presentation is not a spinner.
 */
public class SrJTextField extends JTextField {
}
