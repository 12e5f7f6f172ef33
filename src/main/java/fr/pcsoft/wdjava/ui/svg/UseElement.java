package fr.pcsoft.wdjava.ui.svg;

/** A use element. */
final class UseElement extends TransformBase {
}
