/*
 * Scans a trimmed attribute string from left to right with one cursor, position, which every
 * method reads and moves. Most readers consume input only when it matches. Otherwise they leave
 * the cursor where it was and return NaN, Integer.MIN_VALUE, -1 or null. advance is the shared
 * primitive: it steps the cursor and returns the character now under it. setText, which the
 * constructor calls, must run before parsing; reset clears the text so that hasText turns false
 * and isEnd true.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.util.StringUtils;

final class ValueParser 
{
	private String text;
	/**
	 * Cached length of the trimmed text; isEnd compares position against it.
	 */
	private int length = 0;
	/**
	 * Index of the next unread character, shared by all readers.
	 */
	protected int position = 0;

	public ValueParser(final String nAttValue) 
	{
		setText(nAttValue);
	}

	/**
	 * Returns null when no number starts at the cursor; otherwise it reads a unit right after the
	 * number, so "5" with no unit falls back to the px default of Length.
	 */
	public final Length parseLength() 
	{
		Length leng;
		final float valueLength = parseFloat();
		if (Float.isNaN(valueLength)) 
		{
			leng = null;
		}
		else 
		{
			final SvgUnit unit = parseUnit();
			if (unit != null) 
			{
				leng = new Length(valueLength, unit);
			}
			else 
			{
				leng = new Length(valueLength);
			}
		}
		return leng;
	}

	/**
	 * Returns the run of characters up to, but not including, fin or whitespace, and leaves the
	 * cursor on that stop character; null if at the end or if the current character is already
	 * whitespace or fin.
	 */
	public final String readUntil(final char fin) 
	{
    String string = null;

		if (!isEnd()) 
		{    
	    final char premCar = text.charAt(position);
	    if (!StringUtils.isWhitespace(premCar) && premCar != fin) 
	    {
	      int start = position;
	      int c = advance();
				while (c != -1 && c != fin && !StringUtils.isWhitespace(c)) 
				{
					c = advance();
				}
	      string = text.substring(start, position);
	    }
		}

		return string;
	}

	public final boolean isLetter(final int c) 
	{
		return (c>='a' && c<='z') || (c>='A' && c<='Z');
	}

	/**
	 * Matches nNomTag exactly at the cursor and steps past it only on a full match; the bounds
	 * check keeps the substring inside the text.
	 */
	public final boolean consumeString(final String nNomTag) 
	{
		final int nLong = nNomTag.length();
    boolean trouve = false;
    if(position <= (text.length() - nLong))
    {      
      String str = text.substring(position, position + nLong);
      if(str.equals(nNomTag))
      {
        trouve = true;
        position += nLong;
      }      
    }
    return trouve;
	}

	/**
	 * Recognises '%' or a two-character name accepted by SvgUnit.getUnitFromName; the cursor moves
	 * only when a unit is found.
	 */
	public final SvgUnit parseUnit() 
	{
		SvgUnit unit = null;
		if (!isEnd()) 
		{
			if (text.charAt(position) == '%') 
			{
				unit = SvgUnit.percent;
				position++;
			}
			else if (position + 2 <= length) 
			{
				String string = text.substring(position, position + 2);
				unit = SvgUnit.getUnitFromName(string);
				if (unit != null)
				{
					position += 2;
				}
			}
		}
		return unit;
	}

	/**
	 * Trims the input and rewinds the cursor; a null argument throws NullPointerException from
	 * trim.
	 */
	public final void setText(final String nText)
	{
		text = nText.trim();
		length = text.length();
		position = 0;				
	}

	public final boolean consumeChar(final char nCar)
	{
		boolean bVrai = false;
 
		if(!isEnd() && text.charAt(position) == nCar) 
		{
			bVrai = true;
			position++;
		}
		return bVrai;
	}

	public final boolean hasText() 
	{
		return text != null;
	}

	/**
	 * Allows an optional comma and whitespace before the number; if no number follows, the cursor
	 * returns to before that separator, leaving it for the caller.
	 */
	public final float parseOptionalFloat() 
	{
		final int oldPosition = position;

		skipComma();

		float f = parseFloat();
		if (Float.isNaN(f)) 
		{
			position = oldPosition;
			f = Float.NaN;
		}

		return f;
	}

	/**
	 * Same scan as the integer part of parseFloat; Integer.MIN_VALUE means no digits were found
	 * and the cursor is unchanged, e.g. for "+" alone or "abc".
	 */
	public final int parseInt()
	{
		int res;
		if(isEnd())
		{
  		res = Integer.MIN_VALUE;
		}
		else
		{
		  int tmpFin,tmpDebut;
		  tmpFin=tmpDebut=position;
		  int car = text.charAt(position);
		  if(car=='-' || car=='+')
		  {
		    car=advance();
		  }
		  //#CM analyse de la partie entiere
		  if(Character.isDigit(car))
		  {
		    tmpFin=position+1;
		    car = advance();
		    while (Character.isDigit(car))
		    {
		      tmpFin=position+1;
		      car=advance();
		    }
		  }
		  // tmpFin is one past the last digit; rewinding first lets the no-digit case restore the
		  // start.
		  position=tmpDebut;
		  if(tmpFin==position)
		  {
		    res = Integer.MIN_VALUE;
		  }
		  else
		  {
		    tmpDebut=position;
		    position=tmpFin;
		    String str = text.substring(tmpDebut, position);
		    res = NumberParser.parseInt(str);
		  }
		}
		return res;
	}

	/**
	 * Reads text between matching single or double quotes and returns it without them, so 'abc'
	 * gives abc; an unterminated quote returns null and restores the cursor.
	 */
	public String parseQuotedString() 
	{
		String str=null;
		if (!isEnd()) 
		{
			final int oldPosition = position;

			final char c = text.charAt(position);

			if (c == '\'' || c == '"') 
			{
				int prochainCar = advance();
			
				while (prochainCar != -1 && prochainCar != c)
				{
					prochainCar = advance();
				}
				if (prochainCar == -1) 
				{
					position = oldPosition;
				}
				else 
				{
					// Step past the closing quote so the substring end excludes it.
					position++;
					str = text.substring(oldPosition + 1, position - 1);		
				}		
			}
		}
		return str;
	}

	/**
	 * Returns the next run of non-whitespace without moving the cursor; empty when the cursor is
	 * on whitespace or at the end.
	 */
	public final String peekToken() 
	{
    final int oldPosition = position;   

		while (!isEnd() && !StringUtils.isWhitespace(text.charAt(position))) 
		{
			position++;
		}

		final String string = text.substring(oldPosition, position);

		position = oldPosition;

		return string;
	}

	/**
	 * Returns true only if a comma was found; surrounding whitespace is skipped either way.
	 */
	public final boolean skipComma()
	{
		skipWhitespace();
    boolean trouve = false;   
    if(consumeChar(','))
    {
      trouve=true;
      skipWhitespace();
    }
    return trouve;
	}

	/**
	 * Reads letters, optional whitespace and an opening parenthesis, consuming up to and including
	 * '('; "rotate (45)" gives "rotate" with the cursor on 4. Without '(' it returns null and
	 * restores the cursor; a bare "(" gives an empty name.
	 */
	public final String parseFunctionName()
	{
		String nomFonction;
    if(isEnd())
    {
      nomFonction=null;
    }
    else
    {
  		int tmpDebut,tmpFin;
  		tmpFin=tmpDebut=position;
  	  int car = text.charAt(position);
  		
      while (isLetter(car))
      {
        car=advance();
      }
      tmpFin=position;
      while (StringUtils.isWhitespace(car))
      {        
        car=advance();
      }
      if(car != '(')
      {
        nomFonction=null;
        position=tmpDebut;
      }
      else
      {
        position++;
        nomFonction = text.substring(tmpDebut, tmpFin);
      }
    }
    return nomFonction;
	}
	
	/**
	 * Returns the current character and steps past it, unlike advance, which returns the following
	 * one; -1 at the end.
	 */
	public final int readChar() 
	{
		return isEnd() ? -1 : text.charAt(position++);
	}

	public final boolean isNextLetter() 
	{
		return isEnd() ? false : isLetter(text.charAt(position));
	}

	/**
	 * Returns everything from the cursor on and moves to the end; null if nothing is left.
	 */
	public String remaining() {
		String string = null;
		if (!isEnd()) 
		{
      final int oldPosition = position;
      position = length;
      string = text.substring(oldPosition);
		}
		return string;
	}

	/**
	 * Accepts an optional sign, integer digits, an optional fraction and an optional exponent.
	 * tmpFin is one past the last accepted character, so "-2.5e3px" reads "-2.5e3" and stops at
	 * 'p'. In "1e" the exponent has no digits, so only "1" is read and the cursor stays on 'e'. A
	 * lone sign gives NaN with the cursor unchanged.
	 */
	public final float parseFloat() 
	{

		float value;

		if (isEnd()) 
		{
			value= Float.NaN;
		}
		else
		{
  		int tmpFin,tmpDebut;
  		tmpFin=tmpDebut=position;
  	  int car = text.charAt(position);
  	  if(car=='-' || car=='+')
  	  {
  		  car=advance();
  	  }
  		if(Character.isDigit(car))
  		{
  		  //#CM analyse de la partie entiere
  			tmpFin=position+1;
  			car = advance();
  			while (Character.isDigit(car))
  			{
  				tmpFin=position+1;
  	  		car=advance();
  			}
  		}
  		if(car=='.')
  		{
  		  //#CM analyse de la partie decimale
  		  tmpFin=position+1;
        car = advance();
  			while (Character.isDigit(car))
  			{
  			  tmpFin=position+1;
          car=advance();
  			}
  		}
  		if(car=='e' || car=='E')
  		{
        car = advance();
  			if(car=='-' || car=='+')
  			{
  			  car=advance();
  			}
        if(Character.isDigit(car))
        {
          //#CM analyse de l'exposant
          tmpFin=position+1;
          car = advance();
          while (Character.isDigit(car))
          {
            tmpFin=position+1;
            car=advance();
          }
        }
  		}
      position=tmpDebut;
      if(tmpFin==position)
      {
      	value = Float.NaN;
      }
      else
      {
        tmpDebut=position;
        position=tmpFin;
        String str = text.substring(tmpDebut, position);
    		value = (float) NumberParser.parseDouble(str);
      }
		}
		return value;
	}

	/**
	 * Steps forward one character and returns the character now under the cursor, or -1 once past
	 * the end; callers use it as a look-ahead after consuming.
	 */
	protected int advance() 
	{
		int c;
		if (isEnd()) 
		{
			c = -1;
		}
		else 
		{
			++position;

			if(!isEnd())
			{
				c = text.charAt(position);				
			}
			else
			{
				c = -1;
			}
		}
		return c;
	}

	public final void skipWhitespace() 
	{
		while (!isEnd() && StringUtils.isWhitespace(text.charAt(position))) 
		{
			position++;
		}
	}
	
	/**
	 * A '0' or '1' is consumed and returned as 0 or 1; anything else returns -1 without moving the
	 * cursor.
	 */
	public final int parseFlag()
	{
		final int resFlag;
		if(isEnd())
		{
			resFlag = -1;
		}
		else
		{
			int car = text.charAt(position);
			switch(car)
			{
				case '0':
				case '1':
					resFlag = car - '0';
					++position;
					break;
					
				default:
					resFlag = -1;
					break;
			}
		}	
		return resFlag;
	}
	
	/**
	 * Drops the text, so hasText is false and isEnd is true until setText is called again.
	 */
	public final void reset()
	{
		text=null;
		length=0;
		position=0;
	}
	
	public final boolean isEnd() {
		return position >= length;
	}
}
