package fr.pcsoft.wdjava.ui.svg;

interface TransformHolder extends SvgNode
{
	void setTransform(final TransformStyle nTransfo);

	TransformStyle getTransform();	
}
