package fr.pcsoft.wdjava.ui.svg;

/** A radialGradient element. */
final class RadialGradientElement extends GradientElement {
}
