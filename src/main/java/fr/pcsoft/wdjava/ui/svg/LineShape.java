/*
 * Keeps a line's two endpoints as four Length values and clears them on detach. Which field is set
 * depends on the case number from OrdinalMaps.attributeIndex. No range check is made, so negative
 * coordinates are accepted, and unsupported properties are only logged with the decoded prefix.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class LineShape extends TransformBase
{
	/**
	 * A single decoded string, used as the log prefix for unsupported properties.
	 */
	private static final String message = decodeString(toKeyChars(""));
	
	/**
	 * XORs each character in place with a key chosen by index mod 5, then interns the result.
	 */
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
				case 0: clef=48;break;
				case 1: clef=91;break;
				case 2: clef=106;break;
				case 3: clef=123;break;
				case 4:
				default: clef=27;break;
				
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
			res[0] ^=0x1b;
		}
		return res;
	}
	
	Length x1;
	Length y1;
	Length x2;
	Length y2;
	
	@Override
	public void setAttribute(Property property, Length value) throws SvgException 
	{
		// Case numbers from Property.elementCase: x1 is 15, y1 is 14, x2 is 12 and y2 is 13.
		switch(OrdinalMaps.attributeIndex[property.ordinal()])
		{
			case 12:
				x2 = value;
				break;
				
			case 15:
				x1 = value;
				break;
				
			case 14:
				y1 = value;
				break;
			
			case 13:
				y2 = value;
				break;
				
			default:
				DebugLog.log(message + property.name());
				break;
		}
	}
	
	@Override public void detach()
	{
		// Parent state goes first; then each endpoint that was set has its unit cleared and its
		// reference dropped.
		super.detach();

		if(x2 != null)
		{
			x2.clearUnit();
			x2 = null;
		}
		if(y2 != null)
		{
			y2.clearUnit();
			y2 = null;
		}
		if(y1 != null)
		{
			y1.clearUnit();
			y1 = null;
		}
		if(x1 != null)
		{
			x1.clearUnit();
			x1 = null;
		}
	}



}
