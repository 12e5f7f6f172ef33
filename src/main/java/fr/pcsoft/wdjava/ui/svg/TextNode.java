/*
 * A leaf that holds a run of character data inside text content. Its text can be replaced or
 * extended, and it records the enclosing TextElement the same way a tspan does.
 */
package fr.pcsoft.wdjava.ui.svg;

/** A run of character data inside a text element. */
final class TextNode extends SvgBaseNode implements TextChild {
    private String text;
    private TextElement textElement = null;

    TextNode(String text) {
        this.text = text;
    }

    String getText() {
        return text;
    }

    void setText(String text) {
        this.text = text;
    }

    /**
     * Plain string concatenation: if text is null, the result starts with "null".
     */
    void appendText(String more) {
        text += more;
    }

    @Override
    public void setTextElement(TextElement textElement) {
        // Set by whoever attaches the node; this class never sets it on its own.
        this.textElement = textElement;
    }

    @Override
    public TextElement getTextElement() {
        return textElement;
    }
}
