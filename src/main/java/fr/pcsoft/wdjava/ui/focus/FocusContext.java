package fr.pcsoft.wdjava.ui.focus;

import fr.pcsoft.wdjava.ui.WDElementContainer;
import fr.pcsoft.wdjava.ui.champs.fenetre.Fenetre;

/**
 * Contexte abstrait de prise de focus.
 */
public abstract
class FocusContext {

  /**
   * Détient l'élément sur lequel ce contexte de focus est attaché.
   */
  private     WDElementContainer host    = null;

  /**
   * Détermine si le contexte de focus participe à la navigation. 
   */
  protected   boolean                  enabled = true;
  
  /**
   * Retourne l'élément sur lequel ce contexte de focus est associé. 
   */
  public final
  WDElementContainer getHost() {
    return this.host;
  }

  /**
   * Défini l'élément sur lequel ce contexte de focus est associé.
   */
  public final
  void setHost(WDElementContainer host) {
    this.host = host;
  }
  
  /**
   * Active ou désactive la navigation par ce contexte de focus. 
   */
  public
  void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  /**
   * Retourne la fenêtre propriétaire du contexte de focus.
   */
  public 
  Fenetre getParentWindow() {
    WDElementContainer we = this.getHost();
    Fenetre w  = null;
    if(we!=null) {
      w = (we.isFenetre())?(Fenetre)we:we.getFenetreMere();
    }
    return w;
  }
}
