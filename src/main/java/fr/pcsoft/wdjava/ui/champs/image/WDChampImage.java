package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An image control: its value is the path of the associated file that it shows.
 */
public class WDChampImage extends WDChamp {

	private String chemin = "";

	@Override
	protected View creerVue(Context contexte) {
		return new ImageView(contexte);
	}

	public void setValeurInitiale(String chemin) {
		this.chemin = chemin;
		((ImageView) vue).setImageResource(WDProjet.getInstance().getIdFichierAssocie(chemin));
	}

	@Override
	public String getString() {
		return chemin;
	}

	// Settings accepted and not used yet.
	public void setTransparence(int transparence) {
	}

	public void setParamImage(int mode, int position, boolean b, int zoom) {
	}

	public void setSymetrie(int symetrie) {
	}

	public void setZoneClicage(boolean zone) {
	}

	public void setPCodeMultitouch(boolean multitouch) {
	}

	public void setChargementEnTacheDeFond(boolean tacheDeFond) {
	}

	public void setOrientationExif(boolean exif) {
	}
}
