package de.cyreno.android.common.data.preloader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the data an activity can have loaded before it starts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Preloader {

	/**
	 * The key the data is kept under until the activity takes it.
	 */
	String key();

	/**
	 * Loads the data; needs a public no-arg constructor.
	 */
	Class<? extends DataPreloader> using();

	/**
	 * The class of the loaded data.
	 */
	Class<?> dataClass();
}
