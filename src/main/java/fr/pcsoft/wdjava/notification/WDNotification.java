package fr.pcsoft.wdjava.notification;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A notification's properties: title, message, icon (an associated file's path), sound and whether
 * a tap brings the application forward. WDAPINotification shows it under its own number.
 */
public class WDNotification extends WDObjet {

	private static int dernierNumero;

	public final int numero = ++dernierNumero;
	public String titre = "", message = "", icone = "", son = "";
	public boolean activeApplication;

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur) {
		switch (propriete) {
			case PROP_TITRE:
				titre = valeur.getString();
				break;
			case PROP_MESSAGE:
				message = valeur.getString();
				break;
			case PROP_ICONE:
				icone = valeur.getString();
				break;
			case PROP_SON:
				son = valeur.getString();
				break;
			case PROP_ACTIVEAPPLICATION:
				activeApplication = valeur.getBoolean();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}
}
