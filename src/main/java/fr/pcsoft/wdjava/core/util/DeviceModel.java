package fr.pcsoft.wdjava.core.util;

/**
 * The device models that DeviceUtils.matchesDeviceModel recognizes.
 */
public enum DeviceModel {
	ARCHOS_101_IT, KINDLE_FIRE, GALAXY_SII, COOLPIX_S800C
}
