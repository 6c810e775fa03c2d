/*
 * Implements RadioDatabase for Room: it creates and checks the SQL schema of the news, programs,
 * polls, poll_options and podcasts tables, builds the single RadioDao lazily, and tells Room which
 * tables to watch for writes. Room drives it through the open delegate: createAllTables builds the
 * schema on an empty database, onOpen runs on each open, and onPreMigrate then onValidateSchema
 * run around an upgrade. The CREATE statements, the expected TableInfo descriptions and the table
 * lists in the tracker and clear calls all name the same five tables, so a schema change has to
 * touch each of them.
 */
package com.calteto.rebelde.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.calteto.rebelde.data.local.dao.RadioDao
import com.calteto.rebelde.data.local.dao.RadioDao_Impl
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL"])
public class RadioDatabase_Impl : RadioDatabase() {
  /**
   * Builds the DAO on the first getDao call and reuses it after that; Kotlin's default lazy mode
   * is synchronized, so concurrent first calls still share one instance.
   */
  private val _radioDao: Lazy<RadioDao> = lazy {
    RadioDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The version argument must equal the 4 in the @Database annotation; the first hash is also
    // what createAllTables writes into room_master_table, which lets Room check on later opens
    // that the file matches this schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4,
        "df913ee761de1dd78b708a75bf64065a", "12cf3f0b9534a192c2293f108a8842c0") {
      // Builds the full schema on an empty database; IF NOT EXISTS keeps the call from failing on
      // tables that are already there.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `imageUrl` TEXT, `publishedAt` INTEGER NOT NULL, `author` TEXT, `url` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `day` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `imageUrl` TEXT, `streamUrl` TEXT NOT NULL, `isReserved` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `polls` (`id` TEXT NOT NULL, `question` TEXT NOT NULL, `totalVotes` INTEGER NOT NULL, `isClosed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Rows are keyed by the pair (id, pollId), so one option id can repeat across polls; ON
        // DELETE CASCADE removes a poll's options with it, but only once onOpen has turned foreign
        // keys on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `poll_options` (`id` TEXT NOT NULL, `pollId` TEXT NOT NULL, `text` TEXT NOT NULL, `votes` INTEGER NOT NULL, PRIMARY KEY(`id`, `pollId`), FOREIGN KEY(`pollId`) REFERENCES `polls`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The index name must match the Index that onValidateSchema expects, or poll_options fails
        // validation.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_poll_options_pollId` ON `poll_options` (`pollId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `podcasts` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT, `publishedAt` INTEGER NOT NULL, `audioUrl` TEXT NOT NULL, `duration` TEXT, `isDownloaded` INTEGER NOT NULL, `localPath` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the fixed row 42 rather than adding a second row, so only
        // one identity hash is ever stored.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df913ee761de1dd78b708a75bf64065a')")
      }

      // Drops only the five entity tables and leaves room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `news`")
        connection.execSQL("DROP TABLE IF EXISTS `programs`")
        connection.execSQL("DROP TABLE IF EXISTS `polls`")
        connection.execSQL("DROP TABLE IF EXISTS `poll_options`")
        connection.execSQL("DROP TABLE IF EXISTS `podcasts`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up change tracking for the tables listed in createInvalidationTracker on this
        // connection.
        internalInitInvalidationTracker(connection)
      }

