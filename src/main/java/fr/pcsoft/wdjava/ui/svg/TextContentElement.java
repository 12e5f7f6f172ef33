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
	

	public List<Length> widths;
	public List<Length> heights;
	public List<Length> radii;
	public List<Length> offsets;
	
	@Override public void addChild(final SvgBaseNode nodeSvg) throws SvgException
	{
		if(!(nodeSvg instanceof TextChild))
		{
			throw new SvgException(messages[0]);
		}
		super.addChild(nodeSvg);
	}
	
	@Override public void setAttribute(final Property nAttrib, final Length taille) throws SvgException
	{
		switch(OrdinalMaps.attributeIndex[nAttrib.ordinal()])
		{
			case 1:
				if(widths == null)
				{
					widths = new LinkedList<Length>();
				}
				widths.add(taille);
				break;
				
			case 4:
				if(heights == null)
				{
					heights = new LinkedList<Length>();
				}
				heights.add(taille);
				break;
			
			case 3:
				if(offsets == null)
				{
					offsets = new LinkedList<Length>();
				}
				offsets.add(taille);
				break;

			case 2:
				if(radii == null)
				{
					radii = new LinkedList<Length>();
				}
				radii.add(taille);				
				break;
			
			default:				
				DebugLog.log(messages[1] + nAttrib.name());
				break;					
		}		
	}


	@Override public void detach()
	{
		super.detach();
		
		if(widths != null)
		{
			for (Length length : widths)
			{
				length.clearUnit();
			}
			widths.clear();
			widths = null;
		}
		if(radii != null)
		{
			for (Length length : radii)
			{
				length.clearUnit();
			}
			radii.clear();
			radii = null;
		}
		if(offsets != null)
		{
			for (Length length : offsets)
			{
				length.clearUnit();
			}
			offsets.clear();
			offsets = null;
		}
		if(heights != null)
		{
			for (Length length : heights)
			{
				length.clearUnit();
			}
			heights.clear();
			heights = null;
		}		
	}
}
