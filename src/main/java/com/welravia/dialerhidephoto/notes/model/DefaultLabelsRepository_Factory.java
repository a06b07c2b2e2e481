/*
 * Dagger factory for DefaultLabelsRepository holding one LabelsDao provider. create only stores
 * the provider in a new factory. newInstance is the bare constructor call, so code that already
 * holds a LabelsDao can skip the provider. Nothing here caches the repository, so any reuse has to
 * come from the caller of get().
 */
package com.welravia.dialerhidephoto.notes.model;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new DefaultLabelsRepository around the LabelsDao its provider gives on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DefaultLabelsRepository_Factory implements Factory<DefaultLabelsRepository> {
  private final Provider<LabelsDao> labelsDaoProvider;

  public DefaultLabelsRepository_Factory(Provider<LabelsDao> labelsDaoProvider) {
    this.labelsDaoProvider = labelsDaoProvider;
  }

  @Override
  public DefaultLabelsRepository get() {
    return newInstance(labelsDaoProvider.get());
  }

  public static DefaultLabelsRepository_Factory create(Provider<LabelsDao> labelsDaoProvider) {
    return new DefaultLabelsRepository_Factory(labelsDaoProvider);
  }

  public static DefaultLabelsRepository newInstance(LabelsDao labelsDao) {
    return new DefaultLabelsRepository(labelsDao);
  }
}
