/*
 * Turns a command-status JSON tree into the state and condition of an activating and a
 * deactivating command, then derives status from them. The JSON creator picks the command pair,
 * reads four codes by path and passes them to the four-argument create, which builds the generated
 * immutable class. featureState and the two command-state methods only read the four accessors.
 */
package com.ixtatia.mm.android.vha.data.json;

import android.support.annotation.NonNull;

import com.ixtatia.mm.android.vha.data.VhaCommandState;
import com.ixtatia.mm.android.vha.data.VhaFeatureState;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.JsonNode;

public abstract class VhaResponse {

  public static VhaResponse create(@NonNull AcpStateType activatingState,
                                         @NonNull AcpConditionType activatingCondition,
                                         @NonNull AcpStateType deactivatingState,
                                         @NonNull AcpConditionType deactivatingCondition) {

    return new AutoValue_VhaResponse(activatingState, activatingCondition,
        deactivatingState, deactivatingCondition);
  }

  @JsonCreator
  public static VhaResponse create(final JsonNode jsonNode) {
    // Start and stop is the default pair; a lock key under command switches both names to lock and
    // unlock, so one response is read as a single pair.
    String activatingCommand = "start";
    String deactivatingCommand = "stop";

    if (jsonNode.path("command").has("lock")) {
      activatingCommand = "lock";
      deactivatingCommand = "unlock";
    }

    // Example: {"command":{"lock":{"acpStateType":1018}}} gives FINISHED for the lock state, and
    // UNKNOWN for the unlock state because that key is absent.
    AcpStateType activatingStateType = getAcpStateType(jsonNode, activatingCommand);
    AcpStateType deactivatingStateType = getAcpStateType(jsonNode, deactivatingCommand);
    AcpConditionType activatingConditionType = getAcpConditionType(jsonNode, activatingCommand);
    AcpConditionType deactivatingConditionType = getAcpConditionType(jsonNode, deactivatingCommand);

    return create(activatingStateType, activatingConditionType,
        deactivatingStateType, deactivatingConditionType);
  }

  /**
   * path() turns a missing command into a missing node. A missing acpConditionType field also
   * becomes a missing node, and asInt() then reads it as 0. A non-numeric value reads as
   * 0, which maps to UNKNOWN.
   */
  private static AcpConditionType getAcpConditionType(JsonNode jsonNode, String activatingCommand) {
    return AcpConditionType.get(jsonNode.path("command").path(activatingCommand).path("acpConditionType").asInt());
  }

  /**
   * Uses the same path walk as getAcpConditionType, so an absent or unmatched code also yields
   * UNKNOWN.
   */
  private static AcpStateType getAcpStateType(JsonNode jsonNode, String activatingCommand) {
    return AcpStateType.get(jsonNode.path("command").path(activatingCommand).path("acpStateType").asInt());
  }

  /**
   * STABLE only when both states are FINISHED; an unfinished deactivating command outranks an
   * unfinished activating one, so two unfinished commands give DEACTIVATING. Conditions play no
   * part, so two FINISHED commands with FAILED conditions still give STABLE.
   */
  public VhaFeatureState featureState() {
    VhaFeatureState currentState = null;
    boolean activatingCommandStatus = activatingState() != AcpStateType.FINISHED;
    boolean deactivatingCommandStatus = deactivatingState() != AcpStateType.FINISHED;

    if (activatingCommandStatus || deactivatingCommandStatus) {
      if (deactivatingCommandStatus) {
        currentState = VhaFeatureState.DEACTIVATING;
      } else {
        currentState = VhaFeatureState.ACTIVATING;
      }
    } else {
      currentState = VhaFeatureState.STABLE;
    }

    return currentState;
  }

  @NonNull
  public abstract AcpStateType activatingState();

  @NonNull
  public abstract AcpConditionType activatingCondition();

  @NonNull
  public abstract AcpStateType deactivatingState();

  @NonNull
  public abstract AcpConditionType deactivatingCondition();

  @NonNull
  public VhaCommandState activatingCommandState() {
    return commandState(activatingState(), activatingCondition());
  }

  @NonNull
  public VhaCommandState deactivatingCommandState() {
    return commandState(deactivatingState(), deactivatingCondition());
  }

  @NonNull
  private static VhaCommandState commandState(@NonNull AcpStateType state, @NonNull AcpConditionType condition) {
    // A command is SUCCESS or FAILED only once its state is FINISHED; every other state, UNKNOWN
    // included, is PENDING. Example: FINISHED with TERMINATED gives FAILED, and FINISHED with
    // OVERWRITTEN gives PENDING.
    switch (state) {
      case CREATED:
      case ENQUEUED:
      case PROCESSING:
      case SUSPENDED:
      case UNKNOWN:
        return VhaCommandState.PENDING;
      case FINISHED:
        switch (condition) {
          case SUCCESS:
            return VhaCommandState.SUCCESS;
          case REJECTED:
          case TERMINATED:
          case TIMEOUT:
          case FAILED:
            return VhaCommandState.FAILED;
          case NONE:
          case ACCEPTED:
          case CONFIRMED:
          case OVERWRITTEN:
          case UNKNOWN:
            return VhaCommandState.PENDING;
          // Every current constant is listed, so these defaults only keep PENDING as the result if
          // a constant is added.
          default:
            return VhaCommandState.PENDING;
        }
      default:
        return VhaCommandState.PENDING;
    }
  }
}
