/*
 * Holds the vehicle identity shared by the commands here: VIN, model and license, each null until
 * its setter is called. It also supplies defaults that subclasses can override: not a SPA command,
 * no PIN and no post body.
 */
package com.ixtatia.mm.android.vha.data.command;

import androidx.annotation.Nullable;

public abstract class BaseVehicleCommand implements VehicleCommand {

  private String vin;
  private String model;
  private String license;

  @Override
  public String getLicense() {
    return license;
  }

  @Override
  public String getModel() {
    return model;
  }

  @Override
  public boolean isSpaCommand() {
    return false;
  }

  @Override
  public String getVin() {
    return vin;
  }

  @Nullable
  @Override
  public String getPin() {
    return null;
  }

  /**
   * Ignores the PIN, so getPin stays null; a subclass must override both methods to keep a PIN.
   */
  @Override
  public void setPin(String pin) {
  }

  @Nullable
  @Override
  public Object getPostBody() {
    return null;
  }

  public void setVin(String vin) {
    this.vin = vin;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setLicense(String license) {
    this.license = license;
  }
}
