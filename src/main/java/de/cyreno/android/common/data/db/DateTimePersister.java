/*
 * Lets ORMLite store a Joda DateTime in a LONG column. javaToSqlArg writes getMillis,
 * resultToSqlArg reads the column as a long, and sqlArgToJava wraps that long back into a DateTime
 * in the default time zone.
 */
package de.cyreno.android.common.data.db;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import org.joda.time.DateTime;

import java.sql.SQLException;

/**
 * Stores a Joda DateTime as its epoch milliseconds.
 */
public class DateTimePersister extends BaseDataType {

	public DateTimePersister() {
		super(SqlType.LONG, new Class<?>[]{DateTime.class});
	}

	@Override
	public Object parseDefaultString(FieldType fieldType, String defaultStr) {
		// A column default is given in milliseconds; e.g. "0" becomes 0L, and a non-numeric
		// default throws NumberFormatException.
		return Long.parseLong(defaultStr);
	}

	@Override
	public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
		return results.getLong(columnPos);
	}

	@Override
	public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) {
		return new DateTime((long) (Long) sqlArg);
	}

	@Override
	public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
		return ((DateTime) javaObject).getMillis();
	}

	@Override
	public boolean isEscapedValue() {
		// The long values go into SQL unquoted.
		return false;
	}
}
