/*
 * Lets WebBroadcastReceiver get its members through AndroidInjector, with a Factory that builds
 * the injector.
 */
package app.di2;

import com.caldano.gritty.ui.fifthtab.WebBroadcastReceiver;
import dagger.android.AndroidInjector;

public interface WebReceiverInjector extends AndroidInjector<WebBroadcastReceiver> {
  interface Factory extends AndroidInjector.Factory<WebBroadcastReceiver> {}
}
