package fr.pcsoft.wdjava.core.util;

import android.content.ContentResolver;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.dialogue.DialogManager;

import java.io.File;

public class DeviceUtils {

	private static final String[] lookupStrings = new String[] {
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
			decode(toChars("")), //
	};


	/**
	 * Methode permettant de récupérer le nombre d'octets disponibles sur le support acuellement paramétré en étendu
	 *
	 * @param mode - si égal à 4 : retourne la taille totale de la mémoire (quelque soit son utilisation courante) sinon la taille restante disponible sur 
	 * la carte.
	 * @return la taille (en octets) de la mémoire ou 0 si le support externe est désinstallé.
	 */
	public static final long getStorageBytes(int mode) {
		long result = 0;

		File path = getExternalStorageDir();
		if (path != null && path.exists()) {
			StatFs stat = new StatFs(path.getPath());
			if (stat != null) {
				if (mode == 4) {
					result = (long) stat.getBlockCount() * (long) stat.getBlockSize();
				} else {
					result = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
				}
			}
		}
		return result;
	}


	/**
	 * Insert un message dans les logs.<br>
	 * Le message est inséré avec le nom de l'application comme tag.
	 *
	 * @param message le message à ajouter
	 * @param level   le niveau de criticité du message
	 *                <br>- {@link android.util.Log#VERBOSE Log.VERBOSE}
	 *                <br>- {@link android.util.Log#DEBUG Log.DEBUG}
	 *                <br>- {@link android.util.Log#INFO Log.INFO}
	 *                <br>- {@link android.util.Log#WARN Log.WARN}
	 *                <br>- {@link android.util.Log#ERROR Log.ERROR}
	 */
	public static final void logMessage(String message, int level) {
		String tag = WDProjet.getInstance().getNomApplication();
		if (message == null) {
			message = "";
		}
		switch (level) {
			default:
				DebugLog.error(lookupStrings[3]);
				// niveau inconnu : le message est ensuite inséré en verbose
			case Log.VERBOSE:
				Log.v(tag, message);
				break;
			case Log.DEBUG:
				Log.d(tag, message);
				break;
			case Log.INFO:
				Log.i(tag, message);
				break;
			case Log.WARN:
				Log.w(tag, message);
				break;
			case Log.ERROR:
				Log.e(tag, message);
				break;
		}
	}

	/**
	 * @return true ssi la classe recherchée est présente pour l'application courante.
	 */
	public static final boolean hasPrimaryLibrary() {
		boolean lib = false;
		try {
			Class.forName(lookupStrings[2]);
			lib = true;
		} catch (ClassNotFoundException ignored) {
		}
		return lib;
	}

	/**
	 * Return true if the device is one of the given model.
	 */
	public static final boolean matchesDeviceModel(DeviceModel model) {
		boolean res = false;

		switch (model) {
			case ARCHOS_101_IT:
				res = getBrandProductDevice().equals(lookupStrings[16]);
				break;
			case KINDLE_FIRE:
				res = Build.MODEL.equals(lookupStrings[15]);
				break;
			case COOLPIX_S800C:
				res = Build.MODEL.equals(lookupStrings[14]);
				break;
			case GALAXY_SII:
				res = Build.MODEL.equals(lookupStrings[17]);
				break;
		}
		return res;
	}

	/**
	 * Return the target device identifier, made of the brand, the product and the device names.
	 */
	public static final String getBrandProductDevice() {
		StringBuffer sb = new StringBuffer();
		sb.append(Build.BRAND).append("").append(Build.PRODUCT).append("").append(Build.DEVICE);
		return sb.toString();
	}


	/**
	 * Return the string associated with the passed API version code.
	 * If the code is not known the method return a empty String.
	 */
	public static final String lookupVersionString(int apiCode) {
		String api;
		switch (apiCode) {
			case 3:
				api = lookupStrings[10];
				break;
			case 4:
				api = lookupStrings[7];
				break;
			case 8:
				api = lookupStrings[6];
				break;
			case 5:
			case 6:
			case 7:
				api = lookupStrings[11];
				break;
			case 9:
			case 10:
				api = lookupStrings[9];
				break;
			case 11:
			case 12:
			case 13:
				api = lookupStrings[5];
				break;
			case 14:
			case 15:
				api = lookupStrings[8];
				break;
			case 16:
				api = lookupStrings[12];
				break;
			default:
				api = "";
				break;
		}
		return api;
	}

	/**
	 * @return true si la seconde classe recherchée est présente.
	 */
	public static final boolean hasSecondaryLibrary() {
		boolean lib = false;
		try {
			Class.forName(lookupStrings[13]);
			lib = true;
		} catch (ClassNotFoundException ignored) {
		}
		return lib;
	}

	public static final String getDeviceId() {
		TelephonyManager tel = (TelephonyManager) WDAppManager.getContext().getSystemService(lookupStrings[4]);
		if (tel == null) {
			return "";
		}
		return tel.getDeviceId();
	}

	/**
	 * @return 1 ou 2 selon l'état reconnu du stockage externe, 0 sinon.
	 */
	public static final int getExternalStorageStatus() {
		String state = Environment.getExternalStorageState();
		if (lookupStrings[0].equals(state)) {
			return 1;
		}
		if (lookupStrings[1].equals(state)) {
			return 2;
		}
		return 0;
	}

	/**
	 * Méthode permettant de récupérer le répertoire racine du système de fichiers de stockage externe.
	 *
	 * @return Un objet file correspondant au répertoire racine du stockage externe
	 */
	public static final File getExternalStorageDir() {
		return Environment.getExternalStorageDirectory();
	}


	/**
	 * Vérification de la présence des services google play.
	 */
	public static final void checkGooglePlayServices() {
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(WDAppManager.getContext());
		if (status != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
				if (!DialogManager.getInstance().showErrorDialog(status, GooglePlayServicesUtil.getErrorString(status))) {
					WDProjet.getInstance().terminerApplication();
				}
			} else {
				WDErreurManager.raiseError(new String[]{GooglePlayServicesUtil.getErrorString(status)});
			}
		}
	}

	public final static String getCurrentVersionString() {
		return lookupVersionString(getSdkVersion());
	}

	/**
	 * Récupération d'un paramètre système décrit dans le Settings.
	 */
	public static final String getSystemSettingString() {
		String result = "";
		ContentResolver resolver = WDAppManager.getContentResolver();
		if (resolver != null) {
			result = Settings.System.getString(resolver, lookupStrings[18]);
			if (result == null) {
				result = "";
			}
		}
		return result;
	}


	/**
	 * @return Le numéro de version de l'API Android installée.
	 */
	public static final int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * @return La version d'android.
	 */
	public static final String getReleaseVersion() {
		return Build.VERSION.RELEASE;
	}

	// Décodage des chaînes masquées
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 83;
					break;
				case 1:
					key = 103;
					break;
				case 2:
					key = 114;
					break;
				case 3:
					key = 52;
					break;
				default:
					key = 67;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x43;
		}
		return chars;
	}
}
