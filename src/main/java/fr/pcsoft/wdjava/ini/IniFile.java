package fr.pcsoft.wdjava.ini;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Reads and writes an INI file: "[section]" lines, each followed by its "key=value" lines. Section
 * and key names ignore letter case; other lines are kept as they are.
 */
public final class IniFile {

	private IniFile() {
	}

	/** The value of the key in the section, or the default if the file, section or key is missing. */
	public static String read(String section, String cle, String defaut, String chemin) {
		List<String> lignes = lire(chemin);
		int debut = trouverSection(lignes, section);
		int ligne = debut < 0 ? -1 : trouverCle(lignes, debut, cle);
		return ligne < 0 ? defaut : lignes.get(ligne).substring(lignes.get(ligne).indexOf('=') + 1);
	}

	/**
	 * Writes the value of the key in the section, adding the section or the key if missing. A NULL
	 * key deletes the section, a NULL value deletes the key: false if it was not there. False also if
	 * the file cannot be written.
	 */
	public static boolean write(String section, WDObjet cle, WDObjet valeur, String chemin) {
		List<String> lignes = lire(chemin);
		int debut = trouverSection(lignes, section);
		if (cle == WDObjet.NULL) {
			if (debut < 0) {
				return false;
			}
			int fin = finSection(lignes, debut);
			lignes.subList(debut, fin).clear();
		} else {
			int ligne = debut < 0 ? -1 : trouverCle(lignes, debut, cle.getString());
			if (valeur == WDObjet.NULL) {
				if (ligne < 0) {
					return false;
				}
				lignes.remove(ligne);
			} else if (ligne >= 0) {
				lignes.set(ligne, cle.getString() + "=" + valeur.getString());
			} else {
				if (debut < 0) {
					lignes.add("[" + section + "]");
					debut = lignes.size() - 1;
				}
				lignes.add(finSection(lignes, debut), cle.getString() + "=" + valeur.getString());
			}
		}
		try {
			Files.write(new File(chemin).toPath(), lignes, StandardCharsets.UTF_8);
			return true;
		} catch (IOException e) {
			DebugLog.logError("Cannot write " + chemin, e);
			return false;
		}
	}

	private static List<String> lire(String chemin) {
		File fichier = new File(chemin);
		try {
			return fichier.exists() ? new ArrayList<String>(Files.readAllLines(fichier.toPath(), StandardCharsets.UTF_8)) : new ArrayList<String>();
		} catch (IOException e) {
			DebugLog.logError("Cannot read " + chemin, e);
			return new ArrayList<String>();
		}
	}

	/** The line of the section's header, or -1. */
	private static int trouverSection(List<String> lignes, String section) {
		for (int i = 0; i < lignes.size(); i++) {
			if (lignes.get(i).trim().equalsIgnoreCase("[" + section + "]")) {
				return i;
			}
		}
		return -1;
	}

	/** The line after the section's last line. */
	private static int finSection(List<String> lignes, int debut) {
		int fin = debut + 1;
		while (fin < lignes.size() && !lignes.get(fin).trim().startsWith("[")) {
			fin++;
		}
		return fin;
	}

	/** The line of the key in the section that starts at that line, or -1. */
	private static int trouverCle(List<String> lignes, int debut, String cle) {
		for (int i = debut + 1, fin = finSection(lignes, debut); i < fin; i++) {
			int egal = lignes.get(i).indexOf('=');
			if (egal >= 0 && lignes.get(i).substring(0, egal).trim().equalsIgnoreCase(cle)) {
				return i;
			}
		}
		return -1;
	}
}
