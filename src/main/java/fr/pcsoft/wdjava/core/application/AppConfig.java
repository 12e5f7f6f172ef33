package fr.pcsoft.wdjava.core.application;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

/**
 * The application's configuration: each group of parameters is read once from the class path
 * resource named after its key (for BUILD, build.properties beside this class). A parameter that
 * is not there reads as null.
 */
public final class AppConfig {

	private static final Map<AppConfigKey, Properties> groups = new EnumMap<AppConfigKey, Properties>(AppConfigKey.class);

	private AppConfig() {
	}

	public static synchronized String getParameter(AppConfigKey key, String name) {
		Properties group = groups.get(key);
		if (group == null) {
			group = new Properties();
			InputStream in = AppConfig.class.getResourceAsStream(key.name().toLowerCase() + ".properties");
			if (in != null) {
				try {
					group.load(in);
				} catch (IOException e) {
					// an unreadable group holds no parameters
				} finally {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
			groups.put(key, group);
		}
		return group.getProperty(name);
	}

	public static boolean getBooleanParameter(AppConfigKey key, String name) {
		return Boolean.parseBoolean(getParameter(key, name));
	}
}
