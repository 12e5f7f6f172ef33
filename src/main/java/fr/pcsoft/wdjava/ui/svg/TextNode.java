package fr.pcsoft.wdjava.ui.svg;

/** A run of character data inside a text element. */
final class TextNode extends SvgBaseNode implements TextChild {
    private String text;
    private TextElement transform = null;

    TextNode(String text) {
        this.text = text;
    }

    String getText() {
        return text;
    }

    void setText(String text) {
        this.text = text;
    }

    void appendText(String more) {
        text += more;
    }

    @Override
    public void setTransform(TextElement transform) {
        this.transform = transform;
    }

    @Override
    public TextElement getTransform() {
        return transform;
    }
}
