/*
 * Shows one borderless, see-through, always-on-top frame sized to the screen, which getFrame hands
 * out for callers to place components on.
 */
package com.example.desktoppet.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * The transparent, always-on-top window over the whole screen that the pet is drawn on. It has no
 * layout manager, so a label's bounds are its screen coordinates.
 */
public class Overlay {
    private JFrame frame;

    public Overlay() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        frame = new JFrame();
        frame.setUndecorated(true);
        frame.setBounds(0, 0, screenSize.width, screenSize.height);
        frame.setLayout(null);
        // Alpha 0 makes the window see-through, and Swing allows a non-opaque background only on
        // an undecorated frame, hence the earlier setUndecorated.
        frame.setBackground(new Color(0, 0, 0, 0));
        frame.setAlwaysOnTop(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }

    public JFrame getFrame() {
        return this.frame;
    }
}
