package com.ixtatia.mm.android.vha.data.json;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
 final class AutoValue_VhaPostResponse extends VhaPostResponse {

  private final AcpConditionType conditionType;
  private final AcpStateType stateType;

  AutoValue_VhaPostResponse(
      AcpConditionType conditionType,
      AcpStateType stateType) {
    if (conditionType == null) {
      throw new NullPointerException("Null conditionType");
    }
    this.conditionType = conditionType;
    if (stateType == null) {
      throw new NullPointerException("Null stateType");
    }
    this.stateType = stateType;
  }

  @Override
  public AcpConditionType conditionType() {
    return conditionType;
  }

  @Override
  public AcpStateType stateType() {
    return stateType;
  }

  @Override
  public String toString() {
    return "VhaPostResponse{"
        + "conditionType=" + conditionType + ", "
        + "stateType=" + stateType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VhaPostResponse) {
      VhaPostResponse that = (VhaPostResponse) o;
      return (this.conditionType.equals(that.conditionType()))
           && (this.stateType.equals(that.stateType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.conditionType.hashCode();
    h *= 1000003;
    h ^= this.stateType.hashCode();
    return h;
  }

}
