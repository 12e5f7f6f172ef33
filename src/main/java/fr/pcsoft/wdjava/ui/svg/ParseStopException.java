package fr.pcsoft.wdjava.ui.svg;

import org.xml.sax.SAXException;

/** Thrown by the handler to end the parse early, in strict mode once the root element is read. */
public final class ParseStopException extends SAXException {
}
