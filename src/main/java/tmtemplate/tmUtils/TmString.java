package tmtemplate.tmUtils;

/**
 * Ein Paar aus Name und Text, z.B. eine Vorlage.
 */
public class TmString {

    private final String name;
    private final String text;

    public TmString(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
