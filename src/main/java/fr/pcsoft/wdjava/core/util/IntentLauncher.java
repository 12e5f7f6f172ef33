/*
 * Builds Android intents to open a location, share text or files, and show an application's
 * details screen, then starts them from the current activity or the application context. Intent
 * actions, extra keys, message ids and URI prefixes come from the encodedStrings table, decoded
 * once at class load and used by index. openLocation treats a location with no ':' or with the
 * file scheme as a file, asking the user through a blocking dialog when its MIME type is unknown;
 * share reads an optional leading integer to choose text or files and finishes by showing a
 * chooser.
 */
package fr.pcsoft.wdjava.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exceptions.CodedException;
import fr.pcsoft.wdjava.core.ressources.ResourceUtils;
import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;
import fr.pcsoft.wdjava.core.types.WDIntegerType;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentLauncher {
	/**
	 * Code refers to these entries only by index, so their order must be kept.
	 */
	private static final String[] encodedStrings = {
	decode(toKey("")), decode(toKey("")), decode(toKey("")),
			decode(toKey("")), decode(toKey("")), decode(toKey("")),
			decode(toKey("")), decode(toKey("")), decode(toKey("")),
			decode(toKey("")), decode(toKey("")), decode(toKey("")),
			decode(toKey("")), decode(toKey("")),
			decode(toKey("")), decode(toKey("")), decode(toKey("")),
			decode(toKey("")), decode(toKey("")), decode(toKey("")), decode(toKey("")),
			decode(toKey("")), decode(toKey("")), decode(toKey("")),
			decode(toKey("")), decode(toKey(""))
	};

	 /**
	  * Compared, ignoring case, with a location's prefix up to and including its first ':'.
	  */
	 private static final String FILE_SCHEME = decode(toKey(""));

	/**
	 * share reads its type from the first parameter: 1 shares files, 2 shares text, and any other
	 * value raises an error; the plural names carry the same values.
	 */
	private static final int TYPE_NONE  = 0;
	private static final int TYPE_FILE  = 1;
	private static final int TYPE_TEXT  = 2;
	private static final int TYPE_FILES = 1;
	private static final int TYPE_TEXTS = 2;
	private static final int TYPE_OTHER = 3;

	/**
	 * Only a one-character input is altered, by XOR with 'd'; longer inputs pass to decode
	 * unchanged.
	 */
	private static final char[] toKey(String p_sValue) {
		char[] chars = p_sValue.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char)(chars[0] ^ 'd');
		}
		return chars;
	}

	// Decodes a string by XOR with a 5-character cyclic mask
	private static String decode(char[] p_aKey) {
		char l_mask;
		int l_nLength = p_aKey.length;
		for (int i=0; l_nLength > i; ++i) {
			switch (i % 5) {
				case 0: {
					l_mask = '|';
					break;
				}
				case 1: {
					l_mask = 'E';
					break;
				}
				case 2: {
					l_mask = 'Z';
					break;
				}
				case 3: {
					l_mask = '3';
					break;
				}
				default: {
					l_mask = 'd';
				}
			}
			// The array is rewritten in place, and intern makes equal decoded strings share one
			// instance.
			p_aKey[i] = (char)(p_aKey[i] ^ l_mask);
		}
		return new String(p_aKey).intern();
	}

	/**
	 * The action set here is kept for files and replaced only for non-file schemes matching
	 * entries 21, 14 or 24.
	 */
	public static final void openLocation(String p_sLocation) throws CodedException {
		Intent intent = new Intent();
		intent.setAction(encodedStrings[2]);

		String l_sScheme = null;
		int nIndex = p_sLocation.indexOf(':');
		if(nIndex>=0) {
			l_sScheme = p_sLocation.substring(0, nIndex + 1);
		}
		else {
			l_sScheme = FILE_SCHEME;
		}

		if(l_sScheme.equalsIgnoreCase(FILE_SCHEME)) {
			// When more than one character follows the file scheme, the scheme and one further
			// character are dropped before the path is resolved.
			if(p_sLocation.startsWith(FILE_SCHEME)) {
				if(p_sLocation.length() >  (FILE_SCHEME.length() + 1) ) {
					p_sLocation = p_sLocation.substring(FILE_SCHEME.length() + 1);
				}
			}

			File l_oFichier = FileUtils.getFile(p_sLocation);
			if (!l_oFichier.exists()) {
				throw new CodedException(WDResMessages.getMessageFormatted(encodedStrings[19]));
			}

			String l_sMimeType = FileUtils.getMimeType(l_oFichier);
			// A known MIME type lets the intent carry the file URI and type directly.
			if (!l_sMimeType.equals("")) {
				Uri fileUri = Uri.fromFile(l_oFichier);
				intent.setDataAndType(fileUri, l_sMimeType);
			} else {
				// No MIME type known: let the user choose through a dialog and wait until it is dismissed
				AlertDialog.Builder l_oBuilder = new AlertDialog.Builder(ActivityProvider.getCurrentActivity());
				l_oBuilder.setCancelable(true).setTitle(WDResMessages.getFormattedMessage(encodedStrings[18]));

				// The lock is handed to the dismiss listener through a one-element array, and
				// waitForRelease below waits on the same lock id, so this call blocks while the
				// dialog is shown.
				final int[] l_aSynchro = {
						DialogWaiter.createLock()
				};

				// These four labels become the dialog's items; ChooserClickListener receives both
				// the intent and the file.
				String[] l_aMessageDialogue = {
						WDResMessages.getFormattedMessage(encodedStrings[22]),
						WDResMessages.getFormattedMessage(encodedStrings[20]),
						WDResMessages.getFormattedMessage(encodedStrings[16]),
						WDResMessages.getFormattedMessage(encodedStrings[25])
				};
				l_oBuilder.setItems(l_aMessageDialogue, new ChooserClickListener(intent, l_oFichier));

				AlertDialog dialog = l_oBuilder.create();
				dialog.setOnDismissListener(new DismissListener(l_aSynchro));

				dialog.show();
				DialogWaiter.waitForRelease(0L,l_aSynchro[0],3,null);
			}
		}
		else {
			// The scheme here is compared with equals, which is case-sensitive, unlike the
			// file-scheme test above.
			Uri uri = Uri.parse(p_sLocation);
			String l_sUriScheme = uri.getScheme();
			if(l_sUriScheme.equals(encodedStrings[21])) {
				intent.setAction(encodedStrings[15]);
			}
			else if(l_sUriScheme.equals(encodedStrings[14]) ||
					l_sUriScheme.equals(encodedStrings[24])
					) {
				intent.setAction(encodedStrings[17]);
			}
			intent.setData(uri);
		}
		// If no installed activity handles the intent, the ActivityNotFoundException becomes a
		// CodedException with a resource message.
		try {
			ActivityProvider.getCurrentActivity().startActivity(intent);
		}
		catch(ActivityNotFoundException e) {
			throw new CodedException(WDResMessages.getMessageFormatted(encodedStrings[23]));
		}
	}

	/**
	 * The first parameter is read as the share type only when there are at least two parameters
	 * and it is an integer; otherwise every parameter is content and files are shared. Example:
	 * (2, "a", "b") shares the text "a", encodedStrings[10], "b"; ("f1", "f2") shares two files.
	 */
	public static final void share(WDObjet... p_aParametres) throws WDFileException {
		int nTypePartage = TYPE_FILE;
		int nNumCurParam = 0;
		int nParamSize = p_aParametres.length;
		if(p_aParametres.length > 1) {
			if(p_aParametres[0].checkType(WDIntegerType.class)!=null) {
				nTypePartage = p_aParametres[0].getInt();
				--nParamSize;
				nNumCurParam = 1;
			}
		}

		Intent l_oIntent = new Intent();

		if(nTypePartage == TYPE_TEXT) {
			l_oIntent.setAction(encodedStrings[13]);
	        l_oIntent.setType(encodedStrings[12]);
	        String l_sTexte = "";
	        // Several text parameters are joined with encodedStrings[10] between them, one is used
	        // as is, and none leaves the text empty.
	        if(nParamSize>1) {
	        	StringBuilder builder = new StringBuilder();
	        	for (int i = nNumCurParam; i < p_aParametres.length; i++) {
	        		if(i > nNumCurParam) {
	        			builder.append(encodedStrings[10]);
	        		}
					builder.append(p_aParametres[i].getString());
				}

	        	l_sTexte = builder.toString();
	        }
	        else  if(nParamSize>0){
	        	l_sTexte = p_aParametres[nNumCurParam].getString();
			}
	        l_oIntent.putExtra(encodedStrings[6], l_sTexte);
		}
        else if(nTypePartage == TYPE_FILE) {
        	// Any file count other than one goes through this branch, which sends a URI list
        	// instead of a single URI.
        	if(nParamSize != 1) {
        		l_oIntent.setAction(encodedStrings[8]);
				ArrayList<Uri> l_oFichiers = new ArrayList<Uri>();
				String l_sMimeType;
				String[] l_aAllMimeType = new String[nParamSize];
        		for (int i = nNumCurParam; i < p_aParametres.length; i++) {
					File l_oFichier = FileUtils.getFile(p_aParametres[i].getString());
					// Each file must exist and must not be an internal file of the application, or
					// a WDFileException naming its path is thrown.
					if (!l_oFichier.exists()) {
						throw new WDFileException(WDResMessages.formatMessage(encodedStrings[3],l_oFichier.getPath()));
					}
					if(WDAppManager.isInternalFile(l_oFichier)) {
						throw new WDFileException(WDResMessages.formatMessage(encodedStrings[7],l_oFichier.getPath()));
					}
					l_oFichiers.add(ResourceUtils.getUri(l_oFichier.getPath()));
					// Types are stored at the index of the URI just added, so type i belongs to
					// file i.
					l_aAllMimeType[l_oFichiers.size()-1] = FileUtils.getMimeType(l_oFichier);
				}
        		// Use the MIME type shared by all files, else their common base type
        		l_sMimeType = l_aAllMimeType[0];
    			int nPos = l_sMimeType.indexOf('/');
    			String l_sBaseType = null;
    			// The base type keeps the slash: "image/png" gives "image/".
    			if(nPos>0) {
    				l_sBaseType = l_sMimeType.substring(0, nPos+1);
    			}
    			// Example: "image/png" then "image/jpeg" gives "image/"; a later "text/plain"
    			// switches to encodedStrings[5]; if the first type has no slash, the first
    			// mismatch switches to encodedStrings[5].
    			for (int i = 1; i < nParamSize; i++) {
					if(!l_sMimeType.equals(l_aAllMimeType[i])) {
						if(l_sBaseType==null) {
							l_sMimeType = encodedStrings[5];
							break;
						}
						else {
							if(l_aAllMimeType[i].startsWith(l_sBaseType)==false) {
								l_sMimeType = encodedStrings[5];
								break;
							}
							l_sMimeType = l_sBaseType+"";
						}
					}
				}

        		l_oIntent.setType(l_sMimeType);
		        l_oIntent.putParcelableArrayListExtra(encodedStrings[4], l_oFichiers);
        	}
        	else {
				// A single file uses the same action as text sharing and carries one URI under
				// encodedStrings[4] instead of a list.
				l_oIntent.setAction(encodedStrings[13]);

        		File l_oFichier = FileUtils.getFile(p_aParametres[nNumCurParam].getString());
				if (!l_oFichier.exists()) {
					throw new WDFileException(WDResMessages.formatMessage(encodedStrings[3],l_oFichier.getPath()));
				}
				if(WDAppManager.isInternalFile(l_oFichier)) {
					throw new WDFileException(WDResMessages.formatMessage(encodedStrings[7],l_oFichier.getPath()));
				}
				l_oIntent.setType(FileUtils.getMimeType(l_oFichier));
				l_oIntent.putExtra(encodedStrings[4], ResourceUtils.getUri(l_oFichier.getPath()));
        	}
        }
        else {
        	// Any other share type raises an error through WDErreurManager instead of building an
        	// intent.
        	WDErreurManager.raiseErrors(new String[]{
    				WDResMessages.getMessageFormatted(encodedStrings[9])
        	});
        }

        Activity l_oActivity =ActivityProvider.getCurrentActivity();
        // Only activities accepting the default category count; when none match, a WDFileException
        // is thrown before any chooser appears.
        final List<ResolveInfo> activities = l_oActivity.getPackageManager().queryIntentActivities(l_oIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if(activities==null || activities.isEmpty()) {
        	throw new WDFileException(WDResMessages.getMessageFormatted(encodedStrings[11]));
        }

        // The chooser title is the project's getTitreSuivant value, or empty when that is null.
        String l_sNomApp = WDProjet.getInstance().getTitreSuivant();
        if(l_sNomApp==null) {
        	l_sNomApp = "";
        }

        Intent chooserIntent = Intent.createChooser(l_oIntent, l_sNomApp);
		l_oActivity.startActivity(chooserIntent);
	}

	/**
	 * An empty package name falls back to this application's own package, and the URI is
	 * encodedStrings[1] followed by the name. FLAG_ACTIVITY_NEW_TASK is needed because the intent
	 * starts from the application context, not an activity; a missing handler is only logged.
	 */
	public static final void openAppDetails(String p_sPackageName) {
		Intent i = new Intent(encodedStrings[2]);
		if(StringUtils.isEmpty(p_sPackageName)) {
			p_sPackageName = WDAppManager.getApplicationInfo().packageName;
		}
		i.setData(Uri.parse(encodedStrings[1] + p_sPackageName));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			WDAppManager.getContext().startActivity(i);
		} catch (ActivityNotFoundException e) {
			DebugLog.logError(encodedStrings[0],e);
		}
	}
}
