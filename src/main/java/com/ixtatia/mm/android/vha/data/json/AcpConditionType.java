/*
 * Maps the integer condition codes read from JSON to constants; Jackson builds them through get,
 * and any code with no match becomes UNKNOWN.
 */
package com.ixtatia.mm.android.vha.data.json;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Arrays;
import java.util.List;

public enum AcpConditionType {
  NONE(1000),
  ACCEPTED(1001),
  REJECTED(1002),
  TERMINATED(1003),
  CONFIRMED(1004),
  SUCCESS(1011),
  FAILED(1013),
  OVERWRITTEN(1014),
  TIMEOUT(1015),
  UNKNOWN(0);

  /**
   * Only these three count for isAFailure; TERMINATED is left out here, though commandState in
   * VhaResponse treats it as failed.
   */
  private static final List<AcpConditionType> acpFailureTypes = Arrays.asList(FAILED, REJECTED, TIMEOUT);
  private int code;

  AcpConditionType(int code) {
    this.code = code;
  }

  public boolean isAFailure() {
    return acpFailureTypes.contains(this);
  }

  public int getCode() {
    return this.code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  @JsonCreator
  public static AcpConditionType get(int key) {
    for (AcpConditionType type : values()) {
      if (key == type.code) {
        return type;
      }
    }
    return AcpConditionType.UNKNOWN;
  }
}
