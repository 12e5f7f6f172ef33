/*
 * Declares the contract for an accessor onto an HFStore: setting its path and name, the enabled,
 * open and valid states, closing, and reading its record, index, value, key and label.
 */
package fr.pcsoft.wdjava.database.hf.access;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.HFItem;
import fr.pcsoft.wdjava.database.hf.HFStore;

public interface HfAccessor {

	HFStore getStore();

	void setPath(String path);

	void setEnabled(boolean bActif);

	void close();

	void setName(String name);

	String getPath();

	boolean hasName(String name);

	HFItem getIndex();

	boolean isOpen();

	boolean isValid();

	WDObjet getValue();

	HFItem getRecord();

	String getKey();

	String getLabel();
}
