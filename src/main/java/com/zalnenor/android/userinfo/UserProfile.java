/*
 * Holds the user's name, age and gender in memory, shared as a single instance that getInstance
 * creates on first use. Each value sits in an atomic field, so threads that read through the
 * UserInfo2 getters see the latest write. Name and age are public and set directly on their
 * atomics; gender is set only through setGender.
 */
package com.zalnenor.android.userinfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.model.GenderValue;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Storage for user data. Must not store any data persistent.
 */
public final class UserProfile implements UserInfo2 {

    private static UserProfile instance;

    public final AtomicReference<String> name = new AtomicReference<>(null);
    public final AtomicInteger age = new AtomicInteger(0);
    private final AtomicReference<GenderValue> gender = new AtomicReference<>(GenderValue.UserGenderUnknown);

    /**
     * Synchronized so that concurrent first calls create only one shared instance.
     */
    public static synchronized UserProfile getInstance() {
        if (UserProfile.instance == null) {
            UserProfile.instance = new UserProfile();
        }
        return instance;
    }

    UserProfile() {
    }

    @Override
    @Nullable
    public final String getName() {
        return name.get();
    }

    public final void setGender(@NonNull GenderValue gender) {
        this.gender.set(gender);
    }

    @Override
    public final int getAge() {
        return age.get();
    }

    @NonNull
    @Override
    public final GenderValue getGender() {
        return gender.get();
    }
}
