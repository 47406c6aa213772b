/*
 * Holds the condition and state read from the acpConditionType and acpStateType JSON fields;
 * create passes both to the generated immutable class, which throws NullPointerException if either
 * is null.
 */
package com.ixtatia.mm.android.vha.data.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class VhaPostResponse {

  @JsonCreator
  public static VhaPostResponse create(@JsonProperty("acpConditionType") AcpConditionType conditionType,
                                       @JsonProperty("acpStateType") AcpStateType stateType) {
    return new AutoValue_VhaPostResponse(conditionType, stateType);
  }

  public abstract AcpConditionType conditionType();
  public abstract AcpStateType stateType();
}
