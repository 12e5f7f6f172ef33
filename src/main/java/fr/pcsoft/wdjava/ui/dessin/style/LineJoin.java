package fr.pcsoft.wdjava.ui.dessin.style;

/**
 * How the segments of a stroke are joined.
 */
public enum LineJoin
{
	MITER, ROUND, BEVEL
}
