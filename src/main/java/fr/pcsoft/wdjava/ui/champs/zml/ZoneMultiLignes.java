package fr.pcsoft.wdjava.ui.champs.zml;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A multiline zone: a control that lays its controls in rows of its own. The project has none; the
 * runtime only tests for this type (the default transition of a window opened from one).
 */
public abstract class ZoneMultiLignes extends WDChamp {
}
