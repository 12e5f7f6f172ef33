package fr.pcsoft.wdjava.ui.svg;

/** A radialGradient element. */
final class GradientElement extends SvgTransformable {
}
