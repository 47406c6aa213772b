/*
 * Supplies a Jackson ObjectMapper by calling the module's provideObjectMapper, with no inputs from
 * the graph.
 */
package com.ixtatia.mm.android.util.dagger;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OscarModule_ObjectMapperFactory implements Factory<ObjectMapper> {
  private final OscarModule module;

  public OscarModule_ObjectMapperFactory(OscarModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    // Each get() invokes the module again, so whether callers share one mapper depends on the
    // module method; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectMapper> create(OscarModule module) {
    return new OscarModule_ObjectMapperFactory(module);
  }
}
