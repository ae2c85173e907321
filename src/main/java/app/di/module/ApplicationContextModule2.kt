/*
 * Binds requests for a plain Context in the singleton graph to Hilt's application context, so an
 * unqualified Context injection receives the application.
 */
package app.di.module

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface ApplicationContextModule2 {

    // Provides the unqualified Context as the @ApplicationContext one
    @Binds
    fun provideApplicationContext(@ApplicationContext app: Context): Context
}
