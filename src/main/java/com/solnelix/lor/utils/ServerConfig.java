package com.solnelix.lor.utils;

/**
 * The name the network and error code imports for PreferenceStore: the domain, IP, connection
 * flags, uid and token preferences that point the app at its server.
 */
public class ServerConfig extends PreferenceStore {
}
