/*
 * Injectable Singleton with an empty constructor and no fields, letting the dependency graph hand
 * out one shared instance.
 */
package com.weldatra.advodroid.sequence;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Application-wide repository the Application holds from start-up; it keeps no state of its own
 * yet.
 */
@Singleton
public class SequenceRepository {

    @Inject
    public SequenceRepository() {
    }
}
