/*
 * Opens the ORMLite-backed SQLite database that caches programme-guide and soccer-team data in a
 * file named epg.db under the app's cache directory. A static block registers custom date-time and
 * string-array persisters before any helper exists, and the constructor loads a table config
 * asset. onCreate creates five tables, and onUpgrade drops the same five tables and recreates them
 * through onCreate, so any version change discards all cached rows.
 */
package de.cyreno.android.common.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import de.cyreno.android.common.epg.data.db.DBBroadcast;
import de.cyreno.android.common.epg.data.db.DBBroadcastSegment;
import de.cyreno.android.common.epg.data.db.DBChannel;
import de.cyreno.android.common.soccer.data.team.DBSoccerTeam;
import de.cyreno.android.common.soccer.data.team.DBSoccerTeamSegment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Any change to this number runs onUpgrade on existing installs, which empties every cached
	 * table.
	 */
	private static final int DATABASE_VERSION = 42;
	static {
		// Runs once, when the class loads, so the custom persisters are in place before any DAO
		// reads the config.
		DataPersisterManager.registerDataPersisters(new DateTimePersister(), new StringArrayPersister());
	}

	/**
	 * The IOException is turned into an unchecked exception so this can be called inside the
	 * super(...) argument list, where a checked exception cannot be caught.
	 */
	private static InputStream getConfigFile(Context ctx) {
		try {
			return ctx.getAssets().open("ormlite_config.txt");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public DatabaseHelper(Context context) {
		// Because the file lives in the cache directory, the system may delete it; the null
		// argument means no custom cursor factory.
		super(context, new File(context.getCacheDir(), "epg.db").getAbsolutePath(), null, DATABASE_VERSION, getConfigFile(context));
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, DBBroadcast.class);
			TableUtils.createTable(connectionSource, DBBroadcastSegment.class);
			TableUtils.createTable(connectionSource, DBChannel.class);
			TableUtils.createTable(connectionSource, DBSoccerTeam.class);
			TableUtils.createTable(connectionSource, DBSoccerTeamSegment.class);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {

			// The true flag makes a missing table ignored rather than failing, so an upgrade still
			// works when some tables were never created.
			TableUtils.dropTable(connectionSource, DBChannel.class, true);
			TableUtils.dropTable(connectionSource, DBBroadcast.class, true);
			TableUtils.dropTable(connectionSource, DBBroadcastSegment.class, true);
			TableUtils.dropTable(connectionSource, DBSoccerTeam.class, true);
			TableUtils.dropTable(connectionSource, DBSoccerTeamSegment.class, true);

		} catch (SQLException e) {
			throw new RuntimeException(e);
		}

		// Recreates the schema only after all five drops have succeeded; a failed drop throws
		// before this line.
		onCreate(database, connectionSource);
	}
}
