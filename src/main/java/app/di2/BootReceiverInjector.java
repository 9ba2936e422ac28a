/*
 * Lets BootCompletedReceiver get its members through AndroidInjector, with a Factory that builds
 * the injector.
 */
package app.di2;

import com.caldano.gritty.ui.notification.BootCompletedReceiver;
import dagger.android.AndroidInjector;

public interface BootReceiverInjector extends AndroidInjector<BootCompletedReceiver> {
  interface Factory extends AndroidInjector.Factory<BootCompletedReceiver> {}
}
