/*
 * Read-only view of a user's name, which may be null, a non-negative age, and a non-null gender.
 */
package com.zalnenor.android.userinfo;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.model.GenderValue;

public interface UserInfo2 {

    @Nullable
    String getName();

    @IntRange(from = 0)
    int getAge();

    @NonNull
    GenderValue getGender();

}
