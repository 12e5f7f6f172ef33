package fr.pcsoft.wdjava.ui.svg;

/**
 * Curseur d'écriture du texte d'un élément SVG
 */
class TextCursor implements TextSink 
{
	/**
	 * Renderer SVG associé
	 */
	final TextRenderer renderer;
	/**
	 * Position du curseur en X
	 */
	private float xCur=0;
	/**
	 * Position du curseur en Y
	 */
	private float yCur=0;
	
	/**
	 * Constructeur de la classe TextCursor
	 * @param renderer_ renderer SVG associé
	 * @param x_ position du curseur en X
	 * @param y_ position du curseur en Y
	 */
	public TextCursor(final TextRenderer renderer_,final float x_, final float y_)
	{
		renderer=renderer_;
		xCur = x_;
		yCur = y_;
	}
	
	public final float getX()
	{
		return xCur;
	}
	
	public final float getY()
	{
		return yCur;
	}

	public final void setPosition(final float x_, final float y_)
	{
		xCur=x_;
		yCur=y_;
	}

	@Override
	public void drawText(final String str)
	{
		if(renderer.state.style.visible)
		{
			if(renderer.state.hasFill)
			{
				renderer.canvas.drawText(str, xCur, yCur, renderer.state.fillPaint);
			}
			if(renderer.state.hasStroke)
			{
				renderer.canvas.drawText(str, xCur, yCur, renderer.state.strokePaint);
			}
		}
		// avance le curseur de la largeur du texte
		xCur += renderer.state.fillPaint.measureText(str);
	}
}
