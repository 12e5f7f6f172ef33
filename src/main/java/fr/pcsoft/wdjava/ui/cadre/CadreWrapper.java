package fr.pcsoft.wdjava.ui.cadre;

/**
 * A frame that stands for another one: a style given it keeps the frame inside and notes that it
 * was wrapped (FrameStyle).
 */
public class CadreWrapper extends Cadre {

	private final Cadre cadre;

	public CadreWrapper(Cadre cadre) {
		super(cadre.type, cadre.couleurFond, cadre.couleur, cadre.couleurOmbre, cadre.rayonX, cadre.rayonY);
		this.cadre = cadre;
	}

	public Cadre getCadre() {
		return cadre;
	}
}
