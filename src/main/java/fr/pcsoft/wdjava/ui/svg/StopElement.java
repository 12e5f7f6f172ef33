package fr.pcsoft.wdjava.ui.svg;

/** A gradient stop element. */
final class StopElement extends SvgElement {
}
