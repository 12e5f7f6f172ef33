package fr.pcsoft.wdjava.ui.svg;

/** How a gradient goes on past its ends. */
public enum SvgSpacingMode {
    pad, reflect, repeat
}
