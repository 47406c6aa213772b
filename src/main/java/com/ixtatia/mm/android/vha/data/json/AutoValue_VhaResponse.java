package com.ixtatia.mm.android.vha.data.json;

import android.support.annotation.NonNull;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_VhaResponse extends VhaResponse {

  private final AcpStateType activatingState;
  private final AcpConditionType activatingCondition;
  private final AcpStateType deactivatingState;
  private final AcpConditionType deactivatingCondition;

  AutoValue_VhaResponse(
      AcpStateType activatingState,
      AcpConditionType activatingCondition,
      AcpStateType deactivatingState,
      AcpConditionType deactivatingCondition) {
    if (activatingState == null) {
      throw new NullPointerException("Null activatingState");
    }
    this.activatingState = activatingState;
    if (activatingCondition == null) {
      throw new NullPointerException("Null activatingCondition");
    }
    this.activatingCondition = activatingCondition;
    if (deactivatingState == null) {
      throw new NullPointerException("Null deactivatingState");
    }
    this.deactivatingState = deactivatingState;
    if (deactivatingCondition == null) {
      throw new NullPointerException("Null deactivatingCondition");
    }
    this.deactivatingCondition = deactivatingCondition;
  }

  @Override
  @NonNull
  public AcpStateType activatingState() {
    return activatingState;
  }

  @Override
  @NonNull
  public AcpConditionType activatingCondition() {
    return activatingCondition;
  }

  @Override
  @NonNull
  public AcpStateType deactivatingState() {
    return deactivatingState;
  }

  @Override
  @NonNull
  public AcpConditionType deactivatingCondition() {
    return deactivatingCondition;
  }

  @Override
  public String toString() {
    return "VhaResponse{"
        + "activatingState=" + activatingState + ", "
        + "activatingCondition=" + activatingCondition + ", "
        + "deactivatingState=" + deactivatingState + ", "
        + "deactivatingCondition=" + deactivatingCondition
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VhaResponse) {
      VhaResponse that = (VhaResponse) o;
      return (this.activatingState.equals(that.activatingState()))
           && (this.activatingCondition.equals(that.activatingCondition()))
           && (this.deactivatingState.equals(that.deactivatingState()))
           && (this.deactivatingCondition.equals(that.deactivatingCondition()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.activatingState.hashCode();
    h *= 1000003;
    h ^= this.activatingCondition.hashCode();
    h *= 1000003;
    h ^= this.deactivatingState.hashCode();
    h *= 1000003;
    h ^= this.deactivatingCondition.hashCode();
    return h;
  }

}
