// Stand-in for the Momo auto-track SDK's marker annotation on tracked click handlers.
package com.immomo.autotracker.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MATInstrumented {
}
