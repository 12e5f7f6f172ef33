/*
 * Builds a table from each DeviceModel ordinal to a case number from 1 to 4, filled once when the
 * class loads.
 */
package fr.pcsoft.wdjava.core.util;

/**
 * Classe contenant la table des ordinals de l'enumération
 */
class DeviceModelMap {

	/**
	 * Sized to the enum's constant count, so ordinals not assigned below keep 0.
	 */
	static final int[] ordinalToCase = new int[DeviceModel.values().length];

	static {
		// A constant absent at run time only skips its own entry.
		try {
			ordinalToCase[DeviceModel.ARCHOS_101_IT.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalToCase[DeviceModel.KINDLE_FIRE.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalToCase[DeviceModel.GALAXY_SII.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			ordinalToCase[DeviceModel.COOLPIX_S800C.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
