package fr.pcsoft.wdjava.ui.svg;

interface TextChild extends SvgNode
{
	void setTransform(final TextElement nTransfo);

	TextElement getTransform();	
}
