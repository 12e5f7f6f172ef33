package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class LineShape extends TransformBase
{
	private static final String message = decodeString(toKeyChars(""));
	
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
	
	Length left;
	Length top;
	Length right;
	Length bottom;
	
	@Override
	public void setAttribute(Property property, Length value) throws SvgException 
	{
		switch(OrdinalMaps.attributeIndex[property.ordinal()])
		{
			case 12:
				right = value;
				break;
				
			case 15:
				left = value;
				break;
				
			case 14:
				top = value;
				break;
			
			case 13:
				bottom = value;
				break;
				
			default:
				DebugLog.log(message + property.name());
				break;
		}
	}
	
	@Override public void detach()
	{
		super.detach();

		if(right != null)
		{
			right.clearUnit();
			right = null;
		}
		if(bottom != null)
		{
			bottom.clearUnit();
			bottom = null;
		}
		if(top != null)
		{
			top.clearUnit();
			top = null;
		}
		if(left != null)
		{
			left.clearUnit();
			left = null;
		}
	}



}
