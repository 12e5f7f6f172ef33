package fr.pcsoft.wdjava.ui.svg;

/** An image element. */
final class ImageElement extends TransformBase {
}
