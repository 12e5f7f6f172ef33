package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A repeating zone: a control that repeats its controls row after row. The project has none; the
 * runtime only tests for this type (the default transition of a window opened from one).
 */
public abstract class WDZoneRepetee extends WDChamp {
}
