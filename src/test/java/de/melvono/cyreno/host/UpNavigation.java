package de.melvono.cyreno.host;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Robolectric has no task to navigate up in: Up finishes the activities above the target on the {@link Device}'s
 * stack, as Android does; without the target in the stack only the activity itself finishes.
 */
@Implements(Activity.class)
public class UpNavigation extends ShadowActivity {

    @Implementation
    protected boolean navigateUpTo(Intent up) {
        List<Activity> task = Device.running == null ? java.util.Collections.emptyList() : Device.running.activities();
        int target = 0;
        while (target < task.size() && !task.get(target).getClass().getName().equals(up.getComponent().getClassName())) target++;
        if (target == task.size()) {
            Device.running.current().finish();
            // When the target is not in the stack, only the current activity finishes and false is
            // returned.
            return false;
        }
        for (int i = 0; i < target; i++) task.get(i).finish();
        return true;
    }
}
