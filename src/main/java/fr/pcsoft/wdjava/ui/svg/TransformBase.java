/*
 * Holds an optional Android Matrix for an SVG element; detach runs the parent detach, then drops
 * the matrix.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

abstract class TransformBase extends SvgElement implements Transformable
{
	private Matrix matrix=null;

	@Override public void setMatrix(final Matrix nMat) 
	{
		matrix = nMat;
	}

	@Override public void detach()
	{
		super.detach();
		
		matrix = null;
	}
	
	@Override public Matrix getMatrix()
	{
		return matrix;
	}
	
}
