package fr.pcsoft.wdjava.ui.svg;

/** A polyline element. */
final class PolylineShape extends TransformBase {
}
