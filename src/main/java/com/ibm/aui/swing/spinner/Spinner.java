package com.ibm.aui.swing.spinner;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A text field with an up and a down arrow button. The children are, in order, the text field and
 * the two buttons. Subclasses hold the value, step it and commit typed text on focusLost.
 */
public abstract class Spinner
        extends JPanel
        implements KeyListener, FocusListener, ChangeListener {

    protected boolean m_wrap = false;
    protected boolean m_autoCorrect = true;
    JTextField m_text = new JTextField();
    private boolean m_spinnable = true;
    private BasicArrowButton m_up = arrow(SwingConstants.NORTH);
    private BasicArrowButton m_down = arrow(SwingConstants.SOUTH);
    private Vector m_listeners = new Vector();

    public Spinner() {
        super(new GridBagLayout());
        add(m_text);
        add(m_up);
        add(m_down);
        setOrientation(0);
        m_text.addKeyListener(this);
        m_text.addFocusListener(this);
    }

    // A button that steps up (NORTH) or down. It keeps 16 wide when the panel is below its
    // preferred size, as the spinner usually is.
    private BasicArrowButton arrow(final int direction) {
        BasicArrowButton b = new BasicArrowButton(direction) {
            public Dimension getMinimumSize() {
                return new Dimension(16, 5);
            }
        };
        b.setFocusable(false);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (direction == SwingConstants.NORTH) {
                    scrollUp();
                } else {
                    scrollDown();
                }
            }
        });
        return b;
    }

    public abstract void scrollUp();

    public abstract void scrollDown();

    public void setWrap(boolean b) {
        m_wrap = b;
    }

    public void setAutoCorrect(boolean b) {
        m_autoCorrect = b;
    }

    /**
     * 0 puts the buttons one above the other, 1 side by side, right of the text field.
     */
    public void setOrientation(int orientation) {
        GridBagLayout gb = (GridBagLayout) getLayout();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        c.gridheight = orientation == 0 ? 2 : 1;
        gb.setConstraints(m_text, c);
        c.weightx = 0;
        c.gridheight = 1;
        c.gridx = 1;
        gb.setConstraints(m_up, c);
        if (orientation == 0) {
            c.gridy = 1;
        } else {
            c.gridx = 2;
        }
        gb.setConstraints(m_down, c);
        revalidate();
    }

    public void setEditable(boolean b) {
        m_text.setEditable(b);
    }

    public boolean isEditable() {
        return m_text.isEditable();
    }

    /**
     * Whether the buttons and the Up and Down keys step the value.
     */
    public void setSpinnable(boolean b) {
        m_spinnable = b;
        m_up.setEnabled(b && isEnabled());
        m_down.setEnabled(b && isEnabled());
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        m_text.setEnabled(b);
        setSpinnable(m_spinnable);
    }

    /**
     * Focus asked of the panel goes to the text field, where keys are typed.
     */
    public void requestFocus() {
        m_text.requestFocus();
    }

    /**
     * Keys are typed in the text field, not the panel, so other listeners (such as the renderer's
     * help key listener) are added to the text field too. The spinner itself already listens to
     * the field; adding it again would run its key methods twice.
     */
    public void addKeyListener(KeyListener l) {
        super.addKeyListener(l);
        if (l != this) {
            m_text.addKeyListener(l);
        }
    }

    public void addChangeListener(ValueChangedListener l) {
        m_listeners.addElement(l);
    }

    /**
     * Calls increased on the listeners when how is above 0, decreased when below 0, otherwise
     * stateChanged.
     */
    void fire(int how) {
        ChangeEvent e = new ChangeEvent(this);
        for (int i = 0; i < m_listeners.size(); i++) {
            ValueChangedListener l = (ValueChangedListener) m_listeners.elementAt(i);
            if (how > 0) {
                l.increased(e);
            } else if (how < 0) {
                l.decreased(e);
            } else {
                l.stateChanged(e);
            }
        }
    }

    public void stateChanged(ChangeEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        if (m_spinnable && e.getKeyCode() == KeyEvent.VK_UP) {
            scrollUp();
            e.consume();
        } else if (m_spinnable && e.getKeyCode() == KeyEvent.VK_DOWN) {
            scrollDown();
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter is left to keyTyped alone, so the window's default button is not pressed too
            e.consume();
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void focusGained(FocusEvent e) {
    }
}
