package fr.pcsoft.wdjava.ui.svg;

/** A run of character data inside a text element. */
final class TextNode extends SvgBaseNode implements TransformHolder {
    private String text;
    private TransformStyle transform = null;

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
    public void setTransform(TransformStyle transform) {
        this.transform = transform;
    }

    @Override
    public TransformStyle getTransform() {
        return transform;
    }
}
