package fr.pcsoft.wdjava.ui.svg;

/** A polygon element. */
final class TextElement extends TransformBase {
}