      // Runs before the migration steps and removes any FTS sync triggers from the connection.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Reads each live table with TableInfo.read and compares it with the expected description,
      // in the order news, programs, polls, poll_options, podcasts. The first mismatch ends the
      // check with an invalid result that holds both descriptions, and only a full pass returns
      // valid.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsNews: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, SQL type, NOT NULL, primary key position and default value;
        // position 1 makes id the only key column here, and 0 means a column is not part of the
        // key.
        _columnsNews.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsNews.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsNews.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
        _columnsNews.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1))
        _columnsNews.put("publishedAt", TableInfo.Column("publishedAt", "INTEGER", true, 0, null,
            1))
        _columnsNews.put("author", TableInfo.Column("author", "TEXT", false, 0, null, 1))
        _columnsNews.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
        _columnsNews.put("category", TableInfo.Column("category", "TEXT", true, 0, null, 1))
        val _foreignKeysNews: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNews: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNews: TableInfo = TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews)
        val _existingNews: TableInfo = read(connection, "news")
        // TableInfo equality covers columns, foreign keys and indices, so a changed nullability or
        // an extra index fails the table even when the column names match.
        if (!_infoNews.equals(_existingNews)) {
          return ValidationResult(false, """
              |news(com.calteto.rebelde.data.local.entity.NewsEntity).
              | Expected:
              |""".trimMargin() + _infoNews + """

              | Found:
              |""".trimMargin() + _existingNews)
        }
        val _columnsPrograms: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPrograms.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsPrograms.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsPrograms.put("day", TableInfo.Column("day", "TEXT", true, 0, null, 1))
        _columnsPrograms.put("startTime", TableInfo.Column("startTime", "TEXT", true, 0, null, 1))
        _columnsPrograms.put("endTime", TableInfo.Column("endTime", "TEXT", true, 0, null, 1))
        _columnsPrograms.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1))
        _columnsPrograms.put("streamUrl", TableInfo.Column("streamUrl", "TEXT", true, 0, null, 1))
        _columnsPrograms.put("isReserved", TableInfo.Column("isReserved", "INTEGER", true, 0, null,
            1))
        val _foreignKeysPrograms: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPrograms: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPrograms: TableInfo = TableInfo("programs", _columnsPrograms, _foreignKeysPrograms,
            _indicesPrograms)
        val _existingPrograms: TableInfo = read(connection, "programs")
        if (!_infoPrograms.equals(_existingPrograms)) {
          return ValidationResult(false, """
              |programs(com.calteto.rebelde.data.local.entity.ProgramEntity).
              | Expected:
              |""".trimMargin() + _infoPrograms + """

              | Found:
              |""".trimMargin() + _existingPrograms)
        }
        val _columnsPolls: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPolls.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsPolls.put("question", TableInfo.Column("question", "TEXT", true, 0, null, 1))
        _columnsPolls.put("totalVotes", TableInfo.Column("totalVotes", "INTEGER", true, 0, null, 1))
        _columnsPolls.put("isClosed", TableInfo.Column("isClosed", "INTEGER", true, 0, null, 1))
        val _foreignKeysPolls: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPolls: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPolls: TableInfo = TableInfo("polls", _columnsPolls, _foreignKeysPolls,
            _indicesPolls)
        val _existingPolls: TableInfo = read(connection, "polls")
        if (!_infoPolls.equals(_existingPolls)) {
          return ValidationResult(false, """
              |polls(com.calteto.rebelde.data.local.entity.PollEntity).
              | Expected:
              |""".trimMargin() + _infoPolls + """

              | Found:
              |""".trimMargin() + _existingPolls)
        }
        val _columnsPollOptions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPollOptions.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        // id is key position 1 and pollId position 2, matching PRIMARY KEY(`id`, `pollId`);
        // swapping them would fail against a table built by createAllTables.
        _columnsPollOptions.put("pollId", TableInfo.Column("pollId", "TEXT", true, 2, null, 1))
        _columnsPollOptions.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
        _columnsPollOptions.put("votes", TableInfo.Column("votes", "INTEGER", true, 0, null, 1))
        val _foreignKeysPollOptions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are the referenced table, the ON DELETE action (CASCADE), the ON UPDATE
        // action (NO ACTION), the local columns and the referenced columns, mirroring the CREATE
        // clause.
        _foreignKeysPollOptions.add(TableInfo.ForeignKey("polls", "CASCADE", "NO ACTION",
            listOf("pollId"), listOf("id")))
        val _indicesPollOptions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPollOptions.add(TableInfo.Index("index_poll_options_pollId", false, listOf("pollId"),
            listOf("ASC")))
        val _infoPollOptions: TableInfo = TableInfo("poll_options", _columnsPollOptions,
            _foreignKeysPollOptions, _indicesPollOptions)
        val _existingPollOptions: TableInfo = read(connection, "poll_options")
        if (!_infoPollOptions.equals(_existingPollOptions)) {
          return ValidationResult(false, """
              |poll_options(com.calteto.rebelde.data.local.entity.PollOptionEntity).
              | Expected:
              |""".trimMargin() + _infoPollOptions + """

              | Found:
              |""".trimMargin() + _existingPollOptions)
        }
        val _columnsPodcasts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPodcasts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsPodcasts.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsPodcasts.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            1))
        _columnsPodcasts.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1))
        _columnsPodcasts.put("publishedAt", TableInfo.Column("publishedAt", "INTEGER", true, 0, null,
            1))
        _columnsPodcasts.put("audioUrl", TableInfo.Column("audioUrl", "TEXT", true, 0, null, 1))
        _columnsPodcasts.put("duration", TableInfo.Column("duration", "TEXT", false, 0, null, 1))
        _columnsPodcasts.put("isDownloaded", TableInfo.Column("isDownloaded", "INTEGER", true, 0,
            null, 1))
        _columnsPodcasts.put("localPath", TableInfo.Column("localPath", "TEXT", false, 0, null, 1))
        val _foreignKeysPodcasts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPodcasts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPodcasts: TableInfo = TableInfo("podcasts", _columnsPodcasts, _foreignKeysPodcasts,
            _indicesPodcasts)
        val _existingPodcasts: TableInfo = read(connection, "podcasts")
        if (!_infoPodcasts.equals(_existingPodcasts)) {
          return ValidationResult(false, """
              |podcasts(com.calteto.rebelde.data.local.entity.PodcastEntity).
              | Expected:
              |""".trimMargin() + _infoPodcasts + """

              | Found:
              |""".trimMargin() + _existingPodcasts)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Registers the five tables for change tracking. The empty maps mean there are no FTS shadow
   * tables or views to map onto them, so a write to a listed table notifies only observers of
   * queries on that table.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "news", "programs", "polls",
        "poll_options", "podcasts")
  }

  public override fun clearAllTables() {
    // Deletes every row but keeps the tables; true tells Room that the schema has foreign keys
    // (poll_options references polls), so it handles foreign key checks around the deletes and the
    // table order cannot make a delete fail.
    super.performClear(true, "news", "programs", "polls", "poll_options", "podcasts")
  }

  /**
   * Maps each DAO to the type converter classes its implementation needs, and Room checks that
   * list against the converters supplied when the database is built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(RadioDao::class, RadioDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, because no auto-migration specs are declared.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so Room adds no automatic migrations between schema versions.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the same instance held by _radioDao.
   */
  public override fun getDao(): RadioDao = _radioDao.value
}
