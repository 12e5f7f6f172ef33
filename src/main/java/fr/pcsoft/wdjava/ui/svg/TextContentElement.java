/*
 * Base for text and tspan elements. It admits only TextChild children and collects x, y, dx and dy
 * as lists of Length values, each call appending one value. detach clears every value's unit and
 * then drops the lists. Case numbers come from OrdinalMaps.attributeIndex, and any other property
 * is only logged.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import java.util.LinkedList;
import java.util.List;

abstract class TextContentElement extends SvgContainer
{
	//#CM -- déclaration des messages d'erreur
	private static final String[] messages={decodeString(toKeyChars("")),
											decodeString(toKeyChars(""))
											};

	private static String decodeString(char [] cc)
	{
		int nLong = cc.length;
		char clef;
		char car;
		for(int i=0; nLong > i; i++)
		{
			car = cc[i];
			switch(i%5)
			{
				case 0: clef=9;break;
				case 1: clef=47;break;
				case 2: clef=125;break;
				case 3: clef=35;break;
				case 4:
				default: clef=85;break;
				
			}
			cc[i]=(char) (car ^ clef);
		}
		return new String(cc).intern();
	}
	
	private static char [] toKeyChars(String chaine)
	{
		char [] res = chaine.toCharArray();
		if(res.length == 1)
		{
			res[0] ^=0x55;
		}
		return res;
	}
	

	/**
	 * Each list is null until its first value arrives and keeps values in call order.
	 */
	public List<Length> x;
	public List<Length> y;
	public List<Length> dy;
	public List<Length> dx;
	
	@Override public void addChild(final SvgBaseNode nodeSvg) throws SvgException
	{
		if(!(nodeSvg instanceof TextChild))
		{
			// The check comes before super.addChild, so a rejected child is not added.
			throw new SvgException(messages[0]);
		}
		super.addChild(nodeSvg);
	}
	
	@Override public void setAttribute(final Property nAttrib, final Length taille) throws SvgException
	{
		// Case numbers from Property.elementCase: x is 1, y is 4, dx is 3 and dy is 2. For
		// example, calling setAttribute(x, a) then setAttribute(x, b) leaves x holding [a, b].
		switch(OrdinalMaps.attributeIndex[nAttrib.ordinal()])
		{
			case 1:
				if(x == null)
				{
					x = new LinkedList<Length>();
				}
				x.add(taille);
				break;
				
			case 4:
				if(y == null)
				{
					y = new LinkedList<Length>();
				}
				y.add(taille);
				break;
			
			case 3:
				if(dx == null)
				{
					dx = new LinkedList<Length>();
				}
				dx.add(taille);
				break;

			case 2:
				if(dy == null)
				{
					dy = new LinkedList<Length>();
				}
				dy.add(taille);				
				break;
			
			default:				
				DebugLog.log(messages[1] + nAttrib.name());
				break;					
		}		
	}


	/**
	 * Each Length's unit is cleared before its list is emptied and set to null, so lists that were
	 * never created are skipped.
	 */
	@Override public void detach()
	{
		super.detach();
		
		if(x != null)
		{
			for (Length length : x)
			{
				length.clearUnit();
			}
			x.clear();
			x = null;
		}
		if(dy != null)
		{
			for (Length length : dy)
			{
				length.clearUnit();
			}
			dy.clear();
			dy = null;
		}
		if(dx != null)
		{
			for (Length length : dx)
			{
				length.clearUnit();
			}
			dx.clear();
			dx = null;
		}
		if(y != null)
		{
			for (Length length : y)
			{
				length.clearUnit();
			}
			y.clear();
			y = null;
		}		
	}
}
