/*
 * Holds an ellipse's centre and two radii as Length values, routed by the case numbers in
 * OrdinalMaps.attributeIndex, and clears them on detach. Either radius raises SvgException when it
 * is negative, while zero is accepted. Properties the switch does not handle are only logged,
 * under the decoded prefix in messages[0].
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class EllipseShape extends TransformBase
{
	private static final String[] messages = {decodeString(toKeyChars("")),
																			decodeString(toKeyChars(""))
																			};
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
				case 0: clef=38;break;
				case 1: clef=10;break;
				case 2: clef=97;break;
				case 3: clef=66;break;
				case 4:
				default: clef=104;break;
				
			}
			cc[i]=(char) (car ^ clef);
		}
		return new String(cc).intern();
	}
	
	/**
	 * A single character gets one extra XOR with the position-4 key value.
	 */
	private static char [] toKeyChars(String chaine)
	{
		char [] res = chaine.toCharArray();
		if(res.length == 1)
		{
			res[0] ^=0x68;
		}
		return res;
	}
	
	Length cy;
	Length ry;
	Length rx;
	Length cx;

	@Override
	public void setAttribute(Property property, Length value) throws SvgException 
	{
		// Case numbers from Property.elementCase: cx is 9, ry is 8, rx is 7 and cy is 10.
		switch(OrdinalMaps.attributeIndex[property.ordinal()])
		{
			case 9:
				cx = value;
				break;
				
			case 8:
				// Assigned before the check, so a negative ry stays set when the exception is
				// thrown. rx below behaves the same way.
				ry = value;
				if(value.getValue() < 0.0f)
				{
					throw new SvgException(messages[1]);
				}
				break;
				
			case 7:
				rx = value;
				if(value.getValue() < 0.0f)
				{
					throw new SvgException(messages[1]);
				}
				break;
			
			case 10:
				cy = value;
				break;
				
			default:
				DebugLog.log(messages[0] + property.name());
				break;
		}
	}
	
	@Override public void detach()
	{
		// Each Length has its unit cleared before the reference is dropped.
		super.detach();

		if(cx != null)
		{
			cx.clearUnit();
			cx = null;
		}
		if(cy != null)
		{
			cy.clearUnit();
			cy = null;
		}
		if(rx != null)
		{
			rx.clearUnit();
			rx = null;
		}
		if(ry != null)
		{
			ry.clearUnit();
			ry = null;
		}
	}


}
