package fr.pcsoft.wdjava.ui.svg;

/** A rect element. */
final class EllipseElement extends TransformBase {
}
