package com.ibm.aui.swing.spinner;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Told of every value change (stateChanged) and of every successful step up or down.
 */
public interface ValueChangedListener extends ChangeListener {

    void increased(ChangeEvent e);

    void decreased(ChangeEvent e);
}
