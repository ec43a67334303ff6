/*
 * Lets ORMLite store a String[] in a LONG_STRING column as JSON text, written and read through the
 * shared ConfiguredObjectMapper. Writing serializes the array, and reading parses the column's
 * string back into a String[]. Jackson failures in either direction are rethrown as SQLException,
 * so ORMLite reports them like database errors.
 */
package de.cyreno.android.common.data.db;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.misc.SqlExceptionUtil;
import com.j256.ormlite.support.DatabaseResults;

import de.cyreno.android.api.json.ConfiguredObjectMapper;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Stores a String[] as a JSON array.
 */
public class StringArrayPersister extends BaseDataType {

	public StringArrayPersister() {
		super(SqlType.LONG_STRING, new Class<?>[]{String[].class});
	}

	@Override
	public Object parseDefaultString(FieldType fieldType, String defaultStr) {
		// A default string is taken as the JSON column text itself and is not parsed here.
		return defaultStr;
	}

	@Override
	public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
		return results.getString(columnPos);
	}

	@Override
	public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) throws SQLException {
		try {
			// E.g. the column text ["a","b"] reads back as a two-element array; text that is not a
			// JSON string array ends in the SQLException below.
			return ConfiguredObjectMapper.getInstance().readValue((String) sqlArg, String[].class);
		} catch (IOException e) {
			throw SqlExceptionUtil.create("could not read string array", e);
		}
	}

	@Override
	public Object javaToSqlArg(FieldType fieldType, Object javaObject) throws SQLException {
		try {
			return ConfiguredObjectMapper.getInstance().writeValueAsString(javaObject);
		} catch (JsonProcessingException e) {
			throw SqlExceptionUtil.create("could not write string array", e);
		}
	}
}
