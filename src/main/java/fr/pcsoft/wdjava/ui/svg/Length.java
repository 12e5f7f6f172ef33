package fr.pcsoft.wdjava.ui.svg;

/**
 * Classe définissant une taille en pixel, avec un type d'unité
 */
public final class Length
{
	/**
	 * Valeur de la taille
	 */
	private float value = 0;
	/**
	 * Unité associée à la taille
	 */
	private SvgUnit unit = SvgUnit.px;
	
	/**
	 * Constructeur de la classe Length
	 * @param v_ valeur de la longueur
	 */
	public Length(final float v_)
	{
		value = v_;
	}
	
	/**
	 * Constructeur de la classe Length
	 * @param v_ valeur de la longueur
	 * @param u_ type d'unité de la longueur
	 */
	public Length(final float v_, final SvgUnit u_) 
	{
		value = v_;
		unit = u_;
	}

	/**
	 * Retourne la valeur de la longueur
	 * @return la valeur de la longueur
	 */
	public final float getValue()
	{
		return value;
	}

	/**
	 * Retourne l'unité de la longueur
	 * @return l'unité de la longueur
	 */
	public final SvgUnit getUnit() 
	{
		return unit;
	}

	public final float toPixels(final float dpi) 
	{
		switch(OrdinalMaps.unitIndex[unit.ordinal()]) 
		{
			case 1: return value * dpi;							    // in (inches)
			case 2: return value * dpi / 2.54f; 				// cm (centimeters)
			case 3: return value * dpi / 25.4f;					// mm (millimeters)
			case 4: return value * dpi / 72.f;					//	pt (points)
			case 5: return value * dpi / 6.f;						//	pc (picas)
			default:return value;
		}
	}

	public void clearUnit() 
	{
		unit = null;	
	}

}
