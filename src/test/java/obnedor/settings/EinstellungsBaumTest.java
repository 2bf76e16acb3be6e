/*
 * Walks the settings tree's model from the root to check the group and page names in their order.
 * It then selects leaves through SeitenHilfe.seite and checks which page is on screen.
 */
package obnedor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import org.junit.Test;

import obnedor.StartHilfe;

/** Der Baum der Einstellungen mit seinen Gruppen; ein gewählter Knoten zeigt seine Seite. */
public class EinstellungsBaumTest extends StartHilfe {

    @Test
    public void baumZeigtGruppenUndSeiten() throws Exception {
        JTree baum = StartHilfe.eines(SeitenHilfe.einstellungen(f), JTree.class);
        TreeNode wurzel = (TreeNode) baum.getModel().getRoot();
        assertEquals("Settings", wurzel.toString());
        // The lists are compared in order, so the tree's child order is part of the check.
        assertEquals(Arrays.asList("General", "Tests", "Test participants", "Plug-ins"), SeitenHilfe.kinder(wurzel));
        assertEquals(Arrays.asList("Formats", "Currency", "Numbering", "Salutation", "Company", "Department"),
                SeitenHilfe.kinder(SeitenHilfe.kind(wurzel, "General")));
        assertEquals(Arrays.asList("Types"), SeitenHilfe.kinder(SeitenHilfe.kind(wurzel, "Tests")));
        assertEquals(Arrays.asList("Languages", "Countries", "Categories", "Types", "Role"),
                SeitenHilfe.kinder(SeitenHilfe.kind(wurzel, "Test participants")));

        JPanel sprachen = SeitenHilfe.seite(f, "Test participants", "Languages");
        assertEquals("Languages", sprachen.getName());
        // isShowing requires the page to be on screen, not just created.
        assertTrue(sprachen.isShowing());

        // die Seite Plug-ins ersetzt die vorige
        JPanel plugins = SeitenHilfe.seite(f, "Plug-ins", "Plug-ins");
        assertTrue(plugins.isShowing());
        assertFalse(sprachen.isShowing());
        assertFalse(StartHilfe.alle(plugins, JLabel.class,
                l -> "No plug-ins installed.".equals(l.getText()) && l.isShowing()).isEmpty());
    }
}
