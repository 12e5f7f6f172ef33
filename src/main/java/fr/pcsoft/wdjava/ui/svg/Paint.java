package fr.pcsoft.wdjava.ui.svg;

/** What a fill, stroke or stop is painted with; PREDEFINED stands for the element's current colour. */
public class Paint {
    public static final Paint PREDEFINED = new Paint();
}
