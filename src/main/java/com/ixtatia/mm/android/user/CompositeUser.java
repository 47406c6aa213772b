/*
 * Pairs the selected vehicle with the user data it belongs to; Lombok's @Data adds accessors,
 * equals, hashCode and toString, and Jackson skips unknown JSON properties when reading it.
 */
package com.ixtatia.mm.android.user;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.repositories.bff.model.User;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class CompositeUser {
  private CompositeVehicle selectedVehicle;
  private User userData;

  public CompositeUser() {
  }

  public CompositeUser(CompositeVehicle vehicle, User userData) {
    this.selectedVehicle = vehicle;
    this.userData = userData;
  }

  /**
   * These hand-written accessors replace Lombok's for userData and mark it Nullable.
   */
  public @Nullable User getUserData() {
    return userData;
  }

  public void setUserData(@Nullable User userInfo) {
    this.userData = userInfo;
  }
}
