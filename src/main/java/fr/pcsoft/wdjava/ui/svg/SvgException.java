/*
 * A SAXException subtype that only carries a message string.
 */
package fr.pcsoft.wdjava.ui.svg;

import org.xml.sax.SAXException;

public final class SvgException extends SAXException
{
	public SvgException(String message)
	{
		super(message);
	}
}
