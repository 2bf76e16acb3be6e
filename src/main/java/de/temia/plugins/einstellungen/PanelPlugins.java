/*
 * Settings page with one left-aligned label saying no plugins exist; the component name comes from
 * the controller's "plugins" text.
 */
package de.temia.plugins.einstellungen;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;

/**
 * Einstellungsseite Plugins. Es sind keine Plugins installiert.
 */
public class PanelPlugins extends JPanel {

    public PanelPlugins(Controller controller) {
        super(new FlowLayout(FlowLayout.LEFT));
        setName(controller.s("plugins"));
        add(new JLabel(controller.s("keine_plugins")));
    }
}
