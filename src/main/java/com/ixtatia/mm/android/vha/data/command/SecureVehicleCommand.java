package com.ixtatia.mm.android.vha.data.command;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A command that the backend only accepts with the user's PIN; the PIN screen sets it before the
 * command is sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class SecureVehicleCommand extends BaseVehicleCommand {

  private String pin;

  @Nullable
  @Override
  public String getPin() {
    return pin;
  }

  @Override
  public void setPin(String pin) {
    this.pin = pin;
  }
}
