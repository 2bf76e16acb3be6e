/*
 * Builds a settings view with a JTree on the left, filled by the subclass's createNodes(), and on
 * the right a holder that shows the panel of the selected node. Subclasses call the two
 * addEinstellungenPanelGroup helpers from createNodes() to add groups, which are nodes without a
 * panel, and pages, which carry a panel and an optional icon. The renderer and the selection
 * listener read those two node fields. createNodes() runs inside this constructor, before the
 * subclass's field initializers, so it can only use state prepared earlier, such as controller.
 */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.Component;
import java.net.URL;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;

/**
 * Einstellungen: links der Baum aus createNodes(), rechts die Seite des
 * gewaehlten Knotens.
 */
public abstract class P extends JPanel {

    protected Controller controller;
    protected MyTreeNode topTreeNode;

    /**
     * Holds the one page on view; its content is replaced on each selection of a page node.
     */
    private final JPanel seite = new JPanel(new BorderLayout());

    /** interfaceOpenTab und allowedPlugins werden nicht gebraucht. */
    public P(Controller controller, InterfaceOpenEinstellungenTab interfaceOpenTab, List allowedPlugins) {
        super(new BorderLayout());
        // Assigned before createNodes() runs below, so subclasses can already use controller while
        // building the tree.
        this.controller = controller;

        JTree tree = new JTree(createNodes());
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean expanded,
                    boolean leaf, int row, boolean hasFocus) {
                // The default renderer first sets the text and the standard leaf or folder icon; a
                // node's own icon then replaces that icon, and nodes without one keep the default.
                super.getTreeCellRendererComponent(t, value, sel, expanded, leaf, row, hasFocus);
                if (value instanceof MyTreeNode && ((MyTreeNode) value).icon != null) {
                    setIcon(((MyTreeNode) value).icon);
                }
                return this;
            }
        });
        // Expanding a row adds its children as new rows, and getRowCount() is read again on each
        // pass, so nested groups are opened too and the whole tree starts expanded.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        tree.addTreeSelectionListener(e -> {
            Object knoten = tree.getLastSelectedPathComponent();
            // Selecting a group (panel null) or clearing the selection (null) leaves the current
            // page showing.
            if (knoten instanceof MyTreeNode && ((MyTreeNode) knoten).panel != null) {
                seite.removeAll();
                seite.add(((MyTreeNode) knoten).panel, BorderLayout.CENTER);
                // Needed because the children changed after the holder was laid out; without it
                // the old page could stay on screen.
                seite.revalidate();
                seite.repaint();
            }
        });
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), seite), BorderLayout.CENTER);
    }

    /** Baut den Baum; liefert den obersten Knoten. */
    protected abstract DefaultMutableTreeNode createNodes();

    /** Neue Gruppe unter parent. */
    protected MyTreeNode addEinstellungenPanelGroup(MyTreeNode parent, String title) {
        MyTreeNode gruppe = new MyTreeNode(title);
        parent.add(gruppe);
        return gruppe;
    }

    /** Neue Seite unter parent; Name im Baum ist panel.getName(). */
    protected MyTreeNode addEinstellungenPanelGroup(MyTreeNode parent, JPanel panel) {
        Icon icon = null;
        if (panel instanceof PanelEinstellungListe) {
            String pfad = ((PanelEinstellungListe) panel).getConfig().getJtreeIcon();
            // ClassLoader.getResource resolves the path from the classpath root; a null or empty
            // path or a missing resource leaves the icon null and the default icon in place.
            URL url = pfad == null || pfad.isEmpty() ? null : P.class.getClassLoader().getResource(pfad);
            icon = url == null ? null : new ImageIcon(url);
        }
        // The tree label comes from panel.getName(), so the name must be set before the panel is
        // added; PanelEinstellungListe sets it from its config.
        MyTreeNode seiteKnoten = new MyTreeNode(panel.getName(), panel, icon);
        parent.add(seiteKnoten);
        return seiteKnoten;
    }
}
