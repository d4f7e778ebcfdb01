package com.u.securekeys;

/**
 * Stand-in for the secure-keys library, whose getString decodes a value built into the app. Here a
 * key names a setting that points at this machine: the system property "securekeys." + key (null
 * when unset). It decodes nothing and holds no value of its own; ConfigServer.start sets them.
 */
public class SecureEnvironment {

    public static String getString(String key) {
        return System.getProperty("securekeys." + key);
    }

}
