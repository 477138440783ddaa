/*
 * Client entry point: holds the mod id and shared logger, and at client start loads the config
 * file or creates it with defaults.
 */
package pl.tellerel;

import net.fabricmc.api.ClientModInitializer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DiUI implements ClientModInitializer {
    public static final String MOD_ID = "diui";
    public static final Logger LOG = LogManager.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        Config.init();
    }
}
