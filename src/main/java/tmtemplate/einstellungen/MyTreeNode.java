package tmtemplate.einstellungen;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Knoten des Einstellungsbaums: eine Gruppe (ohne Panel) oder eine Seite.
 */
public class MyTreeNode extends DefaultMutableTreeNode {

    /** Die Seite, null bei einer Gruppe */
    final JPanel panel;
    /** Symbol im Baum oder null */
    final Icon icon;

    public MyTreeNode(String title) {
        this(title, null, null);
    }

    MyTreeNode(String title, JPanel panel, Icon icon) {
        super(title);
        this.panel = panel;
        this.icon = icon;
    }
}
