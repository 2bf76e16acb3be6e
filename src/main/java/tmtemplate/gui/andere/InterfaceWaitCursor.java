package tmtemplate.gui.andere;

/**
 * Panel, das während einer langen Arbeit den Wartecursor zeigt.
 */
public interface InterfaceWaitCursor {

    void setCursorWait();

    void setCursorDefault();
}
