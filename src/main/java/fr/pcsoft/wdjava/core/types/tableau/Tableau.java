/*
 * Declares the operations an array-like container offers: element access by index, copying from
 * another instance, dimension layout, capacity, and status flags such as read-only, modified and
 * editable.
 */
package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.container.Container;
import fr.pcsoft.wdjava.core.erreur.WDException;

public interface Tableau extends Container {

   long getLongAt(int index);

   void copyFrom(Tableau other) throws WDException;

   void setDimensions(int[] dims, int offset);

   WDObjet getElement(long index);

   long getCapacity();

   int getDimensionCount();

   int getFirstDimension();

   boolean isTableau();

   boolean isTableauAssociatif();

   boolean isReadOnly();

   String getName();

   int getType();

   boolean isModified();

   boolean isDirty();

   boolean isEditable();
}
