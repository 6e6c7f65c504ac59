/*
 * Dagger members-injection helpers that assign each of RecipeUploader's four injected fields:
 * Context, DataRepository, Preferences and AuthUseCase. The fields are package-private, so these
 * static setters sit in the same package. All four must be set before uploadAll or scheduleUpload
 * runs.
 */
package com.dorrolio.android.dorrolio.model.job.upload;

import android.content.Context;

import dagger.MembersInjector;

import unnamed.AuthUseCase;
import unnamed.DataRepository;
import unnamed.Preferences;

public abstract class RecipeUploaderMembersInjector implements MembersInjector<RecipeUploader> {
  public static void injectContext(RecipeUploader instance, Context context) {
    instance.context = context;
  }

  public static void injectRecipeService(RecipeUploader instance,
      DataRepository recipeService) {
    instance.recipeService = recipeService;
  }

  public static void injectSyncService(RecipeUploader instance, Preferences syncService) {
    instance.syncService = syncService;
  }

  public static void injectMediaService(RecipeUploader instance, AuthUseCase mediaService) {
    instance.mediaService = mediaService;
  }
}
