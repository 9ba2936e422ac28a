/*
 * Builds the one shared ConfigCatClient for the app, reading both the SDK key and the base URL
 * from string resources.
 */
package app.di2

import android.content.res.Resources
import logging.Tracer
import com.configcat.ConfigCatClient
import com.configcat.LogLevel
import com.configcat.PollingModes
import com.caldano.st8.R
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ConfigCatModule {

    init {
        Tracer.traceInit()
    }

    @Singleton
    @Provides
    fun createConfigCatClient(resources: Resources): ConfigCatClient {
        Tracer.trace()
        // The polling mode comes from PollingModes.lazyLoad(); change it only together with how flags are
        // read elsewhere.
        val pollingMode = PollingModes.lazyLoad(60)
        // NO_LOG turns off the SDK's own logging, so fetch problems inside the client are not
        // written to the log.
        val logLevel = LogLevel.NO_LOG
        // The key is passed to build() at the end of the chain rather than to a builder setter.
        val sdkkey = resources.getString(R.string.config_cat_sdk_key)
        val configcatclient = ConfigCatClient
            .newBuilder()
            .logLevel(logLevel)
            .mode(pollingMode)
            .baseUrl(resources.getString(R.string.config_cat_base_url))
            .build(sdkkey)

        return configcatclient
    }
}
