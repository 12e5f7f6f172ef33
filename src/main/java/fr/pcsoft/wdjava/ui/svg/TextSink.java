package fr.pcsoft.wdjava.ui.svg;

/** Where the text of an element is drawn. */
interface TextSink {
    void drawText(String str);
}
