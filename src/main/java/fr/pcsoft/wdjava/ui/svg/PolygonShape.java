package fr.pcsoft.wdjava.ui.svg;

/** A polygon element. */
final class PolygonShape extends TransformBase {
}
