package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Canvas;

/** The part of an SVG renderer that TextCursor reads: the canvas and the drawing state. */
class TextRenderer {
    Canvas canvas;
    State state;

    /** The state an element is drawn with. */
    static final class State {
        SvgStyle style;
        boolean hasFill;
        /** Whether the text is stroked. */
        boolean hasStroke;
        android.graphics.Paint fillPaint;
        android.graphics.Paint strokePaint;
    }
}
