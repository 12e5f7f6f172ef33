/*
 * The outermost text element, a text content container that also holds a transform matrix. The
 * matrix is dropped on detach after the parent class releases its position lists.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

final class TextElement extends TextContentElement implements Transformable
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
