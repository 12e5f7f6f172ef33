/*
 * A tspan nested in text content. When attached, it checks its parent and records the enclosing
 * TextElement. That is either the parent itself, or the TextElement the parent tspan already
 * holds, so the reference passes down through nested tspans. A parent tspan must therefore be
 * attached before its children, or null is passed along.
 */
package fr.pcsoft.wdjava.ui.svg;

final class TSpanElement extends TextContentElement implements TextChild
{
	private static final String message=decodeString(toKeyChars(""));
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
				case 0: clef=125;break;
				case 1: clef=90;break;
				case 2: clef=23;break;
				case 3: clef=90;break;
				case 4:
				default: clef=124;break;
				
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
			res[0] ^=0x7c;
		}
		return res;
	}

	private TextElement textElement = null;

	/**
	 * Throws before super.setParent when the parent is not text content, so a rejected parent is
	 * never recorded.
	 */
	@Override public void setParent(SvgParentNode nParent) throws SvgException 
	{
		if(!(nParent instanceof TextContentElement))
		{
			throw new SvgException(message);
		}		
		super.setParent(nParent);
		
		if(nParent instanceof TextElement)
		{
			setTextElement((TextElement)nParent);
		}
		else
		{
			// The parent is text content but not a TextElement, so its own recorded TextElement is
			// copied.
			setTextElement(((TextChild)nParent).getTextElement());
		}
	}

	@Override public void setTextElement(final TextElement nText) 
	{
		textElement = nText;
	}

	@Override public void detach()
	{
		super.detach();
		
		// Drops the link after the parent class releases the position lists.
		textElement = null;
	}


	@Override public TextElement getTextElement()
	{
		return textElement;
	}
	
}
