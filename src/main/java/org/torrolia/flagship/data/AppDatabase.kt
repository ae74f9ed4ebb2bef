/*
 * A Room database over four entity tables, handed out as one lazily built instance per process so
 * every caller shares the same DAOs. Instant columns pass through Converters as text. The schema
 * is version 1 with destructive fallback, so a version bump without a matching migration drops and
 * recreates the tables, losing stored rows.
 */
package org.torrolia.flagship.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import org.torrolia.flagship.api.model.AppConfig
import org.torrolia.flagship.data.dao.AppConfigDao
import org.torrolia.flagship.data.dao.MeUserDao
import org.torrolia.flagship.data.dao.MeUserDb
import org.torrolia.flagship.data.dao.PushNotifications
import org.torrolia.flagship.data.dao.PushNotificationsDao
import org.torrolia.flagship.data.dao.TopicDb
import org.torrolia.flagship.data.dao.TopicsDao

@Database(
	entities = arrayOf(
        AppConfig::class,
        MeUserDb::class,
        PushNotifications::class,
        TopicDb::class),
	version = 1, exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
	abstract fun appConfigDao(): AppConfigDao
	abstract fun meUserDao(): MeUserDao
	abstract fun pushNotificationsDao(): PushNotificationsDao
	abstract fun topicsDao(): TopicsDao

	companion object {
		/**
		 * Volatile so a thread reading INSTANCE outside the lock sees an instance another thread
		 * has already published.
		 */
		@Volatile
		private var INSTANCE: AppDatabase? = null

		fun getDatabase(context: Context): AppDatabase {
			return INSTANCE ?: synchronized(this) {
				// Re-check inside the lock so only one instance is ever built
				val instance = INSTANCE ?: buildDatabase(context)
				INSTANCE = instance
				instance
			}
		}

		/**
		 * The application context is used so the singleton never keeps the caller's context alive.
		 */
		private fun buildDatabase(ctx: Context): AppDatabase =
				Room.databaseBuilder(ctx.applicationContext, AppDatabase::class.java, "shrm_database")
                    .fallbackToDestructiveMigration()
					.build()
	}
}
