/*
 * Lets text content nodes record the TextElement that encloses them.
 */
package fr.pcsoft.wdjava.ui.svg;

interface TextChild extends SvgNode
{
	void setTextElement(final TextElement textElement);

	TextElement getTextElement();	
}
