package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.PersistableControl;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Where the values of persistent controls are kept between two openings of their window. Each
 * control (or window) is a node, named by buildNodeName; on Android the storage is the
 * application's preferences (PreferencesStorage), FileStorage keeps them in an INI file.
 */
public abstract class StorageBase {

	private static StorageBase instance;

	/** The storage in use: the application's preferences. */
	public static StorageBase getInstance() {
		if (instance == null) {
			instance = new PreferencesStorage(null);
		}
		return instance;
	}

	public abstract int getType();

	/** The value kept for the control, or null if none was kept for it (same QUID and checksum). */
	public abstract String readValue(PersistableControl control);

	public abstract String readValueAt(String nodeName);

	public abstract void writeValue(PersistableControl control, String value);

	public abstract void writeValueAt(String nodeName, String value);

	public abstract boolean clearAll();

	/** The node's path: {its parent node, its own name}. */
	public abstract String[] splitNodeName(String nodeName);

	public abstract boolean removeValue(String nodeName);

	/** What stands between a node and the name of a value in it. */
	public abstract String getSeparator();

	public abstract void writeInfo(String nodeName, String position, String size, String state, String checksum);

	public abstract void writeCellInfo(String nodeName, String value, String col, String row, String colWidth,
			String align, String format, String checksum, boolean isCell);

	public abstract void writeWindowInfo(String position, String size, boolean minimized, boolean multiClick,
			boolean autoOpen, boolean isMaximized);

	public abstract WDEntier[] readAllBounds();

	public abstract WDEntier[] readWindowBounds(WDFenetre win);

	public abstract WDEntier[] readNodeBounds(UIElement control);

	public abstract WDEntier readIntValue(PersistableControl control);

	/** The node of a window, column or control; the element keeps it (setNomNoeudPersistance). */
	public abstract String buildNodeName(UIElement control);

	/** The names of the elements between the control and its window, outermost first, each between before and after. */
	protected String buildParentPath(String before, PersistableControl control, String after) {
		StringBuilder path = new StringBuilder();
		for (UIElement parent = ((UIElement) control).getPere(); parent != null && !parent.isFenetre(); parent = parent.getPere()) {
			path.insert(0, before + parent._getNom() + after);
		}
		return path.toString();
	}

	/** A column's node: its table's node, the separator and its name. */
	protected String buildColumnPath(UIElement column) {
		return buildNodeName(column.getPere()) + getSeparator() + column._getNom();
	}
}
