/*
 * Carries a message, and optionally a detail, up to ExceptionWithDetail; both constructors only
 * forward their arguments.
 */
package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exceptions.ExceptionWithDetail;

public class XmlException
		extends ExceptionWithDetail
{

	public XmlException(String message)
	{
		super(message);
	}

	public XmlException(String message, String detail)
	{
		super(message, detail);
	}
}
