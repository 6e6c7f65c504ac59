/*
 * Sets the Preferences instance into JsonParser's package-private store field, for Dagger member
 * injection after construction.
 */
package com.dorrolio.android.dorrolio.model.parser;

import dagger.MembersInjector;

import unnamed.Preferences;

/**
 * The type Json parser members injector.
 */
public abstract class JsonParserMembersInjector implements MembersInjector {

    public static void injectStore(JsonParser instance,
                                   Preferences store) {

        instance.store = store;
    }
}
