package fr.pcsoft.wdjava.ui.focus;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;

/**
 * Navigateur de focus de type next/previous.
 */
public 
class FocusNavigator extends FocusContext {

  /**
   * Instance unique du navigateur de focus.
   */
  protected static    FocusNavigator  instance = null;

  private 
  FocusNavigator() {
    super();
  }

  public static final
  FocusNavigator getInstance() {
    if(instance==null) {
      instance = new FocusNavigator();
    }
    return instance;
  }
  
  /**
   * Navigue vers l'élément suivant.
   * 
   * @return Retourne true si un élément suivant a pris le focus. False sinon.
   */
  public
  boolean focusNext() {
    boolean handled = false;
    if(this.enabled) {      
      Fenetre hostWindow = this.getParentWindow();
      if(hostWindow!=null) {
        WDChamp target = hostWindow.getChampNavigableSuivant();
        if(target!=null) { 
          handled = true;
          target.prendreFocus();
        }
      }      
    } 
    return handled;
  }


  /**
   * Navigue vers l'élément précédent.
   * 
   * @return Retourne true si un élément précédent a pris le focus. False sinon.
   */
  public
  boolean focusPrevious() {    
    boolean handled = false;
    if(this.enabled) {      
      Fenetre hostWindow = this.getParentWindow();      
      if(hostWindow!=null) {
        WDChamp target = hostWindow.getChampNavigablePrecedent();    
        if(target!=null) {
          handled = true;
          target.prendreFocus();          
        }
      }      
    }  
    return handled;
  }
}
