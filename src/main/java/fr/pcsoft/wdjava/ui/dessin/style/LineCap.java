package fr.pcsoft.wdjava.ui.dessin.style;

/**
 * How the ends of a stroke are drawn.
 */
public enum LineCap
{
	BUTT, ROUNDED, SQUARE
}
