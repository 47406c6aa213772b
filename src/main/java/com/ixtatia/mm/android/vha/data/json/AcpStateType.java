/*
 * Maps integer lifecycle state codes to constants for Jackson through get, which scans the values
 * in order and returns UNKNOWN for any unmatched code.
 */
package com.ixtatia.mm.android.vha.data.json;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum AcpStateType {
  CREATED(1010),
  ENQUEUED(1016),
  PROCESSING(1012),
  SUSPENDED(1017),
  FINISHED(1018),
  UNKNOWN(0);

  private int code;

  AcpStateType(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  @JsonCreator
  public static AcpStateType get(int key) {
    for (AcpStateType type : values()) {
      if (key == type.code) {
        return type;
      }
    }
    return UNKNOWN;
  }
}
