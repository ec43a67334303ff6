package de.cyreno.android.user;

/**
 * Type implemented by ApiUser. It declares no members.
 */
public interface AppUser {

}
