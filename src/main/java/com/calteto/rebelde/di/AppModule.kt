/*
 * Supplies singletons for dependency injection: a Retrofit client for the radio API, the Room
 * database and its DAO, and a repository built from the API and the DAO. Dagger works out the
 * build order from the parameters, because the DAO needs the database and the repository needs
 * both the service and the DAO.
 */
package com.calteto.rebelde.di

import android.app.Application
import androidx.room.Room
import com.calteto.rebelde.data.local.RadioDatabase
import com.calteto.rebelde.data.local.dao.RadioDao
import com.calteto.rebelde.data.remote.RadioApiService
import com.calteto.rebelde.data.repository.RadioRepositoryImpl
import com.calteto.rebelde.domain.repository.RadioRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object AppModule {

    @Provides
    @Singleton
    fun provideRadioApiService(): RadioApiService {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("rebelde.api.url", RadioApiService.BASE_URL))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
            .create(RadioApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideRadioDatabase(app: Application): RadioDatabase {
        return Room.databaseBuilder(app, RadioDatabase::class.java, "radio_db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideRadioDao(db: RadioDatabase): RadioDao = db.getDao()

    @Provides
    @Singleton
    fun provideRadioRepository(
        api: RadioApiService,
        dao: RadioDao
    ): RadioRepository {
        return RadioRepositoryImpl(api, dao)
    }
}
