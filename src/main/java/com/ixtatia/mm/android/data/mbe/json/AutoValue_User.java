package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_User extends User {

  private final String ciam;
  private final Settings settings;
  private final List<FavoriteLocation> favorites;
  private final List<Vehicle> vehicles;
  private final FavoriteLocation home;
  private final FavoriteLocation work;

  AutoValue_User(
      String ciam,
      Settings settings,
      @Nullable List<FavoriteLocation> favorites,
      List<Vehicle> vehicles,
      @Nullable FavoriteLocation home,
      @Nullable FavoriteLocation work) {
    if (ciam == null) {
      throw new NullPointerException("Null ciam");
    }
    this.ciam = ciam;
    if (settings == null) {
      throw new NullPointerException("Null settings");
    }
    this.settings = settings;
    this.favorites = favorites;
    if (vehicles == null) {
      throw new NullPointerException("Null vehicles");
    }
    this.vehicles = vehicles;
    this.home = home;
    this.work = work;
  }

  @Override
  @NonNull
  @JsonProperty("ciam")
  public String ciam() {
    return ciam;
  }

  @Override
  @NonNull
  @JsonProperty("settings")
  public Settings settings() {
    return settings;
  }

  @Override
  @Nullable
  @JsonProperty("savedLocations")
  public List<FavoriteLocation> favorites() {
    return favorites;
  }

  @Override
  @NonNull
  @JsonProperty("vehicles")
  public List<Vehicle> vehicles() {
    return vehicles;
  }

  @Override
  @Nullable
  @JsonProperty("home")
  public FavoriteLocation home() {
    return home;
  }

  @Override
  @Nullable
  @JsonProperty("work")
  public FavoriteLocation work() {
    return work;
  }

  @Override
  public String toString() {
    return "User{"
        + "ciam=" + ciam + ", "
        + "settings=" + settings + ", "
        + "favorites=" + favorites + ", "
        + "vehicles=" + vehicles + ", "
        + "home=" + home + ", "
        + "work=" + work
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof User) {
      User that = (User) o;
      return (this.ciam.equals(that.ciam()))
           && (this.settings.equals(that.settings()))
           && ((this.favorites == null) ? (that.favorites() == null) : this.favorites.equals(that.favorites()))
           && (this.vehicles.equals(that.vehicles()))
           && ((this.home == null) ? (that.home() == null) : this.home.equals(that.home()))
           && ((this.work == null) ? (that.work() == null) : this.work.equals(that.work()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.ciam.hashCode();
    h *= 1000003;
    h ^= this.settings.hashCode();
    h *= 1000003;
    h ^= (favorites == null) ? 0 : this.favorites.hashCode();
    h *= 1000003;
    h ^= this.vehicles.hashCode();
    h *= 1000003;
    h ^= (home == null) ? 0 : this.home.hashCode();
    h *= 1000003;
    h ^= (work == null) ? 0 : this.work.hashCode();
    return h;
  }

}
