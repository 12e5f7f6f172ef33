package fr.pcsoft.wdjava.ui.svg;

/** A rect element. */
final class RectShape extends TransformBase {
}
