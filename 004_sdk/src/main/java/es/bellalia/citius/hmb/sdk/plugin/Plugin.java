/*
 * Lifecycle hooks a plugin receives on load, with its properties, and on unload.
 */
package es.bellalia.citius.hmb.sdk.plugin;

import java.util.Properties;

public interface Plugin {

    void onPluginLoad(Properties properties);

    void onPluginUnLoad();

}
