// Stand-in for the callback the push SDK's merged class implements under Glide's short name: told
// of an activity.
package com.bumptech.glide.manager;

import android.app.Activity;

public interface g_2 {
    void a(Activity activity);
}
