/*
 * Holds a path's geometry as an android Path built before it reaches this class, and checks the
 * path-length attribute. The d property is the only one stored. pathLength is validated but not
 * kept, and other properties are logged. The character constants name the SVG path commands: upper
 * case is absolute and lower case is relative.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Path;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class PathShape extends TransformBase
{
	//#CM -- déclaration des messages d'erreur
	private static final String[] messages2 = {decodeString(toKeyChars("")),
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
				case 0: clef=60;break;
				case 1: clef=105;break;
				case 2: clef=74;break;
				case 3: clef=71;break;
				case 4:
				default: clef=37;break;
				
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
			res[0] ^=0x25;
		}
		return res;
	}
	
	//#CM -- les commandes possibles
	static final public char MOVE_ABS        	= 'M'; 
	/**
	 * Each command comes in pairs; H and V draw horizontal and vertical lines, and Z and z both
	 * close the current subpath.
	 */
	static final public char MOVE_REL        	= 'm'; 
	static final public char LINE_ABS        	= 'L'; 
	static final public char LINE_REL        	= 'l';
	static final public char CUBIC_ABS        = 'C'; 
	static final public char CUBIC_REL        = 'c'; 
	static final public char QUAD_ABS         = 'Q'; 
	static final public char QUAD_REL 	      = 'q'; 
	static final public char SMOOTH_CUBIC_ABS = 'S'; 
	static final public char SMOOTH_CUBIC_REL = 's'; 
	static final public char SMOOTH_QUAD_ABS	= 'T'; 
	static final public char SMOOTH_QUAD_REL	= 't'; 
	static final public char ARC_ABS        	= 'A'; 
	static final public char ARC_REL          = 'a'; 
	static final public char H_ABS        		= 'H'; 
	static final public char H_REL        		= 'h'; 
	static final public char V_ABS        		= 'V'; 
	static final public char V_REL        		= 'v'; 
	static final public char CLOSE_ABS        = 'Z';
	static final public char CLOSE_REL        = 'z'; 	
	
	/**
	 * Null until a d attribute is set, and again after detach.
	 */
	private Path path = null;
	
	@Override public void setAttribute(Property property, Path value) throws SvgException 
	{
		if(property==Property.d)
		{			
			path = value;
		}
		else
		{
			DebugLog.log(messages2[0] + property.name());
		}
	}
	
	public final Path getPath() 
	{
		return path;
	}
	
	/**
	 * Only the sign is checked: -1 throws SvgException, while 0 or 12.5 pass and the value is
	 * discarded.
	 */
	@Override public void setAttribute(Property property, float value) throws SvgException 
	{
		if(property == Property.pathLength)
		{
			if(value < 0.0f)
			{
				throw new SvgException(messages2[1]);
			}
		}
		else
		{
			DebugLog.log(messages2[0] + property.name());
		}
	}
	
	@Override public void detach()
	{
		super.detach();
		
		// Only the reference is dropped; the Path object itself is not reset.
		path = null;
		
	}

}
