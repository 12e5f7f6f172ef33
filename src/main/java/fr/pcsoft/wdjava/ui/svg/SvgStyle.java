/*
 * Holder of an element's style values, filled through setters while its attributes and style
 * declarations are read. Paints can be an RgbColor, a PaintReference or Paint.PREDEFINED, and
 * sizes stay as unresolved Length values. release drops the reference fields but keeps the
 * numbers, line cap and join, and flags.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.ui.dessin.style.LineCap;
import fr.pcsoft.wdjava.ui.dessin.style.LineJoin;
import java.util.List;

/** The style properties of an element (paint, font, display), as its attributes and style give them. */
public final class SvgStyle {
    /**
     * Any Paint subtype. Null means the property has not been set.
     */
    Paint fill, stroke, color, stopColor;
    /**
     * Not initialised here, so each opacity and the miter limit read 0.0f until its setter runs.
     */
    float fillOpacity, strokeOpacity, strokeMiterLimit, opacity, stopOpacity;
    Length strokeWidth, strokeDashOffset, fontSize;
    Length[] strokeDashArray;
    LineCap strokeLineCap;
    LineJoin strokeLineJoin;
    List<String> fontFamilies;
    /**
     * Stored as ints chosen by the caller; this class gives them no meaning.
     */
    int fontStyle, fontWeight, textAnchor;
    /**
     * Both start true, so an element with no display or visibility property counts as shown.
     */
    boolean displayed = true;
    boolean visible = true;

    public void setFill(Paint p) { fill = p; }
    public void setFillOpacity(float v) { fillOpacity = v; }
    public void setStroke(Paint p) { stroke = p; }
    public void setStrokeOpacity(float v) { strokeOpacity = v; }
    public void setStrokeWidth(Length l) { strokeWidth = l; }
    public void setStrokeLineCap(LineCap c) { strokeLineCap = c; }
    public void setStrokeLineJoin(LineJoin j) { strokeLineJoin = j; }
    public void setStrokeMiterLimit(float v) { strokeMiterLimit = v; }
    public void setStrokeDashArray(Length[] a) { strokeDashArray = a; }
    public void setStrokeDashOffset(Length l) { strokeDashOffset = l; }
    public void setOpacity(float v) { opacity = v; }
    public void setColor(Paint p) { color = p; }
    public void setFontFamilies(List<String> f) { fontFamilies = f; }
    public void setFontSize(Length l) { fontSize = l; }
    public void setFontStyle(int s) { fontStyle = s; }
    public void setFontWeight(int w) { fontWeight = w; }
    public void setTextAnchor(int a) { textAnchor = a; }
    public void setDisplayed(boolean b) { displayed = b; }
    public void setVisible(boolean b) { visible = b; }
    public void setStopColor(Paint p) { stopColor = p; }
    public void setStopOpacity(float v) { stopOpacity = v; }

    /** Sets the font's families, style, size and weight at once (the font shorthand). */
    public void setFont(List<String> families, int style, Length size, int weight) {
        fontFamilies = families;
        fontStyle = style;
        fontSize = size;
        fontWeight = weight;
    }

    /** Drops what the paint holds. */
    public void release() {
        // Only references are cleared. The floats, ints, booleans, strokeLineCap and
        // strokeLineJoin keep their values.
        fill = stroke = color = stopColor = null;
        strokeWidth = strokeDashOffset = fontSize = null;
        strokeDashArray = null;
        fontFamilies = null;
    }
}
