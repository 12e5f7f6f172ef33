package fr.pcsoft.wdjava.ui.svg;

/** How a gradient goes on past its ends. */
public enum SvgSpreadMethod {
    pad, reflect, repeat
}
