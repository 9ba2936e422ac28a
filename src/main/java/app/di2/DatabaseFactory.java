/*
 * Obtains the AppDatabase from DatabaseModule.database, using a Context taken from the provider.
 * Each get() fetches the Context and calls database again. Whether callers share one database
 * therefore depends on the module and its binding, not on this class.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.room.AppDatabase;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> provider;

  public DatabaseFactory(DatabaseModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DatabaseFactory create(DatabaseModule module, Provider<Context> provider) {
    return new DatabaseFactory(module, provider);
  }

  public static AppDatabase provideDatabase(DatabaseModule instance, Context context) {
    // A null database raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.database(context));
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(module, provider.get());
  }
}
