package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exceptions.ExceptionWithDetail;

public class XmlElement
		extends ExceptionWithDetail
{

	public XmlElement(String message)
	{
		super(message);
	}

	public XmlElement(String message, String detail)
	{
		super(message, detail);
	}
}
